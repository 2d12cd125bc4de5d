package app.animation

import android.view.animation.Animation
import com.zalnevan.weather.module.synopticbg.SynopticBackground
import com.zalnevan.weather.module.synopticbg.dynamic.DynamicBackground
import android.view.View

/**
 *
 * 动态背景动画结束监听器
 */
internal class DynamicBackgroundAnimListener(private val background: DynamicBackground) :
    SynopticBackground.AnimationListenerAdapter() {

    /**
     * Runs when the animation ends: stops the Lottie animation (if any) and hides the faded view.
     */
    override fun onAnimationEnd(animation: Animation?) {
        background.lottieView?.cancelAnimation()
        background.visibility = View.GONE
    }
}
