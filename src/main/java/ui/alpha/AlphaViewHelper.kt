/*
 * Sets a target view's alpha for pressed and disabled states. init reads the switches and alpha
 * values from JBUIAlphaBaseView attributes. The owning view then calls applyAlpha when its pressed
 * state changes and updateAlpha when its enabled state changes. Normal alpha is 1, and pressed and
 * disabled alpha default to 0.6.
 */
package ui.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalnevan.jbui.R
import java.lang.ref.WeakReference

/**
 * <p> 具备按压、禁用透明度渐变的 -> 业务帮助类 </p>
 */
class AlphaViewHelper(target: View) {
    /**
     * Held weakly so the helper does not keep the view alive; every method returns early once the
     * view is collected.
     */
    var targetRef: WeakReference<View> = WeakReference(target)

    var pressedEnabled = false
    @JvmField var disabledEnabled = false

    var normalAlpha = 1f
    var pressedAlpha = 0.6f
    var disabledAlpha = 0.6f

    // the names the JBUIAlpha* views use
    var changeAlphaWhenPress: Boolean
        get() = pressedEnabled
        set(value) { pressedEnabled = value }

    fun setChangeAlphaWhenDisable(enabled: Boolean) = setDisabledEnabled(enabled)

    fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // Without a context the field defaults stay in effect.
        context ?: return
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.JBUIAlphaBaseView, defStyleAttr, 0)
            pressedEnabled = typedArray.getBoolean(R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_enable, false)
            pressedAlpha = typedArray.getFloat(R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_value, 0.6f)
            disabledEnabled = typedArray.getBoolean(R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_enable, false)
            disabledAlpha = typedArray.getFloat(R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_value, 0.6f)
            // Recycled only when every read succeeds; on a failure the values read before it are
            // kept.
            typedArray.recycle()
        } catch (throwable: Throwable) { }
    }

    fun updateAlpha(current: View, enabled: Boolean) {
        val target = targetRef.get() ?: return
        val alpha = when {
            // Example: with disabledEnabled on, disabling gives 0.6 and enabling restores 1; with
            // it off the target gets normalAlpha either way.
            disabledEnabled -> if (enabled) normalAlpha else disabledAlpha
            else -> normalAlpha
        }
        
        // When a different view reports the change, the target's enabled flag is set to match it.
        if (current != target && target.isEnabled != enabled) {
            target.isEnabled = enabled
        }
        target.alpha = alpha
    }


    fun applyAlpha(current: View, pressed: Boolean) {
        val target = targetRef.get() ?: return
        if (current.isEnabled) {
            val alpha = when {
                // The pressed alpha needs the option on, an actual press and a clickable view.
                pressedEnabled && pressed && current.isClickable -> pressedAlpha
                else -> normalAlpha
            }
            target.alpha = alpha
        } else {
            when {
                // Without disabledEnabled, a disabled view keeps whatever alpha it already had.
                disabledEnabled -> target.alpha = disabledAlpha
                else -> {}
            }
        }
    }

    fun setDisabledEnabled(enabled: Boolean) {
        disabledEnabled = enabled
        // Reapplied at once, so changing the option also updates a view that is already disabled.
        targetRef.get()?.let {
            updateAlpha(it, it.isEnabled)
        }
    }
}
