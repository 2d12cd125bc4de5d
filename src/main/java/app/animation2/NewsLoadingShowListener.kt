/*
 * Makes the loading view visible as its show animation starts; the end of that animation changes
 * nothing here.
 */
package app.animation2

import android.animation.Animator
import android.view.View
import com.zalnevan.weather.home.module.news.widget.NewsLoadingView

class NewsLoadingShowListener(val loadingView: NewsLoadingView) : NewsLoadingView.EmptyAnimatorListener() {
    override fun onAnimationStart(animation: Animator) {
        loadingView.visibility = View.VISIBLE
    }
}
