/*
 * Video entry from Gson. Only srcUrl is public; the H5 URL, title, description and end note stay
 * private.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoInfo : Serializable {

    @SerializedName("url_h5")
    private val h5Url: String? = null

    @SerializedName("url_src")
    val srcUrl: String? = null

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("desc")
    private val desc: String? = null

    @SerializedName("endnote")
    private val endNote: String? = null
}
