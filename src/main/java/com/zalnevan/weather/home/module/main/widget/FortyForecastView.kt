/*
 * Shows the forty-day forecast card: a bold title, a description with highlighted values, a curve
 * of the days and a "see more" label whose click goes to a SeeMoreClickListener built with this
 * view. setDescription fills each "%s" in the description message with one of its replace keys and
 * makes each inserted key larger and bold. setFortyWeatherData picks the label and its visibility
 * from fortyWeatherType and the rain and snow flags of the days, then hands the full list to the
 * curve view. Set fortyWeatherType before calling setFortyWeatherData, because the label is chosen
 * from it at that moment.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import core.weather.app.common.font.FontHolder
import core.weather.app.data.weather.model.item.DailyWeatherItem
import core.weather.app.data.weather.model.item.ForecastDescription
import core.weather.app.home.main.widget.listener.SeeMoreClickListener
import dranerel.weather.R
import kotlinx.android.synthetic.main.forty_forecast_view.view.*

/**
 * 40日预报视图
 */
class FortyForecastView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var onSeeMoreListener: OnSeeMoreListener? = null
    var onRainWeatherListener: OnRainWeatherListener? = null
    // Read only inside setFortyWeatherData; the value 2 switches the label to a rain and snow
    // summary, and any other value shows the fixed details label.
    var fortyWeatherType: Int = 1
    // Updated only in the type 2 branch of setFortyWeatherData; the other branch makes the label
    // visible but leaves this flag as it was.
    var seeMoreVisible: Boolean = true
    // Marker in the description message that each replace key takes, in order.
    private val placeholder = "%s"

    init {
        inflate(context, R.layout.forty_forecast_view, this)
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        forty_forecast_title_text_view?.typeface = FontHolder.TYPE_BOLD
        // Every tap on the see-more label goes to this listener, which is given this view.
        forty_forecast_see_more_view?.setOnClickListener(SeeMoreClickListener(this@FortyForecastView))
    }

    interface OnRainWeatherListener {
        fun onRainWeatherClicked()
    }

    interface OnSeeMoreListener {
        fun onItemSelected(day: Long?)
    }

    fun setDescription(description: ForecastDescription?) {
        forty_forecast_description_text_view?.let { textView ->
            var builder: SpannableStringBuilder? = null
            var msg = description?.msg
            val replaces = description?.replaces
            // A null or empty message leaves builder null, so the text view is cleared below.
            if (msg?.isNotEmpty() == true) {
                if (replaces == null || replaces.isEmpty()) {
                    builder = SpannableStringBuilder(msg ?: "")
                } else {
                    builder = SpannableStringBuilder(msg ?: "")
                    // Example: msg "A %s B %s" with keys ["3","5"]: the first "%s" is at 2,
                    // builder becomes "A 3 B %s" with spans on 2..3 and msg is updated the same
                    // way; the next "%s" is then found at 6. Keeping msg in step with builder
                    // keeps the indices valid. Keys left over after the last "%s" are skipped.
                    for (key in replaces) {
                        // 1. replace builder
                        val start = msg?.indexOf(placeholder) ?: -1
                        if (start == -1) {
                            continue
                        }
                        val end = start + placeholder.length

                        builder?.apply {
                            replace(start, end, key)
                            val keyEnd = start + key.length
                            // Both spans cover only the inserted key; the size is 23 in dip units.
                            setSpan(AbsoluteSizeSpan(23, true), start, keyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StyleSpan(Typeface.BOLD), start, keyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // 2. replace msg
                        msg = msg?.replaceFirst(
                            placeholder, key,
                            ignoreCase = false
                        )
                    }
                }
            }
            // Replaces any earlier text, or clears it when builder is null.
            textView.text = builder
        }
    }

    fun setFortyWeatherData(fortyWeather: List<DailyWeatherItem>?) {
        // A null or empty list returns early and leaves the label and the curve as they were.
        if (fortyWeather == null || fortyWeather.isEmpty()) {
            return
        }
        if (fortyWeatherType == 2) {
            val rainList = ArrayList<DailyWeatherItem>()
            val snowList = ArrayList<DailyWeatherItem>()
            val rainSnowList = ArrayList<DailyWeatherItem>()
            for (index in fortyWeather.indices) {
                // Only valid days count: rainSnow 1 goes to the rain list, 2 to the snow list, 3
                // to the mixed list, and any other value is dropped.
                if (fortyWeather[index].isValid && fortyWeather[index].rainSnow == 1) {
                    rainList.add(fortyWeather[index])
                } else if (fortyWeather[index].isValid && fortyWeather[index].rainSnow == 2) {
                    snowList.add(fortyWeather[index])
                } else if (fortyWeather[index].isValid && fortyWeather[index].rainSnow == 3) {
                    rainSnowList.add(fortyWeather[index])
                }
            }
            val rainTextStr = when {
                // The mixed label wins over the single ones: one rain day plus one snow day, with
                // no day flagged 3, still picks it.
                rainSnowList.isNotEmpty() || (rainList.isNotEmpty() && snowList.isNotEmpty()) -> {
                    seeMoreVisible = true
                    forty_forecast_see_more_view?.visibility = View.VISIBLE
                    "雨雪日期"
                }
                rainList.isNotEmpty() -> {
                    seeMoreVisible = true
                    forty_forecast_see_more_view?.visibility = View.VISIBLE
                    "雨天日期"
                }
                snowList.isNotEmpty() -> {
                    seeMoreVisible = true
                    forty_forecast_see_more_view?.visibility = View.VISIBLE
                    "雪天日期"
                }
                else -> {
                    seeMoreVisible = false
                    // INVISIBLE keeps the label's space in the layout while hiding it.
                    forty_forecast_see_more_view?.visibility = View.INVISIBLE
                    ""
                }
            }
            forty_forecast_see_more_view?.text = rainTextStr
        } else {
            forty_forecast_see_more_view?.visibility = View.VISIBLE
            forty_forecast_see_more_view?.text = "查看详情"
        }
        // The curve gets the whole list, not the filtered rain and snow days.
        forty_forecast_curve_view?.setFortyWeatherData(fortyWeather)
    }

}
