/*
 * Handles the bind-phone API result by posting to smsSent. It posts true only when the response's
 * isSuccess is set, and false on an HTTP failure or an unsuccessful response. Each path shows a
 * toast.
 */
package app.usercenter.observer

import com.dordenia.common.http.ApiCallback
import app.ui.AppHelpers
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.phone.JBUserCenterBindPhoneViewModel
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ChartUtils

/**
 * 手机绑定相关回调
 */
class BindPhoneCallback(
    private val viewModel: JBUserCenterBindPhoneViewModel
) : ApiCallback<Any?> {
    override fun onFailure(ex: BaseHttpException, type: HttpExceptionType) {
        // A message derived from the exception takes priority, and the generic text is used only
        // when it is null.
        ChartUtils.getErrorMessage(ex, type)?.let {
            AppHelpers.showToast(it)
        } ?: let {
            AppHelpers.showToast("手机号绑定失败")
        }
        viewModel.smsSent.postValue(false)
    }

    override fun onSuccess(result: Any?) {
        // The cast throws if the response is not a JBUserCommonResult, including when it is null.
        result as JBUserCommonResult
        if(result.isSuccess) {
            viewModel.smsSent.postValue(true)
            AppHelpers.showToast("手机号绑定成功")
        } else {
            viewModel.smsSent.postValue(false)
            AppHelpers.showToast("手机号绑定失败")
        }
    }
}
