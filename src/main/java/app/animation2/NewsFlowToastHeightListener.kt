/*
 * Sets the toast's targetHeight to defaultHeight times each Float animated value, truncated to
 * Int, then requests a layout so the height follows the animator; other value types are ignored.
 */
package app.animation2

import android.animation.ValueAnimator
import com.zalnevan.weather.home.module.news.widget.NewsFlowToastView

class NewsFlowToastHeightListener(val toastView: NewsFlowToastView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (valueAnimator.animatedValue is Float) {
            val value = valueAnimator.animatedValue as Float
            toastView.targetHeight = (toastView.defaultHeight * value).toInt()
            toastView.requestLayout()
        }
    }
}
