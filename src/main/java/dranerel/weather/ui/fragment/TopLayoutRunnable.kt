/*
 * Resizes the fragment's top layout to a height computed by ScreenUtils.calcTopHeight from a 223dp
 * default. It then makes the weather layout visible and attaches the ad_anim animation to it. It
 * returns early when the fragment is not added or the computed height is not positive.
 */
package dranerel.weather.ui.fragment

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import dranerel.weather.R
import dranerel.weather.j.DensityUtils
import dranerel.weather.j.ScreenUtils

internal class TopLayoutRunnable(private val fragment: CityWeatherFragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded) {
            return
        }
        // 223dp is converted to pixels for the current screen density before being passed on as
        // the default.
        val defOffset = DensityUtils.dp2px(fragment.activity!!, 223F)
        val topLayout = fragment.view?.findViewById<RelativeLayout>(R.id.rl_top)
        val rlTopLayoutParams = topLayout?.layoutParams as RelativeLayout.LayoutParams
        val offset = ScreenUtils.calcTopHeight(fragment.activity!!, defOffset)
        if (offset <= 0) {
            return
        }
        rlTopLayoutParams.height = offset
        // Reassigning layoutParams makes the view request a new layout, so the changed height
        // takes effect.
        fragment.view?.findViewById<RelativeLayout>(R.id.rl_top)?.layoutParams = rlTopLayoutParams

        fragment.view?.findViewById<RelativeLayout>(R.id.rlWeather)?.animation
        fragment.view?.findViewById<RelativeLayout>(R.id.rlWeather)?.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(fragment.activity!!, R.anim.ad_anim)
        fragment.view?.findViewById<RelativeLayout>(R.id.rlWeather)?.animation = animation
    }
}
