/*
 * Forwards a tapped fifteen-day row to fragment.onFifteenForecastClick with the adapter's forecast
 * at that position, or null if getFifteenDaysAdapter returns null.
 */
package dranerel.weather.ui.fragment

import android.view.View
import dranerel.weather.base.BaseRVAdapter

class FifteenDaysItemClickListener(private val fragment: CityWeatherFragment)
    : BaseRVAdapter.OnItemClickListener {

    override fun onItemClick(view: View, postion: Int) {
        fragment.onFifteenForecastClick(CityWeatherFragment.getFifteenDaysAdapter(fragment)?.getForecast(postion))
    }
}
