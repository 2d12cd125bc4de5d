package app.animation2

import android.animation.ValueAnimator
import com.zalnevan.weather.home.module.news.widget.NewsLoadingView

class NewsLoadingWidthListener(val loadingView: NewsLoadingView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val instance = loadingView
        if (valueAnimator != null && valueAnimator.animatedValue is Float) {
            val value = valueAnimator.animatedValue as Float
            instance.targetHeight = (instance.defaultSize * value).toInt()
            instance.requestLayout()
        }
    }
}
