/*
 * Handles taps on the hot-city list, where the first entry starts location and the others pick a
 * fixed city. Position 0 installs LocatePermissionCallback on the activity's permission requester,
 * then requests fine and coarse location with explanatory tips; that callback carries on to
 * locating. Other positions look the city up by id in the database, add it and return home. The
 * 500 ms tap debounce shares its timestamp with the other city-list listeners.
 */
package app.citys.ui

import android.Manifest
import android.view.View
import app.base.AppGlobals
import app.ui.AppHelpers
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.module.citys.ChooseProvinceActivity
import com.zalnevan.weather.module.citys.objects.HotCityBean
import com.dordenia.common.utils.AppUtils
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.room.AppDatabase
import app.activity.ActivityStackManager
import app.log2.AppLogger
import app.report.ArrayUtils
import permission.PermissionRequester

/**
 * 热门城市点击监听器
 * 负责处理热门城市列表项的点击事件，包括定位权限请求和城市选择
 */
class HotCityClickListener(private val activity: ChooseProvinceActivity) : BaseRecyclerAdapter.OnItemClickListener {
    
    /**
     * 列表项点击事件处理
     * @param view 被点击的视图
     * @param position 点击位置
     */
    override fun onItemClick(view: View, position: Int) {
        // 500毫秒内的重复点击忽略
        val currentTimeMillis = System.currentTimeMillis()
        val isFastClick = Math.abs(currentTimeMillis - AppHelpers.lastCityClickTime) <= 500L
        // Because the timestamp is shared, a tap on the province or search list also blocks a
        // quick tap here.
        AppHelpers.lastCityClickTime = currentTimeMillis
        if (isFastClick) return
        
        // A missing adapter or an item that is not a HotCityBean ends handling silently.
        val item = activity.hotCityAdapter?.getItem(position) as? HotCityBean ?: return
        
        if (position == 0) { // "定位"选项（列表第一项）
            // 请求定位权限
            val permissionRequester = activity.viewBindingHelper
            // The callback is set before the request is launched so the grant result reaches this
            // screen.
            permissionRequester.callback = LocatePermissionCallback(activity)
            val tips = JBPermissionTips().apply {
                permissions = ArrayUtils.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                permissionTitle = "位置权限"
                permissionDesc = "用于为您提供所在城市和区域的准确天气信息。"
            }
            PermissionRequester.launchRequest(permissionRequester, ArrayUtils.singletonList(tips))
        } else {
            // 选择热门城市
            val selectionManager = AppGlobals.cityManager
            val cityId = item.cityId
            // An empty id skips adding a city but still navigates home.
            if (!cityId.isNullOrEmpty()) {
                var city: DBChinaCity? = null
                try {
                    // A failed query is logged and leaves city null, which is still passed to
                    // addCity.
                    city = AppDatabase.provider.getInstance().chinaCityDao().queryCityById(cityId)
                } catch (t: Throwable) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t)
                }
                selectionManager.addCity(city)
            }
            
            // 返回首页
            if (AppUtils.isHomeActivityRunning(activity)) {
                ActivityStackManager.finishToHome()
            } else {
                HomePageActivity.startWithOrigin(activity, activity.startOrigin)
                ActivityStackManager.finishActivity(activity)
            }
        }
    }
}
