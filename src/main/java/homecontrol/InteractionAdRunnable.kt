package homecontrol

import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.home.widget.BaPingAdDialog

/**
 * Posted by HomePageActivity.tryShowInteractionAd: shows the interstitial ("baping") dialog while the
 * home screen is still there. The dialog shows itself once its ad has rendered.
 */
class InteractionAdRunnable(private val activity: HomePageActivity, private val caseId: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        BaPingAdDialog().requestAdvertiseAndShow(activity)
    }
}
