/*
 * Handles taps on search-result rows by adding the tapped row's city to the city manager and then
 * returning to the home screen. A timestamp shared through AppHelpers makes any tap within 500 ms
 * of the previous city-list tap be ignored.
 */
package app.citys.ui

import android.view.View
import app.base.AppGlobals
import app.ui.AppHelpers
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.module.citys.ChooseProvinceActivity
import com.zalnevan.weather.module.citys.bean.ChinaColorCity
import com.dordenia.common.utils.AppUtils
import app.activity.ActivityStackManager

/**
 * 彩色城市列表点击监听器
 */
class ColorCityClickListener(private val activity: ChooseProvinceActivity) : BaseRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // 500毫秒内的重复点击忽略
        val currentTimeMillis = System.currentTimeMillis()
        val isFastClick = Math.abs(currentTimeMillis - AppHelpers.lastCityClickTime) <= 500L
        // The timestamp is updated even for rejected taps, so taps at 0, 400 and 800 ms let
        // through at most the first, since each lands within 500 ms of the one before.
        AppHelpers.lastCityClickTime = currentTimeMillis
        if (isFastClick) return
        
        val adapter = activity.searchResultAdapter
        // An out-of-range position or missing adapter does nothing at all, not even navigation.
        if (adapter != null && position >= 0 && position < adapter.itemCount) {
            // A null item or null dbChinaCity is passed to addCity as null.
            AppGlobals.cityManager.addCity(
                (adapter.getItem(position) as ChinaColorCity?)?.dbChinaCity
            )
            if (AppUtils.isHomeActivityRunning(activity)) {
                ActivityStackManager.finishToHome()
            } else {
                HomePageActivity.startWithOrigin(activity, activity.startOrigin)
                ActivityStackManager.finishActivity(activity)
            }
        }
    }
}
