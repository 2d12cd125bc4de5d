package app.weather.background

import android.view.animation.Animation
import com.zalnevan.weather.module.synopticbg.SynopticBackground
import com.zalnevan.weather.module.synopticbg.quiescent.QuiescentBackground
import android.view.View

/**
 * Hides the faded background when the animation ends. This pairs with the start listener,
 * which shows the image.
 */
class BackgroundAnimationEndListener(
    private val background: QuiescentBackground
) : SynopticBackground.AnimationListenerAdapter() {

    override fun onAnimationEnd(animation: Animation?) {
        background.visibility = View.GONE
    }
}
