/*
 * Implements d's a(j) callback. It shows the content view unless the activity exists and has no
 * network, in which case a toast is shown instead. It then clears five loaded flags on the
 * fragment and calls requestAllData.
 */
package dranerel.weather.ui.fragment

import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.c.d
import dranerel.weather.R
import dranerel.weather.j.AppInfo
import dranerel.weather.j.ToastUtils

internal class RefreshListener(private val fragment: CityWeatherFragment) : d {
    override fun a(refreshLayout: j) {
        if (fragment.activity != null) {
            if (!AppInfo.isNetworkConnected(fragment.activity!!)) {
                ToastUtils.showToast(R.string.webview_no_network_hint)
            } else {
                CityWeatherFragment.showContentView(fragment)
            }
        } else {
            CityWeatherFragment.showContentView(fragment)
        }
        // The resets run before requestAllData, and both happen whether or not the network check
        // passed.
        CityWeatherFragment.resetAqiLoaded(fragment)
        CityWeatherFragment.resetHourlyLoaded(fragment)
        CityWeatherFragment.resetLivingIndexLoaded(fragment)
        CityWeatherFragment.resetRealTimeLoaded(fragment)
        CityWeatherFragment.resetAlertLoaded(fragment)
        CityWeatherFragment.requestAllData(fragment)
    }
}
