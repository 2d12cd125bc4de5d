/*
 * Switches the fifteen-day section between list and trend display when rbList or rbTrend is
 * checked; the when ignores any other id.
 */
package dranerel.weather.ui.fragment

import android.widget.RadioGroup
import dranerel.weather.R

internal class ViewModeCheckedListener(private val fragment: CityWeatherFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, id: Int) {
        when (id) {
            R.id.rbList -> CityWeatherFragment.showFifteenList(fragment)
            R.id.rbTrend -> CityWeatherFragment.showFifteenTrend(fragment)
        }
    }
}
