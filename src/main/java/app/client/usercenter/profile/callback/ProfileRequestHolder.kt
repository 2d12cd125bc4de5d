package app.client.usercenter.profile.callback

import app.client.usercenter.profile.ProfileListener

/** The listener that the running profile request reports to. */
object ProfileRequestHolder {
    @JvmField
    var listener: ProfileListener? = null
}
