package com.zalnevan.weather.common.rxevent

import java.io.Serializable

/**
 * 天气数据发生变化的事件
 */
class MenuWeatherDataChanged : Serializable
