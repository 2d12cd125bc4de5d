/*
 * Shows the daily forecast card either as a scrolling list or as a temperature curve, with the
 * choice kept in AppPreferences under sp_fifteen_list_mode_key. bindWeatherData turns the
 * control's daily data into DailyCurveView items and four paths, then passes the same data to
 * DailyListAdapter. updateSeeMoreButton caps how many rows the adapter shows, based on expanded.
 * The title switch flips the stored mode, relabels itself and swaps which view is visible, and
 * refreshData reapplies the stored mode later.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import home.cards.DailyCurveClickListener
import home.cards.FifteenDayItemClickListener
import home.cards.ScrollTrackListener
import home.cards.ToggleExpandClickListener
import core.ListUtils
import com.zalnevan.weather.databinding.WeatherCardViewFifteenDayBinding
import com.zalnevan.weather.home.module.main.adapter.DailyListAdapter
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import com.zalnevan.weather.home.module.main.widget.DailyCurveView
import com.dordenia.common.utils.ChartUtils
import app.log.AppUtils
import app.callbacks.DispatchRunnable
import app.font.AppFonts
import java.util.Calendar
import dranerel.weather.R
import kotlin.math.max
import kotlin.math.min
import app.log2.AppLogger
import app.report.ArrayUtils as NumberParser
import app.prefs.AppPreferences
import app.resource.util.ResourceUtils
import app.weather.ui.AqiHelper
import app.weather.ui.WeatherBackground

class FifteenDayViewCard @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(context, attributes, defStyleAttr) {

    /**
     * Inflated into this card as a property initializer, so it already exists when the init block
     * below runs.
     */
    val binding: WeatherCardViewFifteenDayBinding =
        WeatherCardViewFifteenDayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created in init and kept nullable, so every use goes through a safe call.
     */
    var adapter: DailyListAdapter? = null
    /**
     * Read by updateSeeMoreButton: false caps the adapter at 8 rows, true passes -1 instead of a
     * count.
     */
    var expanded = false

    override fun getViewCardType(): Int {
        return 4
    }

    /**
     * Has no backing field and lives only in preferences. Any stored nonzero value reads as 1, so
     * the mode is always 0 or 1; mode 1 shows the curve view.
     */
    private var fifteenListMode: Int
        get() = if (AppPreferences.getInt("sp_fifteen_list_mode_key", 0) != 0) 1 else 0
        set(mode) {
            AppPreferences.putInt("sp_fifteen_list_mode_key", mode)
        }

    /**
     * The switch label names the mode the next tap switches to, not the current one: with 0 stored
     * it shows modeLabel(1).
     */
    override fun refreshData() {
        val mode = fifteenListMode
        val toggle = toggleMode(mode)
        binding.dailyForecastTitleModeSwitchView.text = modeLabel(toggle)
        updateListVisibility(mode)
    }

    /**
     * Does nothing unless enable_advertise_text_chain_key is on. Removing switchRunnable before
     * posting it leaves one pending copy, so repeated resumes don't queue it several times. While
     * the view is loading, only the paused flag is cleared.
     */
    fun resumeTextChainAd() {
        if (AppPreferences.getBoolean("enable_advertise_text_chain_key", false)) {
            val textChainView = binding.dailyForecastTitleTextChainView
            textChainView.paused = false
            if (!textChainView.loading) {
                textChainView.removeCallbacks(textChainView.switchRunnable)
                textChainView.post(textChainView.switchRunnable)
                AppLogger.d("BaiTextChainAdView", "resumeAdvertise")
            }
        }
    }

    /**
     * When daily is null or empty, the curve view keeps its previous items and paths, and only the
     * adapter receives the new list.
     */
    fun bindWeatherData() {
        val weatherData = mViewCardControl?.weatherData
        val daily = weatherData?.daily
        val dailyCurveView = binding.dailyForecastDailyCurveView
        if (!daily.isNullOrEmpty()) {
            val todayCal = Calendar.getInstance()
            // Items are rebuilt from scratch on each call. maxTemp and minTemp start at the Int
            // extremes, so the first kept day sets both.
            dailyCurveView.items.clear()
            var maxTemp = Int.MIN_VALUE
            var minTemp = Int.MAX_VALUE
            var todayIndex = -1
            for (dayWeather in daily) {
                val cal = dayWeather.calendar
                val daysFromToday = AppUtils.daysBetweenCalendars(todayCal, cal)
                // Days before yesterday are skipped, so the curve starts at yesterday at the
                // earliest. Day -1 is marked past and day 0 is highlighted.
                if (daysFromToday >= -1L) {
                    val item = DailyCurveView.DayItem()
                    item.timestamp = cal.timeInMillis
                    item.isPast = daysFromToday < 0L
                    item.highlighted = daysFromToday == 0L
                    // Days -1, 0 and 1 get fixed labels, and later days get a weekday name from
                    // DAY_OF_WEEK (Calendar field 7). todayIndex records the position today's item
                    // is about to take in items, and is used below to split each curve.
                    val dateLabel = when (daysFromToday) {
                        -1L -> "昨天"
                        0L -> {
                            todayIndex = dailyCurveView.items.size
                            "今天"
                        }
                        1L -> "明天"
                        else -> AppUtils.weekdayName(cal.get(7), 2)
                    }
                    item.dateText = dateLabel
                    item.weekText = AppUtils.formatDate(cal.timeInMillis, "MM-dd")
                    item.isAccented = AppUtils.isWeekend(cal.get(7))
                    item.dayIcon = ResourceUtils.getDrawable(WeatherBackground.iconRes(dayWeather.conditionIdDay))
                    item.nightIcon = ResourceUtils.getDrawable(WeatherBackground.iconRes(dayWeather.conditionIdNight, false, false))
                    item.highTemp = dayWeather.conditionDay
                    item.lowTemp = dayWeather.conditionNight
                    item.highTempValue = NumberParser.parseInt(dayWeather.tempDay, 0)
                    item.lowTempValue = NumberParser.parseInt(dayWeather.tempNight, 0)
                    // The single parsed AQI value drives both the tag text and the tag color.
                    val aqis = NumberParser.parseInt(dayWeather.aqi, 0)
                    item.tagText = AqiHelper.aqiLevelText(aqis, true)
                    item.tagColor = AqiHelper.aqiColor(aqis)
                    maxTemp = max(maxTemp, item.highTempValue)
                    minTemp = min(minTemp, item.lowTempValue)
                    item.conditionText = dayWeather.windDirDay
                    item.hintText = dayWeather.windLevelDayDesc
                    dailyCurveView.items.add(item)
                }
            }
            // The temperature span is at least five degrees
            val minTarget = min(minTemp, maxTemp - 5)
            // Worked example: max 30 and min 28 give minTarget 25 and tempDiff 5, not 2, so a flat
            // week is not stretched over the full height. Max 30 and min 20 give tempDiff 10.
            val tempDiff = maxTemp - minTarget
            // The scale is pixels per degree. A point's y is (maxTemp - temp) * scale +
            // blockHeight, so the warmest value sits at blockHeight; with tempDiff 10, a 20° low
            // lands a full headerOffset below it.
            val headerOffset = if (tempDiff > 0) dailyCurveView.headerOffset / tempDiff else 0f
            val highTrendPoints = ArrayList<PointF>()
            val lowTrendPoints = ArrayList<PointF>()
            val highCenterLine = ArrayList<PointF>()
            val lowCenterLine = ArrayList<PointF>()
            for (index in dailyCurveView.items.indices) {
                val temp = dailyCurveView.items[index].highTempValue
                // x is the centre of column index, shifted by sidePadding: columnWidth 100,
                // sidePadding 20 and index 2 give 50 + 200 + 20 = 270.
                val point = PointF(dailyCurveView.columnWidth / 2f + (dailyCurveView.columnWidth * index + dailyCurveView.sidePadding), (maxTemp - temp) * headerOffset + dailyCurveView.blockHeight)
                // Today's point goes into both lists, so the dashed path up to today and the solid
                // path from today on meet there. With no today item, todayIndex stays -1: the
                // dashed lists stay empty and every point goes to the centre-line list.
                if (index <= todayIndex) {
                    highTrendPoints.add(point)
                }
                if (index >= todayIndex) {
                    highCenterLine.add(point)
                }
                dailyCurveView.items[index].highPoint = point
            }
            // Uses the same x layout and the same maxTemp-based scale as the high pass, so both
            // curves share one vertical axis.
            for (index in dailyCurveView.items.indices) {
                val temp2 = dailyCurveView.items[index].lowTempValue
                val point2 = PointF(dailyCurveView.columnWidth / 2f + (dailyCurveView.columnWidth * index + dailyCurveView.sidePadding), (maxTemp - temp2) * headerOffset + dailyCurveView.blockHeight)
                if (index <= todayIndex) {
                    lowTrendPoints.add(point2)
                }
                if (index >= todayIndex) {
                    lowCenterLine.add(point2)
                }
                dailyCurveView.items[index].lowPoint = point2
            }
            // One or two past points are joined by a plain segment; absent entries are left out.
            if (highTrendPoints.size <= 2) {
                dailyCurveView.highDashedPath = ChartUtils.pointsToPath(listOfNotNull(
                    ListUtils.getOrNull(highTrendPoints, 0),
                    ListUtils.getOrNull(highTrendPoints, 1)
                ))
            } else {
                dailyCurveView.highDashedPath = ChartUtils.pointsToPath(highTrendPoints)
            }
            if (lowTrendPoints.size <= 2) {
                dailyCurveView.lowDashedPath = ChartUtils.pointsToPath(listOfNotNull(
                    ListUtils.getOrNull(lowTrendPoints, 0),
                    ListUtils.getOrNull(lowTrendPoints, 1)
                ))
            } else {
                dailyCurveView.lowDashedPath = ChartUtils.pointsToPath(lowTrendPoints)
            }
            // The solid paths run from today onward. invalidate redraws only after all four paths
            // are replaced.
            dailyCurveView.highLinePath = ChartUtils.pointsToPath(highCenterLine)
            dailyCurveView.lowLinePath = ChartUtils.pointsToPath(lowCenterLine)
            dailyCurveView.invalidate()
        }
        // Runs even when daily is null or empty, so the list always mirrors the latest data.
        adapter?.setItems(daily)
    }

    /**
     * Reads expanded, so call it after that flag changes. notifyDataSetChanged follows so the
     * visible rows are rebuilt after maxCount changes.
     */
    fun updateSeeMoreButton() {
        adapter?.maxCount = if (expanded) -1 else 8
        if (expanded) {
            binding.dailyForecastDailySeeMoreTextView.setText(R.string.fifteen_weather_see_less_string)
            binding.dailyForecastDailySeeMoreIvArrowView.setImageResource(R.mipmap.icon_up_arrow_gray_small)
        } else {
            binding.dailyForecastDailySeeMoreTextView.setText(R.string.fifteen_weather_see_more_string)
            binding.dailyForecastDailySeeMoreIvArrowView.setImageResource(R.mipmap.icon_down_arrow_gray_small)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Mode 1 shows the curve and hides dailyForecastDailyListView; any other value shows the list.
     */
    fun updateListVisibility(mode: Int) {
        if (mode == 1) {
            binding.dailyForecastDailyListView.visibility = GONE
            binding.dailyForecastDailyCurveView.visibility = VISIBLE
        } else {
            binding.dailyForecastDailyListView.visibility = VISIBLE
            binding.dailyForecastDailyCurveView.visibility = GONE
        }
    }

    /**
     * Any value other than 1 maps to 1, so repeated toggles alternate between 0 and 1.
     */
    fun toggleMode(mode: Int): Int {
        return when (mode) {
            1 -> 0
            else -> 1
        }
    }

    fun modeLabel(mode: Int): String {
        return when (mode) {
            1 -> "趋势"
            else -> "列表"
        }
    }

    init {
        setBackgroundResource(R.color.app_common_view_background_color)
        binding.dailyForecastTitleTextView.typeface = AppFonts.cardTitleTypeface
        binding.dailyForecastDailyCurveView.setOnItemClickListener(DailyCurveClickListener(context))
        binding.dailyForecastDailyCurveView.setOnScrollListener(ScrollTrackListener())
        val mode = fifteenListMode
        binding.dailyForecastTitleModeSwitchView.text = modeLabel(toggleMode(mode))
        // Reads the stored mode at tap time, not the mode captured above, so it stays in step with
        // preferences. The new label is modeLabel(currentMode), which names the mode a further tap
        // would return to.
        binding.dailyForecastTitleModeSwitchView.setOnClickListener {
            val currentMode = fifteenListMode
            val newMode = toggleMode(currentMode)
            fifteenListMode = newMode
            binding.dailyForecastTitleModeSwitchView.text = modeLabel(currentMode)
            updateListVisibility(newMode)
        }
        // The adapter must exist before updateSeeMoreButton below; otherwise its safe calls would
        // skip setting maxCount.
        DailyListAdapter(context).also { adapter = it }
        binding.dailyForecastDailyRecyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.dailyForecastDailyRecyclerView.setAdapter(adapter)
        binding.dailyForecastDailyRecyclerView.setHasFixedSize(true)
        binding.dailyForecastDailyRecyclerView.setNestedScrollingEnabled(false)
        adapter?.itemClickListener = FifteenDayItemClickListener(this, context)
        // Applies the collapsed state, since expanded starts false: 8 rows, the see-more text and
        // a down arrow.
        updateSeeMoreButton()
        binding.dailyForecastDailySeeMoreView.setOnClickListener(ToggleExpandClickListener(this))
        updateListVisibility(mode)
        // post defers DispatchRunnable to a later main-thread message instead of running it during
        // construction.
        post(DispatchRunnable(this, 11))
    }
}
