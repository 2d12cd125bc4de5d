/*
 * Submits a granted privacy-policy result to MobSDK, and PrivacyGrantCallback logs success or
 * failure.
 */
package app.privacy

import com.mob.MobSDK

class PrivacyGrantHelper {

    interface PrivacyGrantListener {
        fun onGranted()
        fun onRejected()
    }

    var callback: PrivacyGrantListener? = null

    // 提交隐私协议授权结果
    fun submitPrivacyGrant() {
        MobSDK.submitPolicyGrantResult(true, PrivacyGrantCallback())
    }
}
