/*
 * Passes the tapped row position straight to CityWeatherFragment.showAlertDetail, with no range
 * check here.
 */
package dranerel.weather.ui.fragment

import android.view.View
import dranerel.weather.base.BaseRVAdapter

class ItemClickListener(private val fragment: CityWeatherFragment) : BaseRVAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        CityWeatherFragment.showAlertDetail(fragment, position)
    }
}
