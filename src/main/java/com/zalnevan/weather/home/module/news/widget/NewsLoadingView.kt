/*
 * Frame layout holding the news_flow_loading_view layout, with its height forced in onMeasure to
 * targetHeight, which starts at 0. showLoading and hideLoading run short animators whose listeners
 * receive this view. The loading flag keeps showLoading from starting a second show animation
 * while one cycle is open. CustomRefreshHeader calls showLoading on some refresh states and
 * hideLoading when a refresh finishes.
 */
package com.zalnevan.weather.home.module.news.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import app.ui.DisplayUtils

import dranerel.weather.R

import app.animation2.AnimUpdateListener
import app.animation2.NewsLoadingHideListener
import app.animation2.NewsLoadingShowListener
import app.animation2.NewsLoadingWidthListener

class NewsLoadingView : FrameLayout {

    var targetHeight : Int = DEFAULT_FLAG
    var loading: Boolean = false
    /**
     * 36 dp converted to whole pixels.
     */
    val defaultSize: Int = DisplayUtils.dpToPx(36f).toInt()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.news_flow_loading_view, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to exactly targetHeight, starting at 0, instead of the parent's height
        // spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY))
    }

    /**
     * Runs a 300 ms 0-to-1 animator only if not already loading. loading is set before the start,
     * so rapid calls start only one animator.
     */
    fun showLoading() {
        if (!loading) {
            loading = true
            val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
            animator.addUpdateListener(AnimUpdateListener(this, 1))
            animator.addListener(NewsLoadingShowListener(this))
            animator.start()
        }
    }

    /**
     * When loading, a quick 50 ms 1-to-0 animator runs, and loading is not cleared in this class.
     * When not loading, the view is simply set to GONE with no animation.
     */
    fun hideLoading() {
        if (loading) {
            val animator =
                    ValueAnimator.ofFloat(1f, 0f).setDuration(50)
            animator.addUpdateListener(NewsLoadingWidthListener(this))
            animator.addListener(NewsLoadingHideListener(this))
            animator.start()
        } else {
            this.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * No-op callbacks, so subclasses override only the ones they need.
     */
    abstract class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) { }

        override fun onAnimationEnd(animation: Animator) { }

        override fun onAnimationCancel(animation: Animator) { }

        override fun onAnimationRepeat(animation: Animator) { }
    }
}
