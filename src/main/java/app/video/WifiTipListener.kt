/*
 * Handles the Wi-Fi tip dialog: confirm initializes the player on the video activity, and cancel
 * finishes WeatherVideoActivity through the activity stack manager.
 */
package app.video

import app.activity.ActivityStackManager
import com.weather.video.WeatherVideoActivity
import com.weather.video.widget.VideoWifiTipDialog

internal class WifiTipListener(private val activity: WeatherVideoActivity) : VideoWifiTipDialog.WifiTipDialogListener {
    override fun onConfirm() {
        activity.initPlayer()
    }

    override fun onCancel() {
        ActivityStackManager.finishActivityByClass(WeatherVideoActivity::class.java)
    }

}
