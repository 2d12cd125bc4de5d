/*
 * Continues location once permission is granted by checking connectivity, showing a loading toast
 * and starting a LocationTimeoutChain whose results go to CityLocateCallback. A denial only shows
 * a toast.
 */
package app.citys.ui

import app.ui.AppHelpers
import com.zalnevan.weather.module.citys.ChooseProvinceActivity
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.widget.LoadingToast
import app.location.chain.LocationTimeoutChain
import permission.PermissionRequester

/**
 * 定位权限请求回调
 * 处理定位权限授予结果的回调
 */
class LocatePermissionCallback(private val activity: ChooseProvinceActivity) : PermissionRequester.PermissionCallback {
    
    /**
     * 所有请求的权限被允许时的回调
     * 开始进行城市定位操作
     */
    override fun onAllGranted() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AppHelpers.showToast("城市定位失败，请检查您的网络")
            return
        }
        
        // The toast is skipped for a finishing activity, but location still starts.
        if (!activity.isFinishing) {
            // Any earlier toast is dismissed before it is replaced.
            activity.loadingToast?.dismissAllowingStateLoss()
            activity.loadingToast = LoadingToast().apply {
                setToastTips("正在定位...")
                setCancelOutside(true)
            }
            activity.loadingToast?.show(activity.supportFragmentManager, "loading")
        }
        
        // The chain is created once per activity and reused, and start() is called on each grant.
        if (activity.presenter == null) {
            activity.presenter = LocationTimeoutChain(activity, CityLocateCallback(activity))
        }
        activity.presenter?.start()
    }

    /**
     * 权限被拒绝时的回调
     * 提示用户手动添加城市
     */
    override fun onDenied() {
        AppHelpers.showToast("请手动添加城市")
    }
}
