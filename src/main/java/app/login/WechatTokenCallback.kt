/*
 * This is the second step of the code login. It takes the token from the login request and fetches
 * the user profile with an authorization header built from that token, on the IO scheduler with
 * results on the main thread. The answer goes to a LoginCallback wrapping WechatProfileCallback,
 * which carries the token, bundle and helper forward.
 */
package app.login

import android.os.Bundle
import app.account.AccountApi
import app.account.LoginCallback
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import account.token.AccountTokenStore
import com.dordenia.common.http.ApiCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.utils.ChartUtils

internal class WechatTokenCallback(
    private val helper: WechatLoginHelper,
    private val bundle: Bundle?
) : ApiCallback<Any?> {

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
        val msg = ChartUtils.getErrorMessage(exception, type)
        // Code 1 makes LoginLauncher end the flow unsuccessfully instead of relaunching.
        helper.callback?.onResult(1, msg)
    }

    override fun onSuccess(body: Any?) {
        // The cast throws if the body is not an AccountToken, and then no profile request is made.
        val token = body as AccountToken
        val profileCallback = WechatProfileCallback(token, bundle, helper)
        val loginCallback = LoginCallback(token, profileCallback)
        AccountApi.getService()
            .getUserProfile(AccountTokenStore.buildAuthorizationHeader(token))
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(loginCallback)
    }
}
