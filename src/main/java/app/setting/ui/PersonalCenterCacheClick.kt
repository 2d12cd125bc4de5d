package app.setting.ui

import android.view.View
import app.ui.click.ThrottledClickListener
import com.bumptech.glide.e_2
import com.zalnevan.weather.module.setting.PersonalCenterActivity

internal class PersonalCenterCacheClick(
    val activity: PersonalCenterActivity
): ThrottledClickListener() {
    /**
     * The whole click is handed to e_2.b with the activity.
     */
    override fun onThrottledClick(v: View?) {
        e_2.b(activity)
    }
}
