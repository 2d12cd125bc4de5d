package app.setting.ui

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.setting.PersonalCenterActivity

internal class PersonalCenterActionClick(
    private val activity: PersonalCenterActivity
):ThrottledClickListener() {
    /**
     * The presenter's performAction decides what this click does.
     */
    override fun onThrottledClick(v: View?) {
        activity.presenter.performAction()
    }
}
