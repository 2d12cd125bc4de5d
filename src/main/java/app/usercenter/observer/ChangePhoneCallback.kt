/*
 * Handles the change-phone API result by posting to timerRunning. Success posts true and shows a
 * success toast without reading any field of the response.
 */
package app.usercenter.observer

import com.dordenia.common.http.ApiCallback
import app.ui.AppHelpers
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.phone.JBUserCenterChangePhoneViewModel
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ChartUtils

/**
 * 修改手机号回调
 */
class ChangePhoneCallback(
    private val viewModel: JBUserCenterChangePhoneViewModel
) : ApiCallback<Any?> {
    override fun onFailure(ex: BaseHttpException, type: HttpExceptionType) {
        // The error text comes from the exception when available, and otherwise the generic
        // change-failed message is shown.
        ChartUtils.getErrorMessage(ex, type)?.let {
            AppHelpers.showToast(it)
        } ?: let {
            AppHelpers.showToast("手机号修改失败")
        }
        viewModel.timerRunning.postValue(false)
    }

    override fun onSuccess(result: Any?) {
        result as JBUserCommonResult
        viewModel.timerRunning.postValue(true)
        AppHelpers.showToast("手机号修改成功")
    }
}
