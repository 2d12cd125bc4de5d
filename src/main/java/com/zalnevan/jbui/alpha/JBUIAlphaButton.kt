/*
 * A button that passes every enabled and pressed change on to an AlphaViewHelper, built from the
 * same attributes and default style as the button, while the two setters change the helper's press
 * and disable flags at run time.
 */
package com.zalnevan.jbui.alpha

import ui.alpha.AlphaViewHelper
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class JBUIAlphaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Public, so callers can reach the helper directly as well as through the setters below.
     */
    val alphaHelper = AlphaViewHelper(this).apply { init(context, attrs, defStyleAttr) }

    fun setChangeAlphaWhenPress(changeAlpha: Boolean) {
        alphaHelper.changeAlphaWhenPress = changeAlpha
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The superclass constructor may call this before alphaHelper is assigned.
        @Suppress("UNNECESSARY_SAFE_CALL")
        alphaHelper?.updateAlpha(this, enabled)
    }

    /**
     * Super runs first, so the view has already stored its new pressed state when the helper is
     * called.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyAlpha(this, pressed)
    }

    fun setChangeAlphaWhenDisable(changeAlpha: Boolean) {
        alphaHelper.setChangeAlphaWhenDisable(changeAlpha)
    }
}
