/*
 * Precipitation info from Gson. isNative is true only when type is exactly native.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Precipitation : Serializable {
    /**
     * null：无
     * native：原生
     */
    @SerializedName("type")
    private val type: String? = null

    @SerializedName("key_point")
    val keyPoint: String? = null

    @SerializedName("h5_url")
    val h5Url: String? = null

    /**
     * A null type, or any string other than native, gives false.
     */
    val isNative: Boolean
        get() = "native" == type

    fun hasKeyPoint(): Boolean {
        return !keyPoint.isNullOrEmpty()
    }

}
