/*
 * Holds the nowpay prepay params string from JSON key params.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPrepayNowpay : Serializable {

    @SerializedName("params")
    private var params: String? = null

}
