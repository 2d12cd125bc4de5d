/*
 * Runs when the interaction ad's dislike dialog is dismissed by choosing a reason. It stores the
 * current time under a preference key built from the ad key, then reports onAdClose.
 */
package app.ad.csj

import app.advertise.callback.AdEventListener
import app.prefs.AppPreferences

class DislikeClickListener(private val adKey: String?,
                           private val callback: AdEventListener?,
                           private val generator: ExpressAdCache)
    : DislikeDialog.DismissCallback{

    override fun onDismiss() {
        if (!adKey.isNullOrEmpty()) {
            AppPreferences.prefs.putLong("sp_advertise_click_dislike_" + adKey, System.currentTimeMillis())
        }

        callback?.onAdClose()
    }
}
