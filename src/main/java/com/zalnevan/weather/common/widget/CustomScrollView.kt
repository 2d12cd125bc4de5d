/*
 * Reports a two-state scroll status to a listener: 1 once a touch drag has actually moved the
 * scroll position, and 0 after the touch ends. dispatchTouchEvent records the vertical offset on
 * ACTION_DOWN and compares against it on each move. It then calls setCurrentScrollState, which
 * posts the listener call onto the view's message queue. The release report is delayed by 300 ms,
 * while the drag report goes out on the next post.
 */
package com.zalnevan.weather.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class CustomScrollView : NestedScrollView {

    interface OnScrollStateListener {
        fun onScrollStateChanged(state: Int)
    }

    // 0 once the touch is released, 1 while the content is being dragged
    private var currentScrollState = 0
    var scrollStateListener: OnScrollStateListener? = null
    private var downScrollY = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun setCurrentScrollState(state: Int, delay: Long) {
        // State 1 is reported only when it changes, so many moves notify once. State 0 is posted
        // on every release, even if no drag happened.
        if (state == 0 || currentScrollState != state) {
            currentScrollState = state
            if (delay > 0) {
                // The state is read when the runnable runs, not when it is posted, so a new drag
                // within the delay makes the late call report 1.
                val runnable = Runnable { notifyScrollListenerLater(this) }
                postDelayed(runnable, delay)
            } else {
                post { notifyScrollListenerNow(this) }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                val downX: Int = scrollX
                // Only the vertical offset is kept; the move check compares against it.
                downScrollY = getScrollY()
            }

            MotionEvent.ACTION_MOVE -> {
                // Compares scroll offsets rather than finger positions, so a touch that does not
                // move the content, such as one at the end of the range, never reports 1.
                val absDetailY = abs(scrollY - downScrollY)
                if (absDetailY > 0) {
                    setCurrentScrollState(1, 0)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setCurrentScrollState(0, 300)
            }

            else -> {}
        }
        // Events are always passed on; this tracking never consumes a touch.
        return super.dispatchTouchEvent(ev)
    }

    companion object {

        private fun notifyScrollListenerNow(view: CustomScrollView) {
            view.scrollStateListener?.onScrollStateChanged(view.currentScrollState)
        }

        @JvmStatic
        fun notifyScrollListenerLater(view: CustomScrollView?) {
            view ?: return
            view.scrollStateListener?.onScrollStateChanged(view.currentScrollState)
        }
    }
}
