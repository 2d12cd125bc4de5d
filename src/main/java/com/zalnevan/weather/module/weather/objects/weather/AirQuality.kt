/*
 * Air quality snapshot parsed by Gson. base holds the pollutant readings, rank holds the city
 * ranking, and publishTime is returned in milliseconds.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AirQuality : Serializable {
    @SerializedName("base")
    val base: AqiBase? = null

    @SerializedName("rank")
    val rank: AqiRank? = null

    /**
     * Stored in seconds. The getter multiplies by 1000, so 1700000000 reads as 1700000000000.
     */
    @SerializedName("publish_time")
    val publishTime: Long = 0
        get() = field * 1000

    class AqiRank : Serializable {
        @SerializedName("beat_city_per")
        val aqiBeatCityRatio: Int? = 0

        @SerializedName("city_rank")
        private val aqiCityRank: Int? = 0

        @SerializedName("city_count")
        private val aqiCityCount: Int? = 0
    }
}
