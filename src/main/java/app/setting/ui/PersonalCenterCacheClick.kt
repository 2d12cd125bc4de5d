package app.setting.ui

import android.view.View
import app.ui.click.ThrottledClickListener
import app.base.AppServices
import com.zalnevan.weather.module.setting.PersonalCenterActivity

internal class PersonalCenterCacheClick(
    val activity: PersonalCenterActivity
): ThrottledClickListener() {
    /**
     * The whole click is handed to AppServices.openFeedback with the activity.
     */
    override fun onThrottledClick(v: View?) {
        AppServices.openFeedback(activity)
    }
}
