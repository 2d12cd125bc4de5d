/*
 * Reacts to the notification tip dialog's buttons. Confirm tries to open this app's system
 * notification settings and falls back to NotificationPermissionGuide.openFallbackSettings when
 * the brand check matches or launching throws. Cancel forwards to the guide's callback, if one is
 * set.
 */
package app.notification

import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.zalnevan.weather.module.notification.widget.NotificationTipDialog

class NotificationSettingsTipListener(
    private val guide: NotificationPermissionGuide,
    private val activity: FragmentActivity
): NotificationTipDialog.NotificationTipListener {
    override fun onConfirm() {
        try {
            // Devices whose Build.BRAND equals "360" skip the settings intent and go straight to
            // the guide's fallback.
            if (Build.BRAND == "360") {
                guide.openFallbackSettings(activity)
            } else {
                val intent = Intent()
                // From O on, the settings screen reads the package from the android.provider
                // extras. Before O, the same action is sent with app_package and app_uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", activity.applicationInfo?.uid ?: 0)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo?.uid ?: 0)
                }
                // The activity later receives the outcome in onActivityResult under request code
                // 1022.
                activity.startActivityForResult(intent, 1022)
            }
        } catch (e: Exception) {
            // Any exception here also ends in the fallback, for example when no activity handles
            // the intent.
            guide.openFallbackSettings(activity)
        }
    }

    override fun onCancel() {
        guide.callback?.onCancel()
    }
}
