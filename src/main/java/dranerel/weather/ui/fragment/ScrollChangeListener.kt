/*
 * Fades in a blue tint on the fragment's render-script view as the scroll view moves, using the
 * 24h section's measured height as the fade distance. At the top the view is hidden, past that
 * height the tint is held at alpha 120, and in between alpha grows with the scrolled fraction and
 * is capped at 120.
 */
package dranerel.weather.ui.fragment

import android.graphics.Color
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.RelativeLayout
import dranerel.weather.R

internal class ScrollChangeListener(private val fragment: CityWeatherFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(scrollView: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val h = fragment.view?.findViewById<RelativeLayout>(R.id.rl_24h)?.measuredHeight
        // Nothing changes while the fragment view or the 24h layout is absent.
        if (h != null) {
            if (scrollY > 0) {
                when {
                    // An h of 0 never reaches the division below, since any positive scrollY
                    // exceeds it.
                    scrollY > h -> {
                        CityWeatherFragment.getRenderScriptView(fragment)?.visibility = View.VISIBLE
                        CityWeatherFragment.getRenderScriptView(fragment)?.setBackgroundColor(Color.argb(120, 7, 63, 173))
                    }
                    else -> {
                        CityWeatherFragment.getRenderScriptView(fragment)?.visibility = View.VISIBLE
                        // E.g. h = 400 and scrollY = 100 gives 0.25 * 245 = 61; scrollY = 200
                        // gives 122, which the cap lowers to 120.
                        val i = 1.0f * scrollY / h
                        val alpha = (i * 245).toInt()
                        if (alpha > 120) {
                            CityWeatherFragment.getRenderScriptView(fragment)?.setBackgroundColor(Color.argb(120, 7, 63, 173))
                        } else {
                            CityWeatherFragment.getRenderScriptView(fragment)?.setBackgroundColor(Color.argb(alpha, 7, 63, 173))
                        }
                    }
                }
            } else {
                CityWeatherFragment.getRenderScriptView(fragment)?.visibility = View.GONE
            }
        }
    }
}
