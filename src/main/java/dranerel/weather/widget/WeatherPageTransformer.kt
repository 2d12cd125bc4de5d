/*
 * Fades ViewPager pages by their offset. Alpha is 1 for the centered page and falls linearly to 0
 * at one page width on either side, so position -0.25 or 0.25 gives 0.75. Pages beyond ±1 are
 * fully transparent.
 */
package dranerel.weather.widget

import android.support.v4.view.ViewPager
import android.view.View

class WeatherPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1f -> {
                page.alpha = 0f
            }

            position <= 0f -> {
                page.alpha = 1f + position
            }

            position <= 1f -> {
                page.alpha = 1f - position
            }

            else -> {
                page.alpha = 0f
            }
        }

        page.translationX = position
    }
}
