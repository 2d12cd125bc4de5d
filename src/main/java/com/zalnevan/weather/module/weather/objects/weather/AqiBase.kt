/*
 * Air quality readings as Gson fills them. Every value, aqi included, stays a nullable string and
 * is never parsed to a number here.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AqiBase : Serializable {
    @SerializedName("aqi")
    val aqi: String? = null

    @SerializedName("pm25_c")
    val pm25c: String? = null

    @SerializedName("pm10_c")
    val pm10c: String? = null

    @SerializedName("no2_c")
    val no2c: String? = null

    @SerializedName("o3_c")
    val o3c: String? = null

    @SerializedName("so2_c")
    val so2c: String? = null

    @SerializedName("co_c")
    val coc: String? = null
}
