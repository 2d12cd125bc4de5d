/*
 * Gson-mapped menu reply holding a server time and a nullable list of per-city weather entries.
 */
package com.zalnevan.weather.module.weather.objects.menu

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MenuResponse : Serializable {

    @SerializedName("server_time")
    private val serverTime: Long = 0

    @SerializedName("weathers")
    val weathers: List<MenuWeather>? = null
}
