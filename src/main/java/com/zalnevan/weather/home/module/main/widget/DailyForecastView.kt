/*
 * Builds a daily-forecast card that shows the same days either as a RecyclerView list or as a
 * curve chart. The choice comes from a mode stored in AppPreferences: 1 means curve and any other
 * value means list. The constructor inflates the layout, wires the title switch and the adapter,
 * and applies the stored mode. setWeatherData rereads the mode and feeds the items to both the
 * curve and the list. showTrendMantleTip decides, from stored counters and the view's screen
 * position, whether to flash a tip image for three seconds.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnevan.weather.R
import com.zalnevan.weather.home.module.main.adapter.DailyListAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dranerel.weather.R as LayoutR
import app.log.AppUtils
import lib.weather.app.common.font.FontHolder
import lib.weather.app.common.screen.MantleConfig
import lib.weather.app.home.module.main.widget.DailyAdapterListener
import lib.weather.app.home.module.main.widget.DailyItemClickListener
import lib.weather.app.home.module.main.widget.FifteenModeListener
import lib.weather.app.data.model.forecast.daily.DailyWeatherItem
import app.prefs.AppPreferences
import app.ui.DisplayUtils
import lib.divider.margin.DividerMarginProvider
import pl.droidsonroids.gif.GifImageView

class DailyForecastView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var dailyAdapter: DailyListAdapter? = null

    /**
     * This is copied into the adapter only once, in init; changing it later does not reach the
     * adapter.
     */
    var showDailyDividers = true

    companion object {
        @JvmStatic
        fun applyFifteenMode(view: DailyForecastView, mode: Int) {
            view.fifteenListMode = mode
        }
    }

    init {
        // With a null context nothing is inflated, so every later findViewById returns null and
        // the safe calls across the class do nothing.
        if (context != null) {
            orientation = VERTICAL
            View.inflate(context, LayoutR.layout.daily_forecast_view, this)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            findViewById<TextView>(R.id.daily_forecast_title_text_view)?.typeface = FontHolder.cuHeiSTypeface
            findViewById<DailyCurveView>(R.id.daily_forecast_daily_curve_view)?.setOnItemClickListener(DailyItemClickListener(this, context))

            // The mode is read once and reused, so the switch and the visible child agree.
            val mode = fifteenListMode
            findViewById<FifteenSwitchView>(R.id.daily_forecast_title_mode_switch_view)?.currentMode = mode
            findViewById<FifteenSwitchView>(R.id.daily_forecast_title_mode_switch_view)?.setOnModeChangedListener(FifteenModeListener(this))
            // 布局适配器
            dailyAdapter = DailyListAdapter(context)
            findViewById<RecyclerView>(R.id.daily_forecast_daily_recycler_view)?.layoutManager = LinearLayoutManager(context)
            // 设置分割线
            findViewById<RecyclerView>(R.id.daily_forecast_daily_recycler_view)?.apply {
                val builder = HorizontalDividerItemDecoration.Builder(context)
                builder.color(LayoutR.color.color_F7F7F7)
                builder.colorResId(DisplayUtils.dpToPx(0.5f).toInt())
                val begin = DisplayUtils.dpToPx(15f).toInt()
                val end = DisplayUtils.dpToPx(15f).toInt()
                builder.i = DividerMarginProvider(builder, begin, end)
                addItemDecoration(HorizontalDividerItemDecoration(builder))
            }
            // 设置适配器
            findViewById<RecyclerView>(R.id.daily_forecast_daily_recycler_view)?.adapter = dailyAdapter
            findViewById<RecyclerView>(R.id.daily_forecast_daily_recycler_view)?.setHasFixedSize(true)
            // Nested scrolling is off, so the list does not take part in nested scrolling with a
            // scrolling parent.
            findViewById<RecyclerView>(R.id.daily_forecast_daily_recycler_view)?.isNestedScrollingEnabled = false
            dailyAdapter?.showDividers = showDailyDividers
            dailyAdapter?.notifyDataSetChanged()
            dailyAdapter?.adapterListener = DailyAdapterListener(this, context)
            updateListVisibility(mode)
        }
    }

    /**
     * Backed only by preferences. The getter folds any nonzero stored value to 1 (a stored 2 reads
     * as 1), while the setter stores the value unchanged.
     */
    private var fifteenListMode: Int
        get() {
            val factor = AppPreferences.getInt("sp_fifteen_mode_key", 0)
            return if (factor == 0) {
                0
            } else {
                1
            }
        }
        set(value) {
            AppPreferences.putInt("sp_fifteen_mode_key", value)
        }

    private val mantleShowCount: Int
        get() {
            return AppPreferences.getInt("sp_total_mantle_show_count", 0)
        }

    /**
     * The key is today's date as yyyy-MM-dd plus a fixed suffix, so each new day starts from the
     * default 0.
     */
    private val perMantleShowCount: Int
        get() {
            val date = AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
            return AppPreferences.getInt(date + "sp_per_mantle_show_count", 0)
        }

    /**
     * Screen Y of the tip image; if the image is missing, the array keeps its default 0.
     */
    val trendMantleOffsetY: Int
        get() {
            val location = IntArray(2)
            findViewById<GifImageView>(R.id.trend_mantle_rl)?.getLocationOnScreen(location)
            return location[1]
        }

    fun showTrendMantleTip() {
        // The tip shows only in curve mode, with fewer than three lifetime showings and none yet
        // today.
        if (fifteenListMode == 1 && mantleShowCount < 3 && perMantleShowCount <= 0) {
            val windowHeight = MantleConfig.screenHeight
            val mantleItemHeight = DisplayUtils.dpToPx(48f).toInt()
            val statusBarHeight = DisplayUtils.statusBarHeight()
            val guideHeight = DisplayUtils.dpToPx(50f).toInt()
            val offsetY = trendMantleOffsetY
            // This keeps the tip inside a vertical band. For example, with screen 1920, item 144,
            // 150 dp as 450, status bar 72 and guide 150 (all in pixels), offsetY must lie
            // strictly between 366 and 1326.
            val condition1 = offsetY < windowHeight - mantleItemHeight - DisplayUtils.dpToPx(150f)
            val condition2 = offsetY > (statusBarHeight + mantleItemHeight + guideHeight)
            if (condition1 && condition2) {
                val date = AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
                // Today is marked and the lifetime count is raised before the tip shows, so a
                // second call on the same day fails the first check.
                AppPreferences.putInt(date + "sp_per_mantle_show_count", 1)
                AppPreferences.putInt("sp_total_mantle_show_count", mantleShowCount + 1)
                findViewById<GifImageView>(R.id.trend_mantle_rl)?.visibility = View.VISIBLE
                // Hides the tip again after 3000 ms.
                postDelayed({
                    findViewById<GifImageView>(R.id.trend_mantle_rl)?.visibility = View.GONE
                }, 3000L)
                return
            }
        }
        // If any condition fails, the tip is hidden.
        findViewById<GifImageView>(R.id.trend_mantle_rl)?.visibility = View.GONE
    }

    interface SwitchStatusClickListener

    interface ItemClickListener

    fun setOnSwitchStatusClickListener(listener: SwitchStatusClickListener?) {


    }


    fun setItemClickListener(listener: ItemClickListener?) {

    }

    fun setWeatherData(weatherItems: List<DailyWeatherItem>?, description: String?) {
        // The mode comes from preferences, not from the switch, so a value saved through
        // applyFifteenMode takes effect here.
        val mode = fifteenListMode
        updateListVisibility(mode)
        findViewById<FifteenSwitchView>(R.id.daily_forecast_title_mode_switch_view)?.currentMode = mode
        findViewById<DailyCurveView>(R.id.daily_forecast_daily_curve_view)?.setWeatherData(weatherItems)
        // 重新设定数据
        dailyAdapter?.weatherItems = weatherItems
        dailyAdapter?.notifyDataSetChanged()
    }

    fun updateListVisibility(mode: Int) {
        // 1 shows the curve and hides the list; any other value shows the list.
        if (mode == 1) {
            findViewById<RecyclerView>(R.id.daily_forecast_daily_recycler_view)?.visibility = View.GONE
            findViewById<DailyCurveView>(R.id.daily_forecast_daily_curve_view)?.visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.daily_forecast_daily_recycler_view)?.visibility = View.VISIBLE
            findViewById<DailyCurveView>(R.id.daily_forecast_daily_curve_view)?.visibility = View.GONE
        }
    }

}
