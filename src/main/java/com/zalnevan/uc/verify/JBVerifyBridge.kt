/*
 * Exposes one JavaScript-callable method that passes the page's random string and ticket to a
 * CaptchaListener. It logs both first when ListUtils.isDebug is set, and does nothing when the
 * listener is null.
 */
package com.zalnevan.uc.verify

import android.webkit.JavascriptInterface
import app.log2.AppLogger
import core.ListUtils

class JBVerifyBridge(
    private val mCaptchaListener: CaptchaListener?
) {

    interface CaptchaListener {

        fun onCaptchaVerified(randomStr: String?, ticket: String?)
    }

    @JavascriptInterface
    fun transferCaptchaData(randomStr: String?, ticket: String?) {
        if (ListUtils.isDebug) {
            AppLogger.errorWithTag("JBVerifyBridge", "transferCaptchaData => randomStr: ${randomStr}, ticket: ${ticket}")
        }
        mCaptchaListener?.onCaptchaVerified(randomStr, ticket)
    }
}
