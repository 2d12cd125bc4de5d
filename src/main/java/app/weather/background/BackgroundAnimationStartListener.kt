/*
 * Makes the background's image view visible when the animation starts. If imageView is null, the
 * safe call does nothing.
 */
package app.weather.background

import android.view.View
import android.view.animation.Animation
import com.zalnevan.weather.module.synopticbg.SynopticBackground
import com.zalnevan.weather.module.synopticbg.quiescent.QuiescentBackground

class BackgroundAnimationStartListener(
    private val background: QuiescentBackground
) : SynopticBackground.AnimationListenerAdapter() {

    override fun onAnimationStart(animation: Animation?) {
        background.imageView?.visibility = View.VISIBLE
    }
}
