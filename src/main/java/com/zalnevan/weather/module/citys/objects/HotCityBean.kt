package com.zalnevan.weather.module.citys.objects

import java.io.Serializable

/**
 * 热门城市: name shown in the grid and the china_city id it opens ("0" is the locate entry).
 */
class HotCityBean(val cityName: String?, val cityId: String?) : Serializable
