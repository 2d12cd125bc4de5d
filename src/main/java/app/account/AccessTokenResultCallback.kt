/*
 * Forwards a token request's outcome to an optional ApiCallback, casting the emitted value to
 * AccountToken inline; with a null callback both success and failure are silently dropped.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken

class AccessTokenResultCallback(private val callback: ApiCallback<AccountToken>?) : DownloadObserver<Any>() {
    override fun onSuccess(t: Any) {
        callback?.onSuccess(t as AccountToken)
    }

    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        callback?.onFailure(e, exceptionType)
    }
}
