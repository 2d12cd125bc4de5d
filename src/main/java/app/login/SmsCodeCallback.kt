/*
 * Receives the result of an SMS code request, logs it under the requestVerifySmsCode tag and posts
 * to the view model's errorMessage field. A failure posts null, and a success posts the returned
 * smsCodeId.
 */
package app.login

import com.zalnevan.uc.login.JBUserCenterLoginViewModel
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.ApiCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import app.log2.AppLogger

internal class SmsCodeCallback(
    private val viewModel: JBUserCenterLoginViewModel
) : ApiCallback<Any?> {

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
        AppLogger.debugWithTag(
            "requestVerifySmsCode",
            "failed: ${exception.code}: ${exception.msg}, ${exception.subCode}: ${exception.subMsg}"
        )
        // Observers of errorMessage see null here and a code id on success, so they must handle
        // null.
        viewModel.errorMessage.postValue(null as String?)
    }

    override fun onSuccess(body: Any?) {
        // The cast throws if the body is not a JBUserSmsCodeResult.
        val result = body as JBUserSmsCodeResult
        AppLogger.debugWithTag(
            "requestVerifySmsCode",
            "success: ${result.smsCodeId}"
        )
        viewModel.errorMessage.postValue(result.smsCodeId)
    }
}
