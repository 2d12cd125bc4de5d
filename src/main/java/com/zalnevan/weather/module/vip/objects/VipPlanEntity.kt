/*
 * Describes one purchasable VIP plan as Gson parses it, keeping the prices as the strings sent and
 * turning the numeric recommend flag into a Boolean.
 */
package com.zalnevan.weather.module.vip.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VipPlanEntity : Serializable {

    @SerializedName("id")
    val productId: String? = null

    @SerializedName("title")
    val productTitle: String? = null

    @SerializedName("price")
    val productPrice: String? = null

    @SerializedName("origin_price")
    val originPrice: String? = null

    @SerializedName("days")
    private val productVipDays: Int = 0

    @SerializedName("is_recommend")
    private val recommend = 0

    /**
     * Only the exact value 1 counts as recommended.
     */
    val isRecommend: Boolean
        get() = recommend == 1
}
