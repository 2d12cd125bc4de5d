/*
 * Opens detail for a tapped living-index row via LivingIndexHelper.openDetail, passing the
 * activity, the tapped view, the position and the adapter's entry at that position.
 */
package dranerel.weather.ui.fragment

import android.view.View
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.j.LivingIndexHelper

class LivingIndexItemClickListener(private val fragment: CityWeatherFragment) : BaseRVAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        val indexes = fragment.livingIndexAdapter?.livingIndexes
        if (indexes != null && indexes.isNotEmpty()) {
            LivingIndexHelper.openDetail(fragment.activity!!, view, position, indexes[position])
        }
    }
}
