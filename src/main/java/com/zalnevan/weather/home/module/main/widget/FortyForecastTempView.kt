/*
 * Hosts the forty-day temperature section. The constructor inflates its layout, stretches it to
 * the parent's width with wrapped height, sets the title to the medium-bold font and routes taps
 * on the see-more view to whatever OnTempWeatherListener is registered.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnevan.weather.R
import core.app.base.common.font.AppFonts

class FortyForecastTempView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, dranerel.weather.R.layout.forty_forecast_temp_view, this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.forty_forecast_temp_title_text_view)?.typeface = AppFonts.typefaceMediumBold
        findViewById<TextView>(R.id.forty_forecast_temp_see_more_view)?.setOnClickListener {
            tempListener?.onSeeMoreClick()
        }
    }

    /**
     * 相对于选中的时间
     */
    var selectTime = 0L

    private val format = "%s"

    /**
     * Stays null until setOnTempWeatherListener is called, and passing null there makes see-more
     * taps do nothing.
     */
    private var tempListener: OnTempWeatherListener? = null

    interface OnTempWeatherListener {
        fun onSeeMoreClick()
    }

    fun setOnTempWeatherListener(listener: OnTempWeatherListener?) {
        tempListener = listener
    }
}
