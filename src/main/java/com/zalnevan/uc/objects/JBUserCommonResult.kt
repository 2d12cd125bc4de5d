/*
 * Holds a Gson-parsed status and WeChat nickname; `isSuccess` is true only when "status" equals 1,
 * so a missing status (0) counts as failure.
 */
package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JBUserCommonResult : Serializable {
    @SerializedName("status")
    var resultStatus: Int = 0
        private set

    @SerializedName("wechat_nickname")
    var wechatNickName: String? = null
        private set


    val isSuccess: Boolean
        get() = resultStatus == 1
}
