/*
 * Holds the SMS code id that Gson reads from a response's "code_id" field.
 */
package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JBUserSmsCodeResult : Serializable {
    @SerializedName("code_id")
    var smsCodeId: String? = null
        private set
}
