/*
 * Completes a login once the profile request returns: the token obtained earlier is stored
 * together with the profile, both keyed by the user id from the profile response, and the profile
 * is then passed on.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import account.AccountProfileCache
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import account.token.AccountTokenStore

class LoginCallback(
    private val accountToken: AccountToken,
    private val callback: ApiCallback<AccountProfile>?
) : DownloadObserver<Any>() {
    override fun onSuccess(t: Any) {
        val profile = t as AccountProfile
        // The token is only persisted after the profile loads, because the user id comes from the
        // profile; if the profile request fails, nothing is stored.
        AccountTokenStore.saveToken(profile.userId, accountToken)
        AccountProfileCache.saveProfile(profile.userId, profile)
        callback?.onSuccess(profile)
    }

    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        callback?.onFailure(e, exceptionType)
    }
}
