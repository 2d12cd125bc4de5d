/*
 * Closes a banner slot after the user picks a dislike reason. The container is emptied and hidden,
 * the current time is stored under a preference key built from the dislike key, and onAdClose is
 * reported. An exception in any step is logged, and the steps after it are skipped.
 */
package app.ad.csj

import android.view.View
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import app.prefs.AppPreferences

class NativeDislikeListener(private val container : ViewGroup,
                            private val dislikeKey: String?,
                            private val callback: AdEventListener?,
                            private val generator: CsjAdCache)
    : DislikeDialog.DismissCallback{

    override fun onDismiss() {
        try {
            container.removeAllViews()
            container.visibility = View.GONE
            if (!dislikeKey.isNullOrEmpty()) {
                AppPreferences.prefs.putLong("sp_advertise_click_dislike_" + dislikeKey, System.currentTimeMillis())
            }
            callback?.onAdClose()
        } catch (e: Throwable) {
            AppLogger.error("Utils.runSafety", e)
        }
    }
}
