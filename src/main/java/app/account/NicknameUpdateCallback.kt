/*
 * Applies a nickname change after the server confirms it. The nickname the caller requested, not a
 * value from the response, is written into the cached profile, and listeners are notified. HTTP
 * errors are broadcast as account errors before the callback is told.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import app.account.event.AccountEvents
import account.AccountProfileCache
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class NicknameUpdateCallback(
    private val accountId: String,
    private val nick: String,
    private val callback: ApiCallback<JBUserCommonResult>?
) : DownloadObserver<Any>() {
    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        AccountEvents.notifyError(e, exceptionType)
        callback?.onFailure(e, exceptionType)
    }

    override fun onSuccess(t: Any) {
        val result = t as JBUserCommonResult
        // Only status 1 counts as success; for example, status 0 reaches the failure branch below.
        if (result.resultStatus == 1) {
            val profile = AccountProfileCache.getProfile(accountId)
            // Skipped when no profile is cached for accountId, in which case notifyProfileUpdated
            // is given null.
            profile?.userNick = nick
            AccountEvents.notifyProfileUpdated(profile)
            callback?.onSuccess(result)
        } else {
            // A rejected status reaches only the callback; unlike the HTTP-error path, no
            // AccountEvents error is broadcast.
            callback?.onFailure(BaseHttpException(-1, "modify failed"), HttpExceptionType.EX_INTERNAL_TYPE)
        }
    }
}
