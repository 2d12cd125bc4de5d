package account

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The registered account listeners (AccountEvents and LoginResultHandler tell them).
 */
object AccountListeners {
    @JvmField
    val listeners = CopyOnWriteArrayList<AccountListener>()
}
