/*
 * Media extras from Gson: a list of satellite images, a video and a city speech URL. Satellite
 * entries expose only their url.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 实况天气航拍视频Bean
 */
class Extras : Serializable {
    class SateLite : Serializable {

        @SerializedName("radar_time")
        private val radarTime: Long = 0

        @SerializedName("url")
        val url: String? = null
    }

    @SerializedName("satellite")
    val sateliteInfo: ArrayList<SateLite>? = null

    @SerializedName("video")
    val videoInfo: VideoInfo? = null

    @SerializedName("city_speech")
    val citySpeechUrl: String? = null
}
