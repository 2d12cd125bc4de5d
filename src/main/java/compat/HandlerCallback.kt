package compat

import android.os.Handler
import android.os.Message

/**
 * The callback KiiBaseApplication puts on ActivityThread's main handler below API 26. It takes no
 * message for itself (returns false), so the handler still runs every message as before.
 */
class HandlerCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}
