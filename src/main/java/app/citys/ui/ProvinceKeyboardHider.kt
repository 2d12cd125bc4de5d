/*
 * Hides the soft keyboard when the province list is dragged or scrolled, using the window token of
 * whichever view currently has focus.
 */
package app.citys.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.log2.AppLogger
import com.zalnevan.weather.module.citys.ChooseProvinceActivity

/**
 * 省份选择页滑动时隐藏键盘的触摸监听器
 */
class ProvinceKeyboardHider(private val activity: ChooseProvinceActivity) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Other actions, and null events, pass through untouched.
        when (event?.action) {
            MotionEvent.ACTION_SCROLL,
            MotionEvent.ACTION_MOVE -> {
                try {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        // With HIDE_NOT_ALWAYS, a keyboard that was originally shown with
                        // SHOW_FORCED stays visible.
                        imm.hideSoftInputFromWindow(
                            currentFocus.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                } catch (t: Throwable) {
                    // Errors are logged and swallowed, so touch handling carries on.
                    AppLogger.errorWithThrowable("Utils.runSafety", t)
                }
            }
        }
        // Returning false lets the list consume the event and keep scrolling.
        return false
    }
}
