/*
 * Logs a user in with an SMS code id and the typed code. Empty input fails at once; otherwise the
 * pair goes to the account service's SMS login call. A successful login returns a token, which
 * then authorizes a profile request. Every failure ends as a `false` result plus message in
 * `loginResult`. Both requests run on the IO scheduler and deliver their results on the main
 * thread.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccessTokenCallback
import app.account.AccountApi
import app.account.LoginCallback
import com.dordenia.common.http.ApiCallback
import app.login.ProfileLoginCallback
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import account.token.AccountTokenStore
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.utils.ChartUtils

class JBUserCenterLoginViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()
    val loginResult = MutableLiveData<Pair<Boolean, String?>>()

    fun loginWithSmsCode(smsCodeId: String, inputSmsCode: String, bundle: Bundle?) {
        // One callback serves both the local argument check and the network login, so a failure
        // reaches `loginResult` the same way whichever path produced it.
        val callback = object : ApiCallback<Any?> {
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                val message = ChartUtils.getErrorMessage(e, type)
                loginResult.postValue(Pair(false, message))
            }

            override fun onSuccess(t: Any?) {
                // The login response must be an `AccountToken`; any other type throws
                // `ClassCastException` here.
                val accountToken = t as AccountToken
                val pfLoginCallback = ProfileLoginCallback(this@JBUserCenterLoginViewModel, accountToken, bundle)
                val tokenLoginCallback = LoginCallback(accountToken, pfLoginCallback)
                // The profile request is authorized with a header built from the fresh token, not
                // from any stored one. `LoginCallback` receives the profile and is given the token
                // and `ProfileLoginCallback` for the following steps.
                AccountApi.getService()
                    .getUserProfile(
                        AccountTokenStore.buildAuthorizationHeader(
                            accountToken
                        )
                    )
                    .subscribeOn(IoScheduler.io)
                    .observeOn(MainThreadSchedulers.getMainThreadScheduler())
                    .subscribe(tokenLoginCallback)
            }
        }

        // Either value empty fails locally with no network call. For example, an empty `smsCodeId`
        // posts `Pair(false, message)`, using the message `ChartUtils` derives from the internal
        // exception.
        if (smsCodeId.isEmpty() || inputSmsCode.isEmpty()) {
            callback.onFailure(
                BaseHttpException(
                    -1,
                    "argument invalid",
                    12
                ), HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val accessTokenCallback = AccessTokenCallback(callback)
        // `linkedMapOf` keeps insertion order, so the parameters reach the service as code id
        // first, then code.
        val params = linkedMapOf(
            "sms_code_id" to smsCodeId,
            "sms_code" to inputSmsCode
        )
        AccountApi.getService().loginWithSms(params)
            .subscribeOn(IoScheduler.io)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(accessTokenCallback)
    }
}
