/*
 * Forwards location results from LocationHelper to the HomeFragment it was built with. A failure
 * shows a toast only when that fragment still has an activity and the network is available.
 */
package dranerel.weather.ui.fragment

import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.util.AppInfo
import dranerel.weather.util.LocationHelper
import dranerel.weather.util.ToastUtils

class HomeFragmentLocationCallback constructor(
    private val fragment: HomeFragment
) :
    LocationHelper.LocationCallback {
    override fun onLocationResult(city: LocalWeatherCity) {
        fragment.handleLocatedCity(city)
    }

    override fun onLocationError() {
        val activity = fragment.activity ?: return
        if (AppInfo.isNetworkAvailable(activity)) {
            ToastUtils.show("定位失败，请稍后再试")
        }
    }
}
