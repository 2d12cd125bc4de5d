/*
 * Updates the cached profile after the server accepts a WeChat binding change. On status 1, the
 * nickname is taken from the response's wechatNickName, the profile is marked through
 * markWeChatBound and saved, and bind listeners receive onWechatChanged before the callback. Any
 * other status becomes a local failure with code -1.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import app.account.event.AccountEvents
import account.AccountProfileCache
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class UnbindCallback(
    private val accountId: String,
    private val callback: ApiCallback<JBUserCommonResult>?
) : DownloadObserver<Any>() {
    override fun onSuccess(t: Any) {
        val result = t as JBUserCommonResult
        if (result.resultStatus == 1) {
            val profile = AccountProfileCache.getProfile(accountId)
            // The nickname comes from the server response, unlike the nickname update, which uses
            // the caller's value.
            profile?.userNick = result.wechatNickName
            profile?.markWeChatBound()
            // When no profile is cached, saveProfile still receives a null id and a null profile.
            AccountProfileCache.saveProfile(profile?.userId, profile)
            for (listener in AccountEvents.bindListeners) {
                listener.onWechatChanged()
            }
            callback?.onSuccess(result)
        } else {
            // A rejected status leaves the cached profile unchanged, and no listener is called.
            callback?.onFailure(BaseHttpException(-1, "unbind failed"), HttpExceptionType.EX_INTERNAL_TYPE)
        }
    }

    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        callback?.onFailure(e, exceptionType)
    }
}
