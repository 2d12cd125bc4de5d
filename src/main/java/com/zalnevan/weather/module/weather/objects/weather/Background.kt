package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import app.log.AppUtils
import java.io.Serializable

class Background : Serializable {
    /**
     * Only this class can set it, and clearType resets it to 0.
     */
    @SerializedName("type")
    var type = 0
        private set

    @SerializedName("code")
    var code: String? = null

    @SerializedName("anim_width")
    private val animWidth = 0

    @SerializedName("anim_height")
    private val animHeight = 0

    @SerializedName("anim_day")
    val dayAnimUrl: String? = null

    @SerializedName("anim_night")
    val nightAnimUrl: String? = null

    @SerializedName("color_day")
    val colorDay: String? = null

    @SerializedName("color_night")
    val colorNight: String? = null

    fun clearType() {
        type = 0
    }

    /**
     * Not read from the JSON. It is set from AppUtils when the object is built and does not
     * follow the clock afterwards.
     */
    var isDayTime: Boolean = AppUtils.isDayTime()
}
