/*
 * Gson-mapped weather summary for one menu city, with every field kept as a nullable string.
 */
package com.zalnevan.weather.module.weather.objects.menu

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MenuWeather : Serializable {

    @SerializedName("city_id")
    var cityId: String? = null

    @SerializedName("condition")
    var condition: String? = null

    @SerializedName("condition_id")
    var conditionId: String? = null

    @SerializedName("temp_day")
    var tempDay: String? = null

    @SerializedName("temp_night")
    var tempNight: String? = null

    companion object {
        /**
         * Builds "night~day℃" only when both temperatures are non-empty; for example, night "3"
         * and day "12" give "3~12℃". Otherwise it returns an empty string.
         */
        fun formatTemperature(weather: MenuWeather): String {
            return if (!weather.tempDay.isNullOrEmpty()
                && !weather.tempNight.isNullOrEmpty()) {
                "${weather.tempNight}~${weather.tempDay}℃"
            } else ""
        }
    }
}
