/*
 * Publishes the SMS code id from the change-phone send-code response into randomCode, or null on
 * failure.
 */
package app.usercenter.observer

import com.dordenia.common.http.ApiCallback
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.zalnevan.uc.phone.JBUserCenterChangePhoneViewModel
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * 更改手机验证码回调
 */
class ChangePhoneSmsCodeCallback(
    private val viewModel: JBUserCenterChangePhoneViewModel
) : ApiCallback<Any?> {
    override fun onFailure(ex: BaseHttpException, type: HttpExceptionType) {
        viewModel.randomCode.postValue(null)
    }

    override fun onSuccess(result: Any?) {
        result as JBUserSmsCodeResult
        // The response must be a JBUserSmsCodeResult, or the cast throws.
        viewModel.randomCode.postValue(result.smsCodeId)
    }
}
