/*
 * Hands vertical scrolling between this list and a nested scrolling child on the fly. Each event
 * is compared with a copy of the previous one: an upward drag at the bottom of this list switches
 * to the child, and a downward drag takes scrolling back when the child reports canNestScroll. On
 * each switch the current event is rewritten as ACTION_DOWN, and onInterceptTouchEvent reads the
 * two flags to let events through to the child or to take them.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestRecyclerView : RecyclerView {

    /**
     * While true, onInterceptTouchEvent returns false so children keep receiving the events.
     */
    @JvmField
    var dispatchToChild = false
    /**
     * One-shot flag: the next onInterceptTouchEvent returns true once and clears it.
     */
    @JvmField
    var interceptPending = false

    /**
     * Copy of the previous DOWN or MOVE event; it is replaced on every such event, so dx and dy
     * are per-event steps.
     */
    @JvmField
    var lastDownEvent: MotionEvent? = null
    @JvmField
    var nestScrollChild: NestScrollChild? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) {
            return false
        }
        var requestDisallow = false
        val lastDownEvent = this.lastDownEvent
        if (lastDownEvent != null) {
            val dx = e.x - lastDownEvent.x
            val dy = e.y - lastDownEvent.y
            val nestScrollChild = nestScrollChild
            if (nestScrollChild != null && abs(dy) > 0f) {
                // A positive dy means the finger moved down since the last event; the child yields
                // only on a mostly vertical step, for example dy = 12 with dx = 3.
                if (dy > 0f) {
                    if (abs(dy) > abs(dx) && nestScrollChild.canNestScroll() && dispatchToChild) {
                        dispatchToChild = false
                        interceptPending = true
                        requestDisallow = true
                    }
                } else if (!canScrollVertically(1) && !dispatchToChild) {
                    dispatchToChild = true
                    requestDisallow = true
                }
            }
        }

        when {
            e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE -> {
                this.lastDownEvent?.recycle()
                // A copy is stored because the framework may reuse e after dispatch; the old copy
                // is recycled first so copies are not leaked.
                this.lastDownEvent = MotionEvent.obtain(e)
            }
            else -> {
                // Any other action, such as UP or CANCEL, ends the gesture, so the next comparison
                // starts fresh.
                lastDownEvent?.recycle()
                this.lastDownEvent = null
            }
        }
        // Restart the gesture as a fresh ACTION_DOWN when scrolling changes hands
        if (requestDisallow) {
            // The stored copy was taken above, so it keeps the real action while the dispatched
            // event becomes a new ACTION_DOWN.
            e.action = MotionEvent.ACTION_DOWN
        }
        return super.dispatchTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (interceptPending) {
            interceptPending = false
            return true
        } else if (dispatchToChild) {
            return false
        }
        return super.onInterceptTouchEvent(e)
    }

    fun setNestScrollChild(child: NestScrollChild?) {
        nestScrollChild = child
    }

    fun setDispatchToChild(dispatchToChild: Boolean) {
        this.dispatchToChild = dispatchToChild
    }

    /**
     * Returning true lets the outer list take scrolling back on a downward drag while the child
     * owns the gesture.
     */
    interface NestScrollChild {
        fun canNestScroll(): Boolean
    }

}
