/*
 * Opens a web page for a tapped row of the fragment's calculate adapter, passing that entry's url
 * and name to WebViewActivity.start; a null or empty list does nothing.
 */
package dranerel.weather.ui.fragment

import android.view.View
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.ui.activity.WebViewActivity

class CalculateItemClickListener(private val fragment: CityWeatherFragment) : BaseRVAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        val calculates = fragment.calculateAdapter?.calculates
        if (calculates != null && calculates.isNotEmpty()) {
            // A position below 0 or at least the list size returns early, e.g. position 3 in a
            // three-entry list.
            if (calculates.size <= position || position < 0) {
                return
            }
            WebViewActivity.start(fragment.activity!!, calculates[position]?.url, calculates[position]?.name)
        }
    }
}
