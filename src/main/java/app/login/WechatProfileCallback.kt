/*
 * This is the last step of the code login. On profile success it passes the profile, token and
 * bundle to LoginResultHandler and then reports code 0. On failure it reports code 1 with the
 * error message. Both go through helper.callback, which may be null.
 */
package app.login

import android.os.Bundle
import com.dordenia.common.http.ApiCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ChartUtils

internal class WechatProfileCallback(
    private val token: AccountToken,
    private val bundle: Bundle?,
    private val helper: WechatLoginHelper
) : ApiCallback<Any?> {

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
        val msg = ChartUtils.getErrorMessage(exception, type)
        helper.callback?.onResult(1, msg)
    }

    override fun onSuccess(body: Any?) {
        val profile = body as AccountProfile
        // Login handling runs before code 0 reaches LoginLauncher, which then fires and clears its
        // finish callback.
        LoginResultHandler.handleLogin(profile, token, bundle)
        helper.callback?.onResult(0, null)
    }
}
