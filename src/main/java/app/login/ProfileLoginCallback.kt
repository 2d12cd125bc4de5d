/*
 * Finishes a login once the profile request returns and reports the outcome to the login view
 * model as a success flag plus message. On success it also passes the profile, the token it was
 * built with and the bundle to LoginResultHandler.
 */
package app.login

import android.os.Bundle
import com.zalnevan.uc.login.JBUserCenterLoginViewModel
import com.dordenia.common.http.ApiCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ChartUtils

internal class ProfileLoginCallback(
    private val viewModel: JBUserCenterLoginViewModel,
    private val token: AccountToken,
    private val bundle: Bundle?
) : ApiCallback<Any?> {

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
        val msg = ChartUtils.getErrorMessage(exception, type)
        // postValue lets this run off the main thread; the message comes from ChartUtils for this
        // exception and type.
        viewModel.loginResult.postValue(Pair<Boolean, String?>(false, msg))
    }

    override fun onSuccess(body: Any?) {
        // The cast throws if the body is not an AccountProfile, before anything is posted.
        val profile = body as AccountProfile
        viewModel.loginResult.postValue(Pair<Boolean, String?>(true, null))
        LoginResultHandler.handleLogin(profile, token, bundle)
    }
}
