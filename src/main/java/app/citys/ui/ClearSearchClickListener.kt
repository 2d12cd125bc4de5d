/*
 * Empties the province screen's search field when the clear control receives a throttled click.
 */
package app.citys.ui

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.citys.ChooseProvinceActivity

/**
 * 清除搜索框点击监听器
 */
class ClearSearchClickListener(private val activity: ChooseProvinceActivity) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        activity.views.etChooseSearch.setText("")
    }
}
