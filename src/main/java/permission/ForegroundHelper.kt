package permission

import android.app.Activity
import com.zalnevan.weather.home.HomePageActivity
import lifecycle.ForegroundObserver

/**
 * The home screen's foreground listener: coming back from the background marks the interstitial
 * check, which HomePageActivity.onResume then runs.
 */
class ForegroundHelper(private val home: HomePageActivity) {

    val observer: ForegroundObserver.ForegroundListener? = object : ForegroundObserver.ForegroundListener {
        override fun onForeground(activity: Activity) {
            home.pendingAdCheck = true
        }

        override fun onBackground(activity: Activity) {}
    }
}
