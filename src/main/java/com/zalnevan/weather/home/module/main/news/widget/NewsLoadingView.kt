/*
 * Shows a loading footer for a news flow. The constructor inflates its layout. show() runs a 300
 * ms animation from 0 to 1, and hide() runs a 50 ms animation from 1 to 0; each passes this view
 * to its update and lifecycle listeners. loadingActive guards both calls, and onMeasure forces the
 * height to currentHeight, so the view's size is whatever currentHeight holds when layout runs.
 */
package com.zalnevan.weather.home.module.main.news.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import dranerel.weather.R
import lib.weather.app.home.module.main.news.widget.HideAnimatorListener
import lib.weather.app.home.module.main.news.widget.HideUpdateListener
import lib.weather.app.home.module.main.news.widget.ShowAnimatorListener
import lib.weather.app.home.module.main.news.widget.ShowUpdateListener
import app.ui.DisplayUtils

class NewsLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val contentHeight = DisplayUtils.dpToPx(36f).toInt()

    // onMeasure 中使用的高度
    var currentHeight = 0
    /**
     * show() sets this to true before its animation starts, so a second show() returns at once;
     * hide() reads it but never clears it itself.
     */
    var loadingActive = false

    init {
        View.inflate(context, R.layout.news_flow_loading_view, this)
    }

    fun show() {
        if (loadingActive) {
            return
        }
        loadingActive = true

        val startValue = 0f
        val endValue = 1f

        val valueAnimator: ValueAnimator = ObjectAnimator.ofFloat(startValue, endValue).setDuration(300)
        valueAnimator.addUpdateListener(ShowUpdateListener(this))
        valueAnimator.addListener(ShowAnimatorListener(this))
        valueAnimator.start()
    }

    fun hide() {
        // If show() never ran, nothing animates and the view is just hidden.
        if (!loadingActive) {
            // 不显示
            visibility = GONE
            return
        }

        val startValue = 1f
        val endValue = 0f

        val valueAnimator: ValueAnimator = ObjectAnimator.ofFloat(startValue, endValue).setDuration(50)
        valueAnimator.addUpdateListener(HideUpdateListener(this))
        valueAnimator.addListener(HideAnimatorListener(this))
        valueAnimator.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // EXACTLY ignores the parent's height limit; while currentHeight is still 0, the view
        // measures zero pixels tall.
        val heightSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * Every callback is empty, so a subclass overrides only the ones it needs.
     */
    open class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }

}
