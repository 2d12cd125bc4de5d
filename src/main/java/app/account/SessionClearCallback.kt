/*
 * Tears down local session state once the server confirms that the session has ended. The current
 * account's token and cached profile are removed, and the current account id is cleared. The
 * cached pay orders are emptied and persisted, then logout listeners run before the callback. A
 * status other than 1 changes nothing locally and reports failure.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import app.account.event.AccountEvents
import app.payorder.PayOrderCache
import account.AccountProfileCache
import app.cache.ObjectCache
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ChartUtils
import account.token.AccountTokenStore

class SessionClearCallback(private val callback: ApiCallback<JBUserCommonResult>?) : DownloadObserver<Any>() {
    override fun onSuccess(t: Any) {
        val result = t as JBUserCommonResult
        if (result.resultStatus == 1) {
            // The id is read into a local first, because it is set to null a few steps later and
            // is still needed for both removals.
            val accountId = ChartUtils.getCurrentAccountId()
            AccountTokenStore.removeToken(accountId)
            AccountProfileCache.clearProfile(accountId)
            ChartUtils.setCurrentAccountId(null)

            // The shared order collection is cleared in place, and the now-empty collection is
            // written back under the storage key.
            val payOrders = PayOrderCache.orders
            payOrders.clear()
            ObjectCache.writeCache("jb_pay_order_storage_key", payOrders)

            // Listeners are called only after every local store has been cleared.
            for (listener in AccountEvents.logoutListeners) {
                listener.onLogout()
            }
            callback?.onSuccess(result)
        } else {
            // A rejected status leaves the token, profile and pay orders untouched.
            val error = "failed"
            callback?.onFailure(BaseHttpException(-1, error), HttpExceptionType.EX_INTERNAL_TYPE)
        }
    }

    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        callback?.onFailure(e, exceptionType)
    }
}
