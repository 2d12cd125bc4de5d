/*
 * The top-level Gson wrapper that holds the "ads" list of slot configs.
 */
package com.zalnevan.weather.advertise.config.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdvertiseResult : Serializable {
    @SerializedName("ads")
    val ads: List<AdvertiseConfig>? = null
}
