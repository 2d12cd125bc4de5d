/*
 * Carries the VIP purchase page data from the server: the service link, the notice text, the
 * monthly price and the list of plans. Each of these is null when it is absent.
 */
package com.zalnevan.weather.module.vip.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VipProductEntity : Serializable {

    @SerializedName("vip_service_url")
    val vipServiceUrl: String? = null

    @SerializedName("notices")
    val vipNotices: String? = null

    @SerializedName("month_price")
    val vipMonthPrice: String? = null

    @SerializedName("plans")
    val vipProducts: List<VipPlanEntity>? = null

}
