/*
 * When the hide animation ends, removes the toast from layout with GONE and clears shown, so the
 * view counts as hidden.
 */
package app.animation2

import android.animation.Animator
import android.view.View
import com.zalnevan.weather.home.module.news.widget.NewsFlowToastView

class NewsFlowToastHideListener(val toastView: NewsFlowToastView) : NewsFlowToastView.EmptyAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        toastView.visibility = View.GONE
        toastView.shown = false
    }
}
