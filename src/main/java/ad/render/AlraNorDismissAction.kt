/*
 * Dismiss handler for the lower-left self ad: it hides the given container, then fires onAdClose,
 * and skips whichever reference is null.
 */
package ad.render

import android.view.View
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.alranor.AdDismissListener

class AlraNorDismissAction internal constructor(
    val container: ViewGroup?,
    val callback: AdEventListener?
) : AdDismissListener {
    override fun dismiss() {
        container?.visibility = View.GONE
        callback?.onAdClose()
    }
}
