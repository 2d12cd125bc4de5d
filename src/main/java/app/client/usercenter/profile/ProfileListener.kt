/*
 * Receives the outcome of a profile request: the profile, possibly null, on success, or the HTTP
 * exception with its type on failure.
 */
package app.client.usercenter.profile

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile

interface ProfileListener {
    fun onSuccess(profile: AccountProfile?)

    fun onFailure(exception: BaseHttpException, type: HttpExceptionType)
}
