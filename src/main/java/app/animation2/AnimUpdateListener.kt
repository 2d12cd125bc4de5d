/*
 * Routes one animator's frame updates to a view picked by the integer type. Type 0 feeds the
 * animated fraction to a CircleBallAnimView as progress and redraws it. Any other type scales a
 * NewsLoadingView's height and relayouts it.
 */
package app.animation2

import android.animation.ValueAnimator
import android.view.View
import com.zalnevan.weather.home.module.news.widget.CircleBallAnimView
import com.zalnevan.weather.home.module.news.widget.NewsLoadingView

class AnimUpdateListener(val target: View, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                (target as CircleBallAnimView).progress = valueAnimator.animatedFraction
                target.invalidate()
            }
            else -> {
                val instance = target as NewsLoadingView
                if (valueAnimator.animatedValue is Float) {
                    val value = valueAnimator.animatedValue as Float
                    // Example: defaultSize 120 and value 0.5 give targetHeight 60; toInt truncates
                    // fractions.
                    instance.targetHeight = (instance.defaultSize * value).toInt()
                    instance.requestLayout()
                }
            }
        }
    }
}
