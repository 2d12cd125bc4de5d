/*
 * A life-index entry from Gson with type, name, status, title, description and a color.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 实况天气生活指数
 */
class LiveIndex : Serializable {

    @SerializedName("type")
    val type: String? = null

    @SerializedName("update_time")
    private val updateTime: Long = 0

    /**
     * Stays green when the JSON has no color key, since Gson keeps the initial value of fields it
     * does not find.
     */
    @SerializedName("color")
    val color: String? = "green"

    @SerializedName("name")
    val name: String? = null

    @SerializedName("status")
    val status: String? = null

    /**
     * 标题
     */
    @SerializedName("title")
    val title: String? = null

    /**
     * 正文
     */
    @SerializedName("desc")
    val desc: String? = null
}
