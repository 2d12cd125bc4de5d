/*
 * One hour of forecast as Gson fills it. time is stored in seconds behind a private setter and
 * returned in milliseconds. calendar builds a new Calendar from it on each read.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar

/**
 * 逐小时数据
 * 逐小时天气单天天气Bean
 */
class HourWeather : Serializable {
    @SerializedName("time")
    var time: Long = 0
        /**
         * The setter stores the raw value and the getter multiplies every read by 1000, so
         * anything set here must be in seconds.
         */
        private set
        get() = field * 1000L

    val calendar: Calendar
        get() = Calendar.getInstance().also {
            it.timeInMillis = time
        }

    @SerializedName("condition")
    var condition: String? = null

    @SerializedName("condition_id")
    var conditionId: String? = null

    private val flagSunStatus = 0

    /**
     * 逐小时温度
     */
    @SerializedName("temp")
    var temperature: String? = null

    @SerializedName("real_feel")
    private val realFeel: String? = null

    @SerializedName("wind_dir")
    var windDirection: String? = null

    @SerializedName("wind_level")
    var windLevel: String? = null

    @SerializedName("wind_level_desc")
    var windLevelDesc: String? = null

    @SerializedName("humidity")
    private val humidity: String? = null

    @SerializedName("aqi")
    var aqi: String? = null
}
