package app.setting.ui

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.setting.PersonalCenterActivity

internal class PersonalCenterActionClick(
    private val activity: PersonalCenterActivity
):ThrottledClickListener() {
    /**
     * A manual update check (the presenter was made with manualCheck set).
     */
    override fun onThrottledClick(v: View?) {
        activity.presenter.checkUpdate()
    }
}
