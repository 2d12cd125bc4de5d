/*
 * Turns an authorization code into a login through a chain of callbacks. codeListener builds a
 * WechatTokenCallback, asks AccountApi to log in with the code on the IO scheduler and gets the
 * answer on the main thread. Results reach callback through the token and profile callbacks, and
 * extras is carried to the final login handling.
 */
package app.login

import android.os.Bundle
import app.account.AccessTokenResultCallback
import app.account.AccountApi
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import app.ui.AppHelpers
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import util.ListenerRegistry
import java.util.LinkedHashMap

class WechatLoginHelper {

    /**
     * Set by LoginLauncher; the token and profile callbacks report through it.
     */
    @JvmField
    var callback: LoginListener? = null

    @JvmField
    var extras: Bundle? = null

    @JvmField
    val codeListener: ListenerRegistry.Listener = object : ListenerRegistry.Listener {
        override fun onCancel() {}

        override fun onCodeReceived(code: String?) {
            // Captures extras as they are now, so a later startWechatLogin does not change this
            // request's bundle.
            val tokenCallback = WechatTokenCallback(this@WechatLoginHelper, extras)
            // A null or empty code skips the network and reports failure at once, which reaches
            // callback as code 1.
            if (code.isNullOrEmpty()) {
                tokenCallback.onFailure(BaseHttpException(-1, "argument invalid", 12), HttpExceptionType.EX_INTERNAL_TYPE)
            } else {
                val resultCallback = AccessTokenResultCallback(tokenCallback)
                val params = LinkedHashMap<String, String>()
                params["code"] = code
                AccountApi.getService()
                    .loginWithWechat(params)
                    .subscribeOn(IoScheduler.scheduler)
                    .observeOn(MainThreadSchedulers.getMainThreadScheduler())
                    .subscribe(resultCallback)
            }

            // 授权码只处理一次，处理后注销监听
            ListenerRegistry.listeners.remove(this@WechatLoginHelper.codeListener)
        }
    }

    /**
     * Stores extras for a later code and shows a toast.
     */
    fun startWechatLogin(extras: Bundle?) {
        this.extras = extras
        AppHelpers.showToast("您还未安装微信客户端")
    }
}
