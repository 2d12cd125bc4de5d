/*
 * One VIP payment record parsed by Gson, with the record time converted from seconds to
 * milliseconds when it is read.
 */
package com.zalnevan.weather.module.vip.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VipRecord : Serializable {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("fee")
    val fee: String? = null

    @SerializedName("record_time")
    private val rawRecordTime: Long = 0L

    /**
     * Keeps 2 when the response omits this field.
     */
    @SerializedName("payment_method")
    val payMethod: Int = 2

    // The server sends seconds; exposed in milliseconds
    val recordTime: Long
        get() = rawRecordTime * 1000

}
