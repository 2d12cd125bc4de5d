/*
 * Current conditions as parsed by Gson, with nested precipitation and background objects. Readings
 * such as temperature, wind and humidity stay nullable strings. Only publishTime is numeric.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Conditions : Serializable {
    @SerializedName("condition")
    val condition: String? = null

    @SerializedName("condition_id")
    val conditionId: String? = null

    @SerializedName("temp")
    val temperature: String? = null

    @SerializedName("real_feel")
    private val realFeel: String? = null

    @SerializedName("wind_dir")
    val windDirection: String? = null

    @SerializedName("wind_level")
    val windLevel: String? = null

    @SerializedName("wind_level_desc")
    val windLevelDesc: String? = null

    @SerializedName("humidity")
    val humidity: String? = null

    @SerializedName("pressure")
    private val pressure: String? = null

    @SerializedName("ultraviolet")
    private val ultraviolet: String? = null

    @SerializedName("tips")
    private val tips: String? = null

    /**
     * Stored in seconds and returned in milliseconds, so a missing value reads as 0.
     */
    @SerializedName("publish_time")
    val publishTime: Long = 0
        get() = field * 1000

    @SerializedName("precipitation")
    val precipitation: Precipitation? = null

    @SerializedName("background")
    val background: Background? = null
}
