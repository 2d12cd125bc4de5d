/*
 * Frame layout that watches touches on their way to its children, and takes over the gesture when
 * a mostly vertical upward drag passes a pixel threshold, first reporting it to the registered
 * SwipeCallback. Each move is measured from the point stored on the last down event.
 */
package com.zalnevan.weather.module.desktop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import core.ListUtils
import kotlin.math.abs

/**
 * TableDescription: 自定义布局, 适配手势上滑功能
 */
class PushAdFrameLayout : FrameLayout {

    companion object {
        /** 滑动生效阈值 */
        private const val SWIPE_THRESHOLD = 30
    }

    private var downX = 0f
    private var moveX = 0f

    private var downY = 0f
    private var moveY = 0f

    /**
     * Measured in pixels, like MotionEvent coordinates, and only ever set from the constant here.
     */
    private var swipeThreshold = SWIPE_THRESHOLD

    private var callback: SwipeCallback? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        try {
            when(action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = motionEvent.x
                    downY = motionEvent.y
                }
                MotionEvent.ACTION_MOVE -> {
                    moveX = motionEvent.x
                    moveY = motionEvent.y
                    val deltaX = moveX - downX
                    val deltaY = moveY - downY
                    // A drag counts only when vertical travel exceeds horizontal travel. For
                    // example, a down at y 200 and a move to y 160 with 10 px sideways gives a
                    // deltaY of -40, which passes the 30 px threshold.
                    if (abs(deltaX) < abs(deltaY)) {
                        // 竖直滑动
                        if (deltaY < 0 && abs(deltaY) >= swipeThreshold) {
                            // 向上滑动
                            callback?.onSwipeUp(true)
                            // Returning true takes the gesture from the children, which receive
                            // ACTION_CANCEL, while later events go to this layout's onTouchEvent.
                            return true
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            if (ListUtils.DEBUG) t.printStackTrace()
        }
        // Downward, sideways or short drags fall through to FrameLayout's default, so the children
        // keep the events.
        return super.onInterceptTouchEvent(motionEvent)
    }

    fun setCallbackTouch(callback: SwipeCallback?) {
        this.callback = callback
    }

    /**
     * 监听滑动手势
     */
    interface SwipeCallback {
        fun onSwipeUp(fire: Boolean)
    }
}
