/*
 * Two-tab toggle between a trend tab (mode 1) and a list tab (mode 0). Setting currentMode clamps
 * the value and restyles both tabs. Each tab's click listener receives this view and 100L. A
 * ModeChangedListener from outside is only stored here; nothing in this class calls it.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnevan.weather.R
import lib.weather.app.home.module.main.widget.ListTabClickListener
import lib.weather.app.home.module.main.widget.TrendTabClickListener
import dranerel.weather.R as LayoutR

class FifteenSwitchView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        View.inflate(context, LayoutR.layout.fifteen_view_switch_layout, this)
        findViewById<TextView>(R.id.fifteen_switch_trend_view)?.setOnClickListener(TrendTabClickListener(this, 100L))
        findViewById<TextView>(R.id.fifteen_switch_list_view)?.setOnClickListener(ListTabClickListener(this, 100L))
    }

    interface ModeChangedListener {
        fun onModeChanged(newMode: Int)
    }

    var modeChangedListener: ModeChangedListener? = null

    /**
     * The initializer sets the field directly and skips the setter, so the tabs keep their layout
     * styling until the first assignment. Any value other than 1 is stored as 0; for example, 5
     * becomes 0. The setter never notifies modeChangedListener.
     */
    var currentMode: Int = 0
        set(value) {
            field = if (value == 1) 1 else 0
            updateTabStyles()
        }

    fun updateTabStyles() {
        // 文本样弍处理
        if (currentMode == 1) {
            findViewById<TextView>(R.id.fifteen_switch_trend_view)?.setTextColor(Color.parseColor("#4791FF"))
            findViewById<TextView>(R.id.fifteen_switch_list_view)?.setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.fifteen_switch_trend_view)?.setBackgroundResource(LayoutR.drawable.fifteen_view_select_bg)
            findViewById<TextView>(R.id.fifteen_switch_list_view)?.setBackgroundResource(LayoutR.drawable.fifteen_view_unselect_bg)
        } else {
            findViewById<TextView>(R.id.fifteen_switch_list_view)?.setTextColor(Color.parseColor("#4791FF"))
            findViewById<TextView>(R.id.fifteen_switch_trend_view)?.setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.fifteen_switch_list_view)?.setBackgroundResource(LayoutR.drawable.fifteen_view_select_bg)
            findViewById<TextView>(R.id.fifteen_switch_trend_view)?.setBackgroundResource(LayoutR.drawable.fifteen_view_unselect_bg)
        }
    }

    fun setOnModeChangedListener(listener: ModeChangedListener?) {
        this.modeChangedListener = listener
    }

}
