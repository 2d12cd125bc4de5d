/*
 * Opens AboutUsActivity from the personal center when a click gets through ThrottledClickListener,
 * passing null extras to AppUtils.startActivityWithExtras.
 */
package app.setting.ui

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.about.AboutUsActivity
import com.zalnevan.weather.module.setting.PersonalCenterActivity
import com.dordenia.common.utils.AppUtils

internal class PersonalCenterAboutClick(
    val activity: PersonalCenterActivity
): ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        AppUtils.startActivityWithExtras(
            activity,
            AboutUsActivity::class.java,
            null
        )
    }
}
