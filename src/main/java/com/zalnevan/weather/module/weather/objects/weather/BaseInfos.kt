/*
 * Basic live-weather info from Gson. serverTime is read in seconds and returned in milliseconds.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 实况天气基础Bean
 */
class BaseInfos : Serializable {
    @SerializedName("server_time")
    val serverTime: Long = 0
        get() = field * 1000L

    @SerializedName("city_name")
    private val cityName: String? = null
}
