/*
 * Forwards each profile callback, with its arguments unchanged, to the listener given at
 * construction. It adds no handling of its own, so a null profile reaches that listener as null.
 */
package app.client.weather.module.account

import app.client.usercenter.profile.ProfileListener
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile

/** Passes a profile result on to the screen's listener. */
class ProfileCallbackAdapter(private val listener: ProfileListener) : ProfileListener {
    override fun onSuccess(profile: AccountProfile?) = listener.onSuccess(profile)

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) = listener.onFailure(exception, type)
}
