package app.notification

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

/**
 * Carries the home screen's after-start prompts past the notification tip: its callback runs once
 * the user has answered the tip, or has come back from the notification settings (request codes
 * 1021 and 1022).
 */
class NotificationPermissionGuide {

    var callback: NotificationTipCallback? = null

    /** The app's details screen, for devices without a notification settings screen. */
    fun openFallbackSettings(activity: FragmentActivity) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            activity.startActivityForResult(intent, 1021)
        } catch (e: Exception) {
            callback?.onTip()
        }
    }

    interface NotificationTipCallback {
        /** The next prompt. */
        fun onTip()

        /** A refused tip goes on to the next prompt as well. */
        fun onCancel() = onTip()
    }
}
