/*
 * Serializable holder for a located point: longitude and latitude default to 0.0, and the POI,
 * city id and region name fields stay null until set. toString lists every field.
 */
package com.zalnevan.weather.home.module.main.bean

import java.io.Serializable

/**
 * 定位实体类
 */
class LocModBean : Serializable {

    var locLon: Double = 0.0
    var locLat: Double = 0.0
    var poiName: String? = null
    var poiSnippet: String? = null
    var cityId: String? = null
    var provinceName: String? = null
    var leaderName: String? = null
    var cityName: String? = null


    override fun toString(): String {
        return "LocModBean(locLon=$locLon, locLat=$locLat, poiName=$poiName," +
            " poiSnippet=$poiSnippet, cityId=$cityId, provinceName=$provinceName, leaderName="
            .plus("$leaderName")
            .plus(", cityName=$cityName")
            .plus(")")
    }

}
