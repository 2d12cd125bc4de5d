/*
 * A text view whose showText sets the text and, when not already shown, starts a 300 ms animator
 * from 0 to 1 handed to the ToastFadeIn listeners. The static fadeOut runs the reverse animator
 * and clears isShown at its end. While isShown is set, new text replaces the old without
 * restarting the animator.
 */
package com.zalnevan.weather.home.module.main.news.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View

import app.ui.DisplayUtils

import kotlin.jvm.JvmOverloads

class NewsFlowToastView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val displayDuration = 2000L
    private val bottomOffset = DisplayUtils.dpToPx(36f).toInt()
    private var isShown = false
    private var fixedWidth = 0


    fun showText(content: String?) {
        // Null or empty content is ignored and leaves both the text and isShown unchanged.
        if (content.isNullOrEmpty()) return
        text = content
        if (!isShown) {
            isShown = true
            val animator = ObjectAnimator.ofFloat(0f, 1f).setDuration(300)
            animator.addUpdateListener(ToastFadeInUpdateListener(this))
            animator.addListener(ToastFadeInListener(this))
            animator.start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        @JvmStatic
        fun fadeOut(view: NewsFlowToastView) {
            val animator = ObjectAnimator.ofFloat(1f, 0f).setDuration(300)
            animator.addUpdateListener(ToastFadeOutUpdateListener(view))
            animator.addListener(ToastFadeOutListener(view))
            // Clearing isShown only on end lets the next showText start the opening animator
            // again.
            animator.addListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animator: Animator?) {
                    view.isShown = false
                }
            })
            animator.start()
        }
    }

    /**
     * A no-op base for AnimatorListener, so subclasses such as the one in fadeOut override only
     * the callback they need.
     */
    open class EmptyAnimatorListener : Animator.AnimatorListener {

        override fun onAnimationRepeat(animator: Animator?) {
        }

        override fun onAnimationEnd(animator: Animator?) {
        }

        override fun onAnimationCancel(animator: Animator?) {
        }

        override fun onAnimationStart(animator: Animator?) {
        }
    }
}
