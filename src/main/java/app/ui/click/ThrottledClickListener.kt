/*
 * Drops clicks that arrive within intervalMillis of the last accepted click and passes the rest to
 * onThrottledClick.
 */
package app.ui.click

import android.view.View
import kotlin.math.abs

/**
 * 单击事件的防抖动
 * @param intervalMillis 防抖动的时间
 */
abstract class ThrottledClickListener constructor(val intervalMillis: Long = 600L)
    : View.OnClickListener {

    var lastClickTime = 0L

    final override fun onClick(v: View?) {
        val nowClickTime = System.currentTimeMillis()
        // The first click always passes because lastClickTime starts at 0. With abs, a clock set
        // backwards still blocks clicks inside the window.
        if (abs(nowClickTime - lastClickTime) < intervalMillis) {
            return
        }
        lastClickTime = nowClickTime
        onThrottledClick(v)
    }

    abstract fun onThrottledClick(view: View?)

}
