/*
 * Reacts to the outcome of a location lookup started from the province screen. Both outcomes first
 * dismiss and clear the activity's loading toast. A match saves the city and returns to the home
 * screen; a miss only shows a toast chosen by network state.
 */
package app.citys.ui

import app.base.AppGlobals
import app.ui.AppHelpers
import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.module.citys.ChooseProvinceActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.database.core.model.DBMenuCity
import app.activity.ActivityStackManager
import app.location.chain.LocationCallback

/**
 * 城市定位回调
 * 实现定位成功和失败的回调处理
 */
class CityLocateCallback(private val activity: ChooseProvinceActivity) : LocationCallback {
    
    /**
     * 定位成功回调
     * 处理定位成功后的界面更新和跳转
     * @param city 定位得到的城市信息
     */
    override fun onMatched(city: DBMenuCity) {
        activity.loadingToast?.dismissAllowingStateLoss()
        // Nulling the reference means a later dismiss in LocatePermissionCallback finds nothing
        // left to dismiss.
        activity.loadingToast = null
        
        // 保存定位的城市信息
        AppGlobals.cityManager.saveLocatedCity(city)
        
        // 返回首页
        if (AppUtils.isHomeActivityRunning(activity)) {
            // When home is already running, the stack is unwound to it; otherwise home is started
            // with this screen's origin and this screen is finished.
            ActivityStackManager.finishToHome()
        } else {
            HomePageActivity.startWithOrigin(activity, activity.startOrigin)
            ActivityStackManager.finishActivity(activity)
        }
    }
    
    /**
     * 定位失败回调
     * 处理定位失败后的界面更新和提示
     */
    override fun onMiss() {
        activity.loadingToast?.dismissAllowingStateLoss()
        activity.loadingToast = null
        
        // Without a network the message points to connectivity; with one it suggests picking a
        // city by hand.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AppHelpers.showToast("城市定位失败，请检查您的网络")
        } else {
            AppHelpers.showToast("城市定位失败，建议手动选择城市")
        }
    }
}
