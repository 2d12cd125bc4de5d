/*
 * Adapts a DownloadObserver to an optional ApiCallback for token requests: the emitted value is
 * cast to AccountToken and forwarded, and HTTP errors pass through unchanged.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken

class AccessTokenCallback(private val callback: ApiCallback<AccountToken>?) : DownloadObserver<Any>() {
    override fun onSuccess(t: Any) {
        // The cast throws ClassCastException if the stream emits anything other than an
        // AccountToken.
        val accountToken = t as AccountToken
        callback?.onSuccess(accountToken)
    }

    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        callback?.onFailure(e, exceptionType)
    }
}
