/*
 * Maps sensor angles to portrait, landscape or reverse-landscape full screen on the activity. When
 * orientationChanged is false, the sensor drives the change by setting requestedOrientation and
 * calling setFullScreen. When it is true, the matching posture only reconciles the activity's
 * flags, or returns leaving them untouched. Angles outside the listed ranges, including unknown,
 * change nothing.
 */
package app.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.weather.video.VideoCloudActivity

class OrientationListener(private val activity: VideoCloudActivity) : OrientationEventListener(activity) {
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onOrientationChanged(orientation: Int) {
        // The angle 50 lies in both this range and the reverse-landscape one; this branch wins
        // because it is checked first.
        if (orientation in 20..50 || orientation in 320..350) {
            // 竖屏
            if (activity.orientationChanged) {
                // Flags are cleared only if the activity is not full screen or auto-landscape was
                // set; otherwise orientationChanged stays true for a later reading.
                if (!activity.fullScreen || activity.autoLandscape) {
                    activity.autoPortrait = true
                    activity.orientationChanged = false
                    activity.fullScreen = false
                } else return
            } else if (activity.fullScreen) {
                // Forces portrait and leaves full screen when the device is turned upright.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                activity.setFullScreen(false)
                activity.fullScreen = false
                activity.orientationChanged = false
            }
        } else if (orientation in 240..310) {
            // 正向横屏
            if (activity.orientationChanged) {
                // Accepted only if the activity is already full screen or auto-portrait was set.
                if (activity.fullScreen || activity.autoPortrait) {
                    activity.autoLandscape = true
                    activity.orientationChanged = false
                    activity.fullScreen = true
                } else return

            } else if (!activity.fullScreen) {
                // 自动进入横屏状态
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                activity.setFullScreen(true)
                activity.fullScreen = true
                activity.orientationChanged = false
            }
        } else if (orientation in 50..80) {
            // 反向横屏
            if (activity.orientationChanged) {
                if (activity.fullScreen || activity.autoPortrait) {
                    activity.autoLandscape = true
                    activity.orientationChanged = false
                    activity.fullScreen = true
                } else {
                    return
                }
            } else if (!activity.fullScreen) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                activity.setFullScreen(true)
                activity.fullScreen = true
                activity.orientationChanged = false
            }
        }
    }
}
