/*
 * Routes login results from the two login helpers back to the caller and starts the user-center
 * login screen. Both helpers share loginListener. That listener relaunches the screen with
 * loginExtras on code 3 and otherwise ends the flow. Callers set loginExtras and loginCallback
 * before launching, and onLoginFinished fires the callback and then clears both fields.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import core.ListUtils
import com.zalnevan.uc.login.JBUserCenterLoginActivity
import com.dordenia.common.utils.AppUtils

object LoginLauncher {

    private val loginListener = object : LoginListener {
        override fun onResult(code: Int, msg: String?) {
            // Code 3 reuses the stored loginExtras, so they must still be set at that point. Any
            // other code ends the flow and counts as success only when it is 0; for example, code
            // 1 finishes with success false.
            if (code == 3) {
                // 重新发起一次前往登录流程
                val context = ListUtils.application.applicationContext
                launchLogin(context, loginExtras)
            } else {
                onLoginFinished(code == 0, msg)
            }
        }
    }

    @JvmField
    val wechatLogin = WechatLoginHelper().apply { callback = loginListener }

    @JvmField
    val thirdPartyLogin = LoginSession().apply { callback = loginListener }

    @JvmField
    var loginExtras: Bundle? = null

    @JvmField
    var loginCallback: LoginFinishCallback? = null

    fun launchLogin(context: Context, extras: Bundle?) {
        val intent = Intent(context, JBUserCenterLoginActivity::class.java)
        if (extras != null) {
            intent.putExtras(extras)
        }
        AppUtils.startActivitySafely(context, intent)
    }

    /**
     * Both fields are cleared after notifying, so a second result finds no callback and only
     * clears again. The callback receives neither success nor msg.
     */
    fun onLoginFinished(success: Boolean, msg: String?) {
        loginCallback?.onFinished()
        loginCallback = null
        loginExtras = null
    }

}
