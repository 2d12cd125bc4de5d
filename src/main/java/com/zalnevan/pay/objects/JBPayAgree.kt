/*
 * Gson-mapped agreement record; status defaults to 1 when no value is assigned.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPayAgree : Serializable {

    @SerializedName("agreement_no")
    private var agreementNo: String? = null

    @SerializedName("status")
    private var status: Int = 1

}
