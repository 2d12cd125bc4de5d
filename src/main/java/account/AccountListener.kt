package account

import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

/**
 * Told when the signed-in account changes: profile or token updated, logged out, revoked.
 */
interface AccountListener {
    fun onAccountUpdated(accountProfile: AccountProfile, token: AccountToken)

    fun onAccountLogout()

    fun onAccountRevoked()
}
