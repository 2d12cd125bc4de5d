/*
 * One Gson-mapped ad slot: its key, a show_time_distance value, the provider policies, and an
 * optional self-served ad read from "private_ad" into alraNor.
 */
package com.zalnevan.weather.advertise.config.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdvertiseConfig : Serializable {

    /**
     * 广告配置标记
     */
    @SerializedName("key")
    val key: String? = null

    @SerializedName("product_id")
    private val productId: String? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("show_time_distance")
    val showTimeDistance: Int = 0

    @SerializedName("policies")
    val policies: List<AdvertisePolicy>? = null

    @SerializedName("private_ad")
    val alraNor: AdvertiseSelf? = null

}
