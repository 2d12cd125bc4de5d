package ui.alpha

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * The touch listener of a view that must not take touches: case 0 is a disabled JBUIAlphaEditText,
 * which swallows every touch so no cursor, selection or keyboard comes up.
 */
class TouchBlocker(val target: Any?, val caseId: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = caseId == 0
}
