/*
 * Interprets the server's answer to a logout request. A resultStatus of 1 broadcasts a logout
 * event and reports success. Any other status is turned into a local failure with code -1.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import app.account.event.AccountEvents
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class LogoutCallback(private val callback: ApiCallback<JBUserCommonResult>?) : DownloadObserver<Any>() {
    override fun onSuccess(t: Any) {
        val result = t as JBUserCommonResult
        if (result.resultStatus == 1) {
            // The event is broadcast before the caller's callback runs, so listeners have already
            // reacted when onSuccess is invoked.
            AccountEvents.notifyLogout()
            callback?.onSuccess(result)
        } else {
            // An HTTP 200 whose status is not 1 still reaches the callback as a failure, typed
            // EX_INTERNAL_TYPE rather than as an HTTP error.
            val error = "failed"
            callback?.onFailure(BaseHttpException(-1, error), HttpExceptionType.EX_INTERNAL_TYPE)
        }
    }

    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        callback?.onFailure(e, exceptionType)
    }
}
