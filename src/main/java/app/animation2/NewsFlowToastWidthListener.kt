package app.animation2

import android.animation.ValueAnimator
import com.zalnevan.weather.home.module.news.widget.NewsFlowToastView

class NewsFlowToastWidthListener(val toastView: NewsFlowToastView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val instance = toastView
        if (valueAnimator != null && valueAnimator.animatedValue is Float) {
            val value = valueAnimator.animatedValue as Float
            instance.targetHeight = (instance.defaultHeight * value).toInt()
            instance.requestLayout()
        }
    }
}
