/*
 * An AppCompat text view that sends each enabled and pressed change to an AlphaViewHelper, built
 * from the view's own attributes and default style; the two setters change the helper's press and
 * disable flags at run time.
 */
package com.zalnevan.jbui.alpha

import ui.alpha.AlphaViewHelper
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class JBUIAlphaTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Assigned only after the AppCompatTextView constructor has returned, as Kotlin runs property
     * initializers after it.
     */
    val alphaHelper = AlphaViewHelper(this).apply { init(context, attrs, defStyleAttr) }

    fun setChangeAlphaWhenPress(changeAlpha: Boolean) {
        alphaHelper.changeAlphaWhenPress = changeAlpha
    }

    @Suppress("UNNECESSARY_SAFE_CALL")
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The superclass constructor may call this before alphaHelper is assigned.
        alphaHelper?.updateAlpha(this, enabled)
    }

    /**
     * Super runs first, so the view's pressed state is already stored when the helper is called.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyAlpha(this, pressed)
    }

    fun setChangeAlphaWhenDisable(changeAlpha: Boolean) {
        alphaHelper.setChangeAlphaWhenDisable(changeAlpha)
    }
}
