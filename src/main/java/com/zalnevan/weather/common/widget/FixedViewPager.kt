/*
 * A ViewPager that can be locked, and that logs and swallows exceptions from its touch handling.
 * Both the intercept and touch paths check forbiddenScroll first. They then call the superclass
 * inside a try/catch that returns false on any Throwable.
 */
package com.zalnevan.weather.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.log2.AppLogger

open class FixedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * When true, the pager neither intercepts nor consumes touches, so swiping cannot change
     * pages.
     */
    var forbiddenScroll = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (forbiddenScroll) {
            false
        } else {
            val handled: Boolean? = try {
                super.onInterceptTouchEvent(event)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                null
            }
            handled ?: false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (forbiddenScroll) {
            false
        } else {
            val handled: Boolean? = try {
                super.onTouchEvent(event)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                null
            }
            handled ?: false
        }
    }
}
