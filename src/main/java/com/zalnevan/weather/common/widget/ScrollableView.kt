package com.zalnevan.weather.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller

/**
 * Base of the canvas charts that scroll sideways (15-day curve, AQI trends): drags and flings
 * scrollX between 0 and getContentWidth() - width; the height is getViewHeight(). Scroll states
 * are 0 idle, 1 dragging and 2 settling, as RecyclerView's.
 */
abstract class ScrollableView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    interface OnScrollListener {
        fun onScrollStateChanged(view: ScrollableView?, newState: Int)
    }

    protected val scroller = Scroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var lastX = 0f
    private var downX = 0f
    private var scrollListener: OnScrollListener? = null
    var scrollState = 0
        private set

    abstract fun getContentWidth(): Int

    abstract fun getViewHeight(): Int

    fun setOnScrollListener(listener: OnScrollListener?) {
        scrollListener = listener
    }

    fun setScrollState(state: Int) {
        if (scrollState == state) return
        scrollState = state
        scrollListener?.onScrollStateChanged(this, state)
    }

    /** Called when a fling has come to rest. */
    open fun onScrollerFinished(scroller: Scroller?) {
        setScrollState(0)
    }

    private fun maxScrollX(): Int = (getContentWidth() - width).coerceAtLeast(0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getViewHeight())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) scroller.abortAnimation()
                downX = event.x
                lastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                if (scrollState != 1 && Math.abs(event.x - downX) > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    setScrollState(1)
                }
                if (scrollState == 1) {
                    scrollTo((scrollX + (lastX - event.x).toInt()).coerceIn(0, maxScrollX()), 0)
                }
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(1000)
                val velocity = tracker.xVelocity.toInt()
                if (scrollState == 1 && Math.abs(velocity) > minFling) {
                    scroller.fling(scrollX, 0, -velocity, 0, 0, maxScrollX(), 0, 0)
                    setScrollState(2)
                    postInvalidateOnAnimation()
                } else {
                    setScrollState(0)
                }
                tracker.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            if (scroller.isFinished) onScrollerFinished(scroller) else postInvalidateOnAnimation()
        }
    }
}
