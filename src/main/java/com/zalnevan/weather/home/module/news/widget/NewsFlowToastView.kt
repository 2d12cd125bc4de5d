/*
 * Text view used as an in-feed notice whose height is driven by animation. onMeasure always forces
 * its height to targetHeight, which starts at 0 and is never changed within this class. showToast
 * runs a 300 ms 0-to-1 animator with height and show listeners. hide runs a 300 ms 1-to-0 animator
 * with width and hide listeners. Both listener sets receive this view.
 */
package com.zalnevan.weather.home.module.news.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.animation2.NewsFlowToastHeightListener
import app.animation2.NewsFlowToastHideListener
import app.animation2.NewsFlowToastShowListener
import app.animation2.NewsFlowToastWidthListener
import app.ui.DisplayUtils

class NewsFlowToastView : AppCompatTextView {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val displayDuration = 2000L
    /**
     * 36 dp converted to whole pixels.
     */
    val defaultHeight: Int = DisplayUtils.dpToPx(36f).toInt()
    var targetHeight: Int = DEFAULT_FLAG
    var shown: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced by an exact height of targetHeight, which starts at
        // 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY))
    }

    fun showToast(string: String?) {
        // Null or empty text is ignored. New text replaces the current text even while shown, but
        // the open animation runs only when shown is false. shown is set here and never cleared in
        // this class.
        if (string.isNullOrEmpty()) return
        setText(string)
        if (shown) return
        shown = true
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
        animator.addUpdateListener(NewsFlowToastHeightListener(this))
        animator.addListener(NewsFlowToastShowListener(this))
        animator.start()
    }

    /** Folds the toast away (300 ms); the next showToast may show it again. */
    fun hide() {
        val animator = ValueAnimator.ofFloat(1f, 0f).setDuration(300)
        animator.addUpdateListener(NewsFlowToastWidthListener(this))
        animator.addListener(NewsFlowToastHideListener(this))
        animator.start()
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
