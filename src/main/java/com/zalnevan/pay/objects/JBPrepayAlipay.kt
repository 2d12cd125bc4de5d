/*
 * Holds the Alipay prepay params string from JSON key params.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPrepayAlipay : Serializable {

    @SerializedName("params")
    private var params: String? = null

}
