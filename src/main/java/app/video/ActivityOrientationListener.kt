/*
 * Maps the device's rotation angle to portrait, landscape or reverse-landscape playback on the
 * activity, but only while its player helper reports ready. It shares four flags with the
 * activity: orientationChanged, fullScreen, autoPortrait and autoLandscape. While
 * orientationChanged is false, entering a new angle zone requests that screen orientation, calls
 * setFullScreen and clears the flag. While it is true, the listener only updates the flags and
 * requests no orientation.
 */
package app.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

import com.weather.video.WeatherVideoActivity

class ActivityOrientationListener(@JvmField val activity: WeatherVideoActivity) :
    OrientationEventListener(activity) {
    /**
     * orientation is in degrees as reported by OrientationEventListener, or ORIENTATION_UNKNOWN
     * (-1) when the device lies flat. -1 matches no range, so nothing changes, and neither do
     * 0..19, 81..239, 311..319 or 351..359.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onOrientationChanged(orientation: Int) {
        if (null != activity.playerHelper && activity.playerHelper?.isReady == true) {
            // Near-upright device: switch back to portrait
            if (orientation in 20..50 || orientation in 320..350) {
                // With orientationChanged set, only the flags move. For example, a portrait-zone
                // angle with fullScreen true and autoLandscape false leaves every flag untouched.
                if (activity.orientationChanged) {
                    if (!activity.fullScreen || activity.autoLandscape) {
                        activity.autoPortrait = true
                        activity.orientationChanged = false
                        activity.fullScreen = false
                    }
                } else if (activity.fullScreen) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    activity.setFullScreen(false)
                    activity.fullScreen = false
                    activity.orientationChanged = false
                }

            } else if (orientation in 240..310) {
                if (activity.orientationChanged) {
                    if (activity.fullScreen || activity.autoPortrait) {
                        activity.autoLandscape = true
                        activity.orientationChanged = false
                        activity.fullScreen = true
                    }
                } else if (!activity.fullScreen) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    activity.setFullScreen(true)
                    activity.fullScreen = true
                    activity.orientationChanged = false
                }
            } else if (orientation in 50..80) {
                if (activity.orientationChanged) {
                    if (activity.fullScreen || activity.autoPortrait) {
                        activity.autoLandscape = true
                        activity.orientationChanged = false
                        activity.fullScreen = true
                    }
                } else if (!activity.fullScreen) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    activity.setFullScreen(true)
                    activity.fullScreen = true
                    activity.orientationChanged = false
                }
            }
        }
    }
}
