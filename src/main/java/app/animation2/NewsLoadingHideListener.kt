/*
 * When the hide animation ends, sets the loading view to GONE and clears its loading flag.
 */
package app.animation2

import android.animation.Animator
import android.view.View
import com.zalnevan.weather.home.module.news.widget.NewsLoadingView

class NewsLoadingHideListener(val loadingView: NewsLoadingView) : NewsLoadingView.EmptyAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        loadingView.visibility = View.GONE
        loadingView.loading = false
    }
}
