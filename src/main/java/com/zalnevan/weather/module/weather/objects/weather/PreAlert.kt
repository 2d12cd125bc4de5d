/*
 * A weather warning from Gson. Its land object is an Action that can open the warning's target.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 预警Bean
 */
class PreAlert : Serializable {

    @SerializedName("level")
    var level: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * This publish time has no converting getter, so it stays in whatever unit the JSON gives.
     */
    @SerializedName("publish_time")
    var publishTime: Long = 0

    @SerializedName("land")
    val action: Action? = null
}
