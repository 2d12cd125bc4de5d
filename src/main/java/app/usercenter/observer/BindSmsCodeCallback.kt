/*
 * Publishes the SMS code id from the send-code response into smsCodeId, or null on failure. No
 * toast is shown on either path.
 */
package app.usercenter.observer

import com.dordenia.common.http.ApiCallback
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.zalnevan.uc.phone.JBUserCenterBindPhoneViewModel
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * 手机绑定发送验证码回调
 */
class BindSmsCodeCallback(
    private val viewModel: JBUserCenterBindPhoneViewModel
) : ApiCallback<Any?> {
    override fun onFailure(ex: BaseHttpException, type: HttpExceptionType) {
        viewModel.smsCodeId.postValue(null)
    }

    override fun onSuccess(result: Any?) {
        // The cast throws if the response is null or of another type.
        result as JBUserSmsCodeResult
        viewModel.smsCodeId.postValue(result.smsCodeId)
    }
}
