/*
 * Holds the coin prepay type string from JSON key type.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPrepayCoinpay : Serializable {

    @SerializedName("type")
    private var type: String? = null

}
