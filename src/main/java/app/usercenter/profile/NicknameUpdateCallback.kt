/*
 * Reports the outcome of a nickname change. Failure shows the derived error text, or a fixed
 * fallback when there is none. Success pushes the current account's profile into the view model
 * and shows a toast.
 */
package app.usercenter.profile

import app.ui.AppHelpers
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.profile.JBUserCenterProfileViewModel
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ChartUtils
import com.dordenia.common.http.ApiCallback

class NicknameUpdateCallback(
    val viewModel: JBUserCenterProfileViewModel
) : ApiCallback<JBUserCommonResult> {

    override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
        val errorMessage = ChartUtils.getErrorMessage(e, type)
        if (errorMessage != null) {
            AppHelpers.showToast(errorMessage)
        } else {
            AppHelpers.showToast("修改失败")
        }
    }

    override fun onSuccess(result: JBUserCommonResult) {
        // postValue allows this update from any thread.
        viewModel.profile.postValue(ChartUtils.getCurrentAccountProfile())
        AppHelpers.showToast("修改成功")
    }
}
