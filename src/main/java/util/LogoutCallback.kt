/*
 * API callback for a logout request: onSuccess casts the result to JBUserCommonResult and then
 * shows a success toast, while onFailure shows a failure toast. showToast is a constant true, so
 * neither toast is skipped.
 */
package util

import com.dordenia.common.http.ApiCallback
import app.ui.AppHelpers
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class LogoutCallback : ApiCallback<Any?> {
    val showToast: Boolean = true

    override fun onSuccess(result: Any?) {
        (result as JBUserCommonResult)
        if (showToast) {
            AppHelpers.showToast("退出登录成功")
        }
    }

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
        if (showToast) {
            AppHelpers.showToast("退出登录失败")
        }
    }

}
