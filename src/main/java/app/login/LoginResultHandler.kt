package app.login

import account.AccountListeners
import android.os.Bundle
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ChartUtils

/**
 * A login whose token and profile are stored (LoginCallback) makes its account the current one.
 */
object LoginResultHandler {
    @JvmStatic
    fun handleLogin(profile: AccountProfile, token: AccountToken, bundle: Bundle?) {
        ChartUtils.setCurrentAccountId(profile.userId)
        for (listener in AccountListeners.listeners) {
            listener.onAccountUpdated(profile, token)
        }
    }
}
