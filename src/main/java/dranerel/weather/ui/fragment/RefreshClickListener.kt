/*
 * On a click that reaches onMultiClick, looks up the SmartRefreshLayout in the fragment's view and
 * calls its g() method, if both the view and the layout exist.
 */
package dranerel.weather.ui.fragment

import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import dranerel.weather.R
import dranerel.weather.k.MultiClickListener

class RefreshClickListener(private val fragment: CityWeatherFragment) : MultiClickListener() {
    override fun onMultiClick(view: View?) {
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.g()
    }
}
