/*
 * Gson-mapped payment order: each private field takes the JSON key named in its @SerializedName,
 * and the agreement key nests a JBPayAgree object.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPayOrder : Serializable {

    @SerializedName("order_no")
    private var orderNumber: String? = null

    @SerializedName("paid_fee")
    private var payFee: Float = 0f

    @SerializedName("pay_method")
    private var payMethod: Int = 0

    @SerializedName("pay_channel")
    private var payChannel: Int = 0

    @SerializedName("status")
    private var orderStatus: Int = 1

    @SerializedName("payment_status")
    private var payStatus: Int = 1

    /**
     * Defaults to the epoch-millisecond time when this object is constructed.
     */
    @SerializedName("create_time")
    private var orderCreateTime: Long = System.currentTimeMillis()

    @SerializedName("agreement")
    private var payAgreement: JBPayAgree? = null
}
