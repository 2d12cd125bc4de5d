/*
 * Sets the loading view's targetHeight to defaultSize times each Float animated value, truncated
 * to Int, then requests a layout, matching AnimUpdateListener for any non-zero type.
 */
package app.animation2

import android.animation.ValueAnimator
import com.zalnevan.weather.home.module.news.widget.NewsLoadingView

class NewsLoadingWidthListener(val loadingView: NewsLoadingView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (valueAnimator.animatedValue is Float) {
            val value = valueAnimator.animatedValue as Float
            loadingView.targetHeight = (loadingView.defaultSize * value).toInt()
            loadingView.requestLayout()
        }
    }
}
