/*
 * Wraps the server's list of VIP payment records, which is null when the records key is missing.
 */
package com.zalnevan.weather.module.vip.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VipRecordsEntity : Serializable {

    @SerializedName("records")
    val vipProducts: List<VipRecord>? = null

}
