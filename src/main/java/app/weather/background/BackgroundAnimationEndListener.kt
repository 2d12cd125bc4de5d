package app.weather.background

import android.view.animation.Animation
import com.zalnevan.weather.module.synopticbg.SynopticBackground
import com.zalnevan.weather.module.synopticbg.quiescent.QuiescentBackground
import com.dordenia.common.utils.ChartUtils

/**
 * Calls ChartUtils.hideBackground when the animation ends. This pairs with the start listener,
 * which shows the image.
 */
class BackgroundAnimationEndListener(
    private val background: QuiescentBackground
) : SynopticBackground.AnimationListenerAdapter() {

    override fun onAnimationEnd(animation: Animation?) {
        ChartUtils.hideBackground(background)
    }
}
