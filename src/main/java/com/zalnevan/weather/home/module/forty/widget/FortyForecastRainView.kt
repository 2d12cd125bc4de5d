/*
 * Fills the forty-day rain and snow card. setFortyWeatherData sorts the days from today onward
 * into rain, snow and mixed groups, writes a count summary into the see-more text, and passes the
 * whole list to the embedded FortyRainTrendView. A see-more tap reaches the RainWeatherListener
 * only while clickEnabled is true. setFortyWeatherData turns that flag off when no day qualifies.
 * The trend view cannot use the data before its width is known, so the list is parked in its
 * pendingData until its onSizeChanged runs.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.FortyForecastRainViewBinding
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import app.log.AppUtils
import app.font.AppFonts
import java.util.ArrayList
import java.util.Calendar

/**
 * 40天预报：雨雪趋势卡片
 */
class FortyForecastRainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = FortyForecastRainViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: RainWeatherListener? = null
    val format = "%s"

    private var clickEnabled = true
    /**
     * Passed to the trend view as referenceTime, and the column on the same day as this time
     * becomes the selected one.
     */
    var lastSelectTime: Long = 0
    init {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.fortyForecastRainSeeMoreView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                if (clickEnabled) {
                    listener?.onClick()
                }
            }
        })
        binding.fortyForecastRainTitleTextView.typeface = AppFonts.cardTitleTypeface
    }

    /**
     * 设置40天天气数据
     *
     * @param data 40天天气数据
     */
    fun setFortyWeatherData(data: List<DailyWeather>?) {
        // A null or empty list returns early, so the summary text, the visibility and the chart
        // keep what the previous call set.
        if (data.isNullOrEmpty()){
            return
        }
        val rainWeatherList = ArrayList<DailyWeather>()
        val snowWeatherList = ArrayList<DailyWeather>()
        val rainSnowWeatherList = ArrayList<DailyWeather>()
        val startCalendar = Calendar.getInstance()
        //方式一：检测雨/雪/雨夹雪的信息
        for (day in data) {
            // Days whose day difference from now is negative, meaning before today, are not
            // counted.
            if (AppUtils.daysBetween(startCalendar.timeInMillis, day.time) < 0) {
               continue
            }
            // Each day lands in at most one list, checked rain first, then snow, then mixed. A day
            // failing hasAllConditions is counted nowhere.
            if (day.hasAllConditions() && day.isRain) {
                rainWeatherList.add(day)
                continue
            }
            if (day.hasAllConditions() && day.isSnow) {
                snowWeatherList.add(day)
                continue
            }
            if (day.hasAllConditions() && day.isRainSnowMixed) {
                rainSnowWeatherList.add(day)
                continue
            }
        }

        //方式一：按照数量展示，
        val ss:String
        // The per-type text is used only with no mixed day and at most one of rain or snow
        // present. For example, 3 rain days and nothing else gives "3天有雨", while 2 rain plus 1
        // snow goes to the else branch and gives "3天雨雪".
        if (rainSnowWeatherList.isEmpty() && (rainWeatherList.isEmpty() || snowWeatherList.isEmpty())){
            if (!rainWeatherList.isEmpty()) {
                clickEnabled = true
                binding.fortyForecastRainSeeMoreView.visibility = VISIBLE
                ss = "${rainWeatherList.size}天有雨"
            } else if (!snowWeatherList.isEmpty()) {
                clickEnabled = true
                binding.fortyForecastRainSeeMoreView.visibility = VISIBLE
                ss = "${snowWeatherList.size}天有雪"
            } else {
                clickEnabled = false
                // INVISIBLE rather than GONE keeps the see-more view's space in the layout.
                binding.fortyForecastRainSeeMoreView.visibility = INVISIBLE
                ss = ""
            }
        }else{
            clickEnabled = true
            binding.fortyForecastRainSeeMoreView.visibility = VISIBLE
            ss = "${rainSnowWeatherList.size + rainWeatherList.size + snowWeatherList.size}天雨雪"
        }
        binding.fortyForecastRainSeeMoreView.text = ss
        binding.fortyForecastRainCurveView.apply {
            referenceTime = lastSelectTime
            if (data.isEmpty()) {
                return@apply
            }
            // dayWidth stays 0 until the trend view's first onSizeChanged, so the list waits in
            // pendingData and is drawn with referenceTime once the width arrives.
            if (dayWidth <= 0f) {
                // 宽度未初始化，保存数据等待 onSizeChanged
                pendingData = data
                return@apply
            }
            // 宽度已就绪，清除待处理数据并直接渲染
            pendingData = null
            setData(data, referenceTime)
        }
    }

    fun setOnRainWeatherListener(select: RainWeatherListener?) {
        this.listener = select
    }

    interface RainWeatherListener {
        fun onClick()
    }
}
