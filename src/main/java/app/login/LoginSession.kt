/*
 * Holds a login result listener and extras; LoginLauncher assigns the listener.
 */
package app.login

import android.os.Bundle

class LoginSession {
    @JvmField
    var callback: LoginListener? = null
    @JvmField
    var extras: Bundle? = null
}
