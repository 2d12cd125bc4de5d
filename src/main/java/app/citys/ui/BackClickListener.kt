/*
 * Finishes the given ChooseProvinceActivity through ActivityStackManager whenever the inherited
 * listener dispatches onThrottledClick.
 */
package app.citys.ui

import android.view.View
import app.activity.ActivityStackManager
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.citys.ChooseProvinceActivity

/**
 * 返回按钮点击监听器
 */
class BackClickListener(private val activity: ChooseProvinceActivity) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        ActivityStackManager.finishActivity(activity)
    }
}
