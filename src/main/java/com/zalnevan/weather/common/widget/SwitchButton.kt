package com.zalnevan.weather.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * On/off switch of the setting and widget screens. setCheckedImmediatelyNoEvent shows a stored state
 * without animating and without telling the listener, so restoring a setting does not save it again.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : Switch(context, attrs, defStyleAttr) {

    private var checkedListener: OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    fun setCheckedImmediatelyNoEvent(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        jumpDrawablesToCurrentState()
        super.setOnCheckedChangeListener(checkedListener)
    }
}
