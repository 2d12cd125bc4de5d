/*
 * When the dislike dialog closes, stores the current time under a preference entry built from the
 * key, unless the key is null or empty, then reports the ad as closed.
 */
package ad.gromore

import app.ad.csj.DislikeDialog
import app.advertise.callback.AdEventListener
import app.prefs.AppPreferences

class DislikeCallback(
        private val key: String?,
        private val listener: AdEventListener?,
        private val cache: GromoreAdCache
) : DislikeDialog.DismissCallback {

    override fun onDismiss() {
        if (!key.isNullOrEmpty()) {
            AppPreferences.shared.putLong("sp_advertise_click_dislike_$key",
                    System.currentTimeMillis())
        }

        listener?.onAdClose()
    }
}
