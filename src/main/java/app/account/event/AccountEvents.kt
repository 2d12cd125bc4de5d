package app.account.event

import account.AccountListeners
import account.AccountProfileCache
import account.token.AccountTokenStore
import app.log2.AppLogger
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile

/**
 * The account event bus of the user center: profile changes, logout and errors go to the
 * AccountListeners; bind changes go to bindListeners.
 */
object AccountEvents {
    interface BindListener {
        fun onPhoneChanged()

        fun onWechatChanged()
    }

    fun interface LogoutListener {
        fun onLogout()
    }

    @JvmField
    val bindListeners = ArrayList<BindListener>()

    /** A session cleared locally (logout or revoke) ends every account screen. */
    val logoutListeners: List<LogoutListener>
        get() = listOf(LogoutListener { notifyLogout() })

    fun notifyError(e: BaseHttpException, type: HttpExceptionType) {
        AppLogger.debugWithTag("AccountEvents", "account request failed: ${e.code}, ${e.msg}, $type")
    }

    /** Stores the changed profile and tells the listeners, with the account's token. */
    fun notifyProfileUpdated(profile: AccountProfile?) {
        if (profile == null) return
        AccountProfileCache.saveProfile(profile.userId, profile)
        val token = AccountTokenStore.getToken(profile.userId) ?: return
        for (listener in AccountListeners.listeners) {
            listener.onAccountUpdated(profile, token)
        }
    }

    fun notifyLogout() {
        for (listener in AccountListeners.listeners) {
            listener.onAccountLogout()
        }
    }
}
