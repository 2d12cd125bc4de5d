/*
 * Handles a profile fetch for the account id given at construction: a success is cached under that
 * id before the listener hears of it, while an HTTP error goes only to the listener and leaves the
 * cache untouched.
 */
package app.client.usercenter.model.profile

import account.AccountProfileCache
import app.client.usercenter.profile.callback.ProfileRequestHolder
import app.download2.DownloadObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile

/** Stores the fetched profile of the account and tells ProfileRequestHolder's listener. */
class ProfileSubscriber(private val userId: String?) : DownloadObserver<AccountProfile>() {
    override fun onSuccess(t: AccountProfile) {
        AccountProfileCache.saveProfile(userId, t)
        // The listener is read at call time and may be null, in which case the profile is only
        // cached.
        ProfileRequestHolder.listener?.onSuccess(t)
    }

    override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
        ProfileRequestHolder.listener?.onFailure(baseHttpException, type)
    }
}
