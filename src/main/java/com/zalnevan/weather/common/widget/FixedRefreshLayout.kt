/*
 * Wraps SmartRefreshLayout's three touch entry points so each calls the superclass handler inside
 * a try/catch. Any Throwable raised while dispatching, intercepting or handling an event is logged
 * through AppLogger and becomes false. The event is then reported as neither handled nor
 * intercepted instead of propagating.
 */
package com.zalnevan.weather.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.log2.AppLogger

class FixedRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Null marks a caught failure, and the elvis below maps it to false.
        val handled: Boolean? = try {
            super.dispatchTouchEvent(event)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        return handled ?: false
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        val handled: Boolean? = try {
            super.onInterceptTouchEvent(event)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        return handled ?: false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val handled: Boolean? = try {
            super.onTouchEvent(event)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        return handled ?: false
    }
}
