/*
 * Shows a forty-day rain and snow summary. The constructor inflates the layout, bolds the title
 * and forwards see-more taps to the registered listener. setFortyWeatherData counts the days from
 * today onward by kind of precipitation. It writes a count text into the see-more view, or hides
 * that view when no day qualifies, then passes the whole list and selectTime to the embedded
 * FortyRainTrendView. If that trend view has no size yet, the list is kept in its pendingData and
 * drawn once the view is sized.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnevan.weather.R
import core.app.base.common.font.AppFonts
import app.log.AppUtils
import core.app.base.data.model.weather.bean.DailyWeather
import java.util.Calendar

class FortyForecastRainView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
       inflate(context, dranerel.weather.R.layout.forty_forecast_rain_view, this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.forty_forecast_rain_title_text_view)?.typeface = AppFonts.typefaceMediumBold
        findViewById<TextView>(R.id.forty_forecast_rain_see_more_view)?.setOnClickListener {
            // Taps do nothing until setOnRainWeatherListener supplies a listener.
            rainListener?.onSeeMoreClick()
        }
    }

    /**
     * 相对于选中的时间
     */
    var selectTime = 0L
    /**
     * 40日内是否有雨雪
     */
    private var hasRain = true

    private val format = "%s"

    fun setFortyWeatherData(list: List<DailyWeather>?) {
        if (list == null || list.isEmpty()) {
            return
        }

        // Each day lands in at most one list because rain is tested first, then snow, then
        // special, so a day flagged as both rain and snow counts only as rain.
        val rainList = arrayListOf<DailyWeather>()
        val snowList = arrayListOf<DailyWeather>()
        val specialList = arrayListOf<DailyWeather>()

        val calendar = Calendar.getInstance()
        for (i in list.indices) {
            val timeMillis = calendar.timeInMillis
            val diff = AppUtils.daysBetween(timeMillis, list[i]?.dateMillis())
            // Only days whose difference from now is zero or more are counted; earlier days in the
            // list are skipped.
            if (diff >= 0) {
                if (list[i].hasRainOrSnow() && list[i].isRain()) {
                    rainList.add(list[i])
                } else if (list[i].hasRainOrSnow() && list[i].isSnow()) {
                    snowList.add(list[i])
                } else if (list[i].hasRainOrSnow() && list[i].isSpecial()) {
                    specialList.add(list[i])
                }
            }
        }

        // A single-kind text is used when no special day exists and rain and snow are not both
        // present. For example, 3 rain days and 0 snow days give the rain text with 3, while 3
        // rain days and 2 snow days give the combined text with 5.
        val showTextValue = if (specialList.isEmpty() && (rainList.isEmpty() || snowList.isEmpty())) {
            if (rainList.isNotEmpty()) {
                // 有雨
                hasRain = true
                findViewById<TextView>(R.id.forty_forecast_rain_see_more_view)?.visibility = View.VISIBLE

                val rainSize = rainList.size
                "$rainSize天有雨"
            } else if (snowList.isNotEmpty()) {
                // 有雪
                hasRain = true
                findViewById<TextView>(R.id.forty_forecast_rain_see_more_view)?.visibility = View.VISIBLE

                val snowSize = snowList.size
                "$snowSize" + "天有雪"
            } else {
                // 不下雨
                hasRain = false
                // INVISIBLE rather than GONE keeps the see-more view's space in the layout when
                // there is nothing to report.
                findViewById<TextView>(R.id.forty_forecast_rain_see_more_view)?.visibility = View.INVISIBLE

                ""
            }
        } else {
            hasRain = true
            findViewById<TextView>(R.id.forty_forecast_rain_see_more_view)?.visibility = View.VISIBLE

            val rainSnow = specialList.size + rainList.size + snowList.size
            "$rainSnow" + "天雨雪"
        }

        // The count text is written into the see-more view itself, and an empty string is set when
        // no day qualifies.
        findViewById<TextView>(R.id.forty_forecast_rain_see_more_view)?.let {
            it.text = showTextValue
        }

        findViewById<FortyRainTrendView>(R.id.forty_forecast_rain_curve_view)?.let {
            // currentTime is set before the size check so that a deferred replay in onSizeChanged
            // uses this same selected time.
            it.currentTime = selectTime
            val time = selectTime
            if (list.isNotEmpty()) {
                // stepWidth stays 0 until the trend view's onSizeChanged runs, so data given
                // before layout is cached rather than drawn with zero slot spacing.
                if (it.stepWidth <= 0f) {
                    // 在尺寸未计算前，先缓存数据
                    it.pendingData = list
                } else {
                    // Clearing pendingData stops a later size change from replaying an older list
                    // over this one.
                    it.pendingData = null
                    it.updateWeatherData(list, time)
                }
            }
        }
    }


    private var rainListener: OnRainWeatherListener? = null

    interface OnRainWeatherListener {
        fun onSeeMoreClick()
    }

    fun setOnRainWeatherListener(listener: OnRainWeatherListener?) {
        rainListener = listener
    }
}
