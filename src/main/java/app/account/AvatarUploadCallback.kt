/*
 * Handles the response to an avatar upload. On success the new avatar URL is written into the
 * cached profile for this account and a profile-updated event is broadcast. On an HTTP error an
 * account error event is broadcast first, and then the optional callback is told.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import app.account.event.AccountEvents
import account.AccountProfileCache
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class AvatarUploadCallback(
    private val accountId: String,
    private val callback: ApiCallback<JBUserAvatarResult>?
) : DownloadObserver<Any>() {
    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        AccountEvents.notifyError(e, exceptionType)
        callback?.onFailure(e, exceptionType)
    }

    override fun onSuccess(t: Any) {
        val result = t as JBUserAvatarResult
        // If no profile is cached for this id, the field is not set and notifyProfileUpdated
        // receives null; the cached object is changed in place, with no saveProfile call here.
        val profile = AccountProfileCache.getProfile(accountId)
        profile?.userAvatar = result.avatarUrl
        AccountEvents.notifyProfileUpdated(profile)
        callback?.onSuccess(result)
    }
}
