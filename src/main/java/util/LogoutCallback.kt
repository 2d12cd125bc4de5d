package util

import com.dordenia.common.http.ApiCallback
import com.bumptech.glide.f_2
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class LogoutCallback : ApiCallback<Any?> {
    /**
     * Always true, so both success and failure show a toast.
     */
    val showToast: Boolean = true

    override fun onSuccess(result: Any?) {
        (result as JBUserCommonResult)
        if (showToast) {
            f_2.m("退出登录成功")
        }
    }

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
        if (showToast) {
            f_2.q("退出登录失败")
        }
    }

}
