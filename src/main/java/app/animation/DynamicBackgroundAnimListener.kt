package app.animation

import android.view.animation.Animation
import com.zalnevan.weather.module.synopticbg.SynopticBackground
import com.zalnevan.weather.module.synopticbg.dynamic.DynamicBackground
import com.dordenia.common.utils.ChartUtils

/**
 *
 * 动态背景动画结束监听器
 */
internal class DynamicBackgroundAnimListener(private val background: DynamicBackground) :
    SynopticBackground.AnimationListenerAdapter() {

    /**
     * Runs when the animation ends; if lottieView is null, only the finish hook runs.
     */
    override fun onAnimationEnd(animation: Animation?) {
        background.lottieView?.a()
        ChartUtils.onAnimationFinished(background)
    }
}
