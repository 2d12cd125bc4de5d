/*
 * Groups prepay payloads by channel; each JSON key (coin, nowpay, alipay, wepay) maps to its own
 * nullable object, which starts as null.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPrepayInfo : Serializable {

    @SerializedName("coin")
    private var coinPay: JBPrepayCoinpay? = null

    @SerializedName("nowpay")
    private var nowPay: JBPrepayNowpay? = null

    @SerializedName("alipay")
    private var alipay: JBPrepayAlipay? = null

    @SerializedName("wepay")
    private var weipay: JBPrepayWeipay? = null
}
