/*
 * Makes the toast visible as its show animation starts; when that animation ends, schedules hide()
 * on the view after displayDuration milliseconds with postDelayed.
 */
package app.animation2

import android.animation.Animator
import android.view.View
import com.zalnevan.weather.home.module.news.widget.NewsFlowToastView

class NewsFlowToastShowListener(val toastView: NewsFlowToastView) : NewsFlowToastView.EmptyAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        toastView.postDelayed({ toastView.hide() }, toastView.displayDuration)
    }

    override fun onAnimationStart(animation: Animator) {
        toastView.visibility = View.VISIBLE
    }
}
