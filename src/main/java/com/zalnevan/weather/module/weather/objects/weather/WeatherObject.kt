/*
 * Holds one weather payload that Gson deserializes, with each JSON key mapped through
 * @SerializedName and each section left null when absent from the JSON. hasValidData requires a
 * condition block plus non-empty daily and hourly lists, and the three forecast getters pick one
 * entry from daily by comparing its calendar with the device clock.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import app.log.AppUtils
import java.io.Serializable
import java.util.Calendar

class WeatherObject : Serializable {

    @SerializedName("air_quality")
    val airQuality: AirQuality? = null

    @SerializedName("alert")
    val alert: List<PreAlert>? = null

    @SerializedName("base_info")
    val baseInformation: BaseInfos? = null

    @SerializedName("condition")
    val conditions: Conditions? = null

    @SerializedName("daily")
    val daily: List<DailyWeather>? = null

    @SerializedName("daily_15_40")
    val dailyExtra: List<DailyWeather>? = null

    @SerializedName("daily_tips")
    val dailyTips: DailyTips? = null

    @SerializedName("extra")
    val extra: Extras? = null

    @SerializedName("hourly")
    val hourly: List<HourWeather>? = null

    fun hasValidData(): Boolean {
        return conditions != null && daily != null && daily.isNotEmpty() && hourly != null && hourly.isNotEmpty()
    }

    /**
     * Recomputed on every read from a fresh Calendar, so the chosen day moves at midnight; yields
     * the first matching entry, or null when daily is null or no entry matches.
     */
    val todayForecast: DailyWeather? get() {
        val calendar = Calendar.getInstance()
        return daily?.firstOrNull { AppUtils.isSameDayOf(calendar, it.calendar) }
    }

    val tomorrowForecast: DailyWeather? get() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        return daily?.firstOrNull { AppUtils.isSameDayOf(calendar, it.calendar) }
    }

    val yesterdayForecast: DailyWeather? get() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        return daily?.firstOrNull { AppUtils.isSameDayOf(calendar, it.calendar) }
    }
}
