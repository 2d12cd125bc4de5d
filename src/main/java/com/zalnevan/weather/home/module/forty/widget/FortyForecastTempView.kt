/*
 * Sets up the forty-day temperature card: it inflates its binding into itself, applies the card
 * title typeface and forwards throttled taps on the see-more view to the registered
 * TempWeatherListener.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.FortyForecastTempViewBinding
import app.font.AppFonts

/**
 * 40天预报：温度趋势卡片
 */
class FortyForecastTempView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = FortyForecastTempViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // The listener field is read when the tap happens, so a listener set later through
        // setOnTempWeatherListener is still used. With none set, the tap does nothing.
        binding.fortyForecastTempSeeMoreView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                listener?.onClick()
            }
        })
        binding.fortyForecastTempTitleTextView.typeface = AppFonts.cardTitleTypeface
    }

    private var listener: TempWeatherListener? = null
    val format = "%s"

    fun setOnTempWeatherListener(listener: TempWeatherListener?) {
        this.listener = listener
    }

    interface TempWeatherListener {
        fun onClick()
    }
}
