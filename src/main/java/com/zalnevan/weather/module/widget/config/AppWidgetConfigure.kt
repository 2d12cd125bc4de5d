/*
 * Runs the setup screen for a home-screen weather widget. It reads the widget id from the
 * launching intent, fills a preview from the located city's cached weather or fixed sample values,
 * and lets the user pick a skin color and a transparency level. Each choice is written both to
 * preferences and to caches in AppGlobals, which initView reads first, and each committed change
 * then refreshes weather widgets through updateWidget. All UI work goes through binding, which
 * inflateBinding builds by looking up each required child view. Subclasses decide through
 * supportsMoreDay whether the extra-days forecast section may appear.
 */
package com.zalnevan.weather.module.widget.config

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import app.base.AppGlobals
import com.zalnevan.weather.common.widget.SwitchButton
import com.zalnevan.weather.databinding.ActivityAppwidgetConfigureBinding
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.widget.setting.WidgetImageGuideActivity
import com.zalnevan.weather.module.widget.setting.WidgetProblemGuideActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.database.core.room.AppDatabase

import app.notification.WeatherNotificationUtils
import app.log.AppUtils as DateTimeUtils
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.weather.cache.WeatherRepository
import app.weather.ui.WeatherBackground
import app.callbacks.ViewClickListener
import app.ui.click.ThrottledClickListener
import app.setting.ui.DualSwitchListener
import app.widget.guide.WidgetGuideManager
import app.listeners.CommitClickListener
import lib.weather.app.module.widget.update.WidgetUpdater
import core.ListUtils

import dranerel.weather.R

/**
 * 小组件设置界面
 */
abstract class AppWidgetConfigure : KiiBaseActivity<ActivityAppwidgetConfigureBinding>() {
    /**
     * Upper bound of the transparency seek bar and the base for converting between the seek bar's
     * transparency value and the stored opacity value: stored = 100 - progress, so progress 30
     * stores 70.
     */
    private val maxAlphaValue = 100
    @JvmField var appWidgetId = 0
    /**
     * Created with this activity when the activity is constructed and attached to the confirm
     * button in initView; what confirming does is decided inside ViewClickListener.
     */
    private var confirmClickListener = ViewClickListener(this, 3)
    /**
     * Created the same way and attached to the cancel button in initView; its behaviour lives in
     * CommitClickListener.
     */
    private var cancelClickListener = CommitClickListener(this, 7)

    /**
     * The bundle parameter is not read: the widget id comes only from intent.extras.
     */
    override fun onParseArguments(bundle: Bundle?) {
        // Set before anything else. Leaving the screen without a later OK result then reports the
        // configuration as canceled to the widget host, which then does not keep the new widget.
        setResult(RESULT_CANCELED)
        // When the intent has no extras, the id keeps its initial 0.
        intent.extras?.let { extras ->
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }
        // Covers both a missing extra and an explicit invalid id, because getInt falls back to
        // this same invalid value.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() only schedules the close and this method then returns; the canceled result
            // set above is what the host receives.
            finish()
        }
    }

    /**
     * Fills the preview from the located city's cached weather and falls back to fixed sample
     * values whenever the city or a weather field is missing. It then restores the saved skin
     * color, transparency and extra-days switch, and wires up every control.
     */
    @SuppressLint("SetTextI18n")
    final override fun initView() {

        // 城市
        val locatedCity = try {
            // A database failure must not stop the screen from opening, so any Throwable here is
            // caught and treated as having no located city.
            AppDatabase.provider.instance.menuCityDao().queryLocatedCity()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            // With a null city, the temperature and range show their sample values, and the
            // description stays empty.
            null
        }
        // 天气信息
        val weather = WeatherRepository.instance.getCachedWeather(locatedCity?.cityId)
        // 城市名称
        binding.widgetConfigureAppwidgetCityTextView.text = if (locatedCity == null || locatedCity.shortName == null) {
            "浦东新区"
        } else {
            // Used only when the city exists and has a short name; otherwise the sample city name
            // above is shown.
            locatedCity.shortName
        }
        // 天气图标
        binding.widgetConfigureAppwidgetWeatherImageView.setImageResource(WeatherBackground.iconRes(weather?.conditions?.conditionId, true, DateTimeUtils.isDaytime()))
        // 温度
        val temperature = if (locatedCity == null) {
            "28°"
        } else if (weather != null && weather.conditions != null && weather.conditions!!.temperature != null) {
            // A cached temperature of 21 gives "21°". Missing conditions or a missing temperature
            // give the sample "28°".
            weather.conditions!!.temperature.toString() + '°'
        } else {
            "28°"
        }
        binding.widgetConfigureAppwidgetConditionTemperatureView.text = temperature
        // 温度范围
        val temperatureRange = if (locatedCity == null || weather == null || weather.todayForecast == null)
            "26~32℃"
        else
            DailyWeather.formatTemperatureWithDefaults(weather.todayForecast!!, "℃", 2) ?: "26~32℃"
        // The range uses the "℃" unit with the formatter's argument 2. A null result from the
        // formatter also falls back to the sample range.
        binding.widgetConfigureAppwidgetTemperatureRangeView.text = temperatureRange
        // 天气描述
        var conditionDesc = ""
        // Unlike the other fields, the description stays empty when there is no located city. With
        // a city but no conditions, or no condition text, it shows "晴".
        if (locatedCity != null) {
            if (weather != null && weather.conditions != null) {
                conditionDesc = weather.conditions!!.condition ?: "晴"
            } else {
                conditionDesc = "晴"
            }
        }
        binding.widgetConfigureAppwidgetConditionDescView.text = conditionDesc

        // Source for the four forecast slots below, which read entries 0 to 3 in order. A null
        // list leaves every slot without a forecast.
        val forecasts = WidgetUpdater.nextDays(weather)
        // 明天天气
        val tomorrowWeather = if (forecasts != null) ListUtils.elementAt(forecasts, 0) as DailyWeather? else null
        // Each slot's icon comes from the day condition id passed to iconResWithDefaults with
        // false, false and 10, so a slot without a forecast still gets an icon resource from that
        // call.
        binding.widgetConfigureAppwidgetMoreImageView1.setImageResource(
            WeatherBackground.iconResWithDefaults(
                tomorrowWeather?.conditionIdDay, false, false, 10
            )
        )
        // The first two slots use fixed labels; the third and fourth show a weekday name.
        binding.widgetConfigureAppwidgetMoreWeekView1.text = "明天"
        // Slot temperatures use the formatter with no unit and argument 3. A missing forecast or a
        // null result shows "--".
        binding.widgetConfigureAppwidgetMoreTempView1.text = tomorrowWeather?.let { DailyWeather.formatTemperatureWithDefaults(it, null, 3) } ?: "--"

        // 后天天气
        val theDayAfterTomorrowWeather = if (forecasts != null) ListUtils.elementAt(forecasts, 1) as DailyWeather? else null
        binding.widgetConfigureAppwidgetMoreImageView2.setImageResource(
            WeatherBackground.iconResWithDefaults(
                theDayAfterTomorrowWeather?.conditionIdDay, false, false, 10
            )
        )
        binding.widgetConfigureAppwidgetMoreWeekView2.text = "后天"
        binding.widgetConfigureAppwidgetMoreTempView2.text = theDayAfterTomorrowWeather?.let { DailyWeather.formatTemperatureWithDefaults(it, null, 3) } ?: "--"

        // 第三天天气
        val theDayAfterTheDayAfterTomorrowWeather = if (forecasts != null) ListUtils.elementAt(forecasts, 2) as DailyWeather? else null
        binding.widgetConfigureAppwidgetMoreImageView3.setImageResource(
            WeatherBackground.iconResWithDefaults(
                theDayAfterTheDayAfterTomorrowWeather?.conditionIdDay, false, false, 10
            )
        )
        // The weekday name comes from the forecast's calendar; with no forecast the label is "--".
        val weekDesc = if (theDayAfterTheDayAfterTomorrowWeather == null) "--" else DateTimeUtils.shortWeekdayName(theDayAfterTheDayAfterTomorrowWeather.calendar)
        binding.widgetConfigureAppwidgetMoreWeekView3.text = weekDesc
        binding.widgetConfigureAppwidgetMoreTempView3.text = theDayAfterTheDayAfterTomorrowWeather?.let { DailyWeather.formatTemperatureWithDefaults(it, null, 3) } ?: "--"

        // 第四天天气
        val dayAfterTheDayAfterTheDayAfterTomorrowWeather = if (forecasts != null) ListUtils.elementAt(forecasts, 3) as DailyWeather? else null
        binding.widgetConfigureAppwidgetMoreImageView4.setImageResource(
            WeatherBackground.iconResWithDefaults(
                dayAfterTheDayAfterTheDayAfterTomorrowWeather?.conditionIdDay, false, false, 10
            )
        )
        val weekDesc0 = if (dayAfterTheDayAfterTheDayAfterTomorrowWeather == null) "--" else DateTimeUtils.shortWeekdayName(dayAfterTheDayAfterTheDayAfterTomorrowWeather.calendar)
        binding.widgetConfigureAppwidgetMoreWeekView4.text = weekDesc0
        binding.widgetConfigureAppwidgetMoreTempView4.text = dayAfterTheDayAfterTheDayAfterTomorrowWeather?.let { DailyWeather.formatTemperatureWithDefaults(it, null, 3) } ?: "--"

        // 预测天气Layout
        val expandDays = AppPreferences.accessor.getBoolean(
            "sp_widget_setting_more_day_enable_key", false
        )
        // Whether extra days can show is up to the subclass. When it cannot, both the toggle
        // container and the forecast content are hidden whatever the saved preference says, and
        // the preference itself is left unchanged.
        if (supportsMoreDay()) {
            // The saved preference (default false) decides whether the four-day content starts
            // expanded.
            showMoreDays(expandDays)
            binding.widgetConfigureAppwidgetMoreDayContainer.visibility = View.VISIBLE
        } else {
            showMoreDays(false)
            binding.widgetConfigureAppwidgetMoreDayContainer.visibility = View.GONE
        }

        // 操作按钮
        binding.widgetConfigureAppwidgetSettingCancel.setOnClickListener(cancelClickListener)
        binding.widgetConfigureAppwidgetSettingConfirm.setOnClickListener(confirmClickListener)

        // 透明度
        if (AppGlobals.widgetAlphaPercent < 0) {
            // A negative cached value means the opacity has not been loaded yet. It is read from
            // preferences with a default of 70 and cached in AppGlobals, so later calls skip the
            // read.
            AppGlobals.widgetAlphaPercent = AppPreferences.accessor.getInt("sp_widget_setting_skin_alpha_key", 70)
        }
        // The seek bar shows transparency rather than the stored opacity. With the default 70 it
        // shows 30, and the label reads "30%".
        val finalAlpha = maxAlphaValue - AppGlobals.widgetAlphaPercent

        // 皮肤色
        if (AppGlobals.widgetSkinColor == null) {
            // Same lazy load for the skin color: a null cache means not loaded yet, and the
            // default is "black".
            AppGlobals.widgetSkinColor = AppPreferences.accessor.getString("sp_widget_setting_skin_color_key", "black")
        }
        val skinColor = AppGlobals.widgetSkinColor
        binding.widgetConfigureAlphaValueView.text = StringBuilder().append(finalAlpha).append("%").toString()
        // The max is set before the progress, so the loaded value is placed on the 0..100 scale.
        binding.widgetConfigureAlphaSeekBar.max = maxAlphaValue
        // The listener is attached before the progress is set. Setting the progress can then run
        // onProgressChanged, which updates the label and the preview opacity from the loaded
        // value.
        binding.widgetConfigureAlphaSeekBar.setOnSeekBarChangeListener(alphaChangeListener)
        binding.widgetConfigureAlphaSeekBar.progress = finalAlpha
        // Marks the saved color's swatch; a null or unknown color marks black.
        updateColorSelection(skinColor)
        // All four swatches share one listener, which tells them apart by view id.
        binding.widgetConfigureColorBlackView.setOnClickListener(colorClickListener)
        binding.widgetConfigureColorBlueView.setOnClickListener(colorClickListener)
        binding.widgetConfigureColorGreenView.setOnClickListener(colorClickListener)
        binding.widgetConfigureColorRedView.setOnClickListener(colorClickListener)

        // 更新背景
        applyBackground(skinColor)

        // 添加组件指引
        binding.widgetConfigureAppwidgetAddGuideLayout.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Opens the image guide, passing its title and the images from WidgetGuideManager
                // as arguments built by the guide activity's argsFactory.
                AppUtils.startActivityWithExtras(this@AppWidgetConfigure, WidgetImageGuideActivity::class.java, WidgetImageGuideActivity.argsFactory.buildArgs("如何添加桌面组件", WidgetGuideManager.getAddGuideImages()))
            }
        })
        // 问题解答
        binding.widgetConfigureAppwidgetProblemGuideLayout.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Opens the problem guide with no extras.
                AppUtils.startActivityWithExtras(this@AppWidgetConfigure, WidgetProblemGuideActivity::class.java, null)
            }
        })

        // 更多天气开关
        binding.widgetConfigureAppwidgetMoreDaySwitch.setCheckedImmediatelyNoEvent(expandDays)
        // The listener is attached only after the switch has been set to the saved value, so
        // restoring the state does not reach it.
        binding.widgetConfigureAppwidgetMoreDaySwitch.setOnCheckedChangeListener(DualSwitchListener(this, 1))
    }

    // 颜色点击监听
    private val colorClickListener: ThrottledClickListener = object : ThrottledClickListener(200L) {
        // Maps the tapped swatch to a color name and saves it. It then refreshes the selection
        // mark, the preview background and the widgets, in that order.
        override fun onThrottledClick(v: View?) {
            // A null or unknown view falls back to "black", the same default used when loading.
            val color: String = when (v?.id) {
                R.id.widget_configure_color_black_view -> "black"
                R.id.widget_configure_color_blue_view -> "blue"
                R.id.widget_configure_color_green_view -> "green"
                R.id.widget_configure_color_red_view -> "red"
                else -> "black"
            }
            // 更新配色
            AppPreferences.accessor.putString("sp_widget_setting_skin_color_key", color)
            // The cache is updated along with the preference. initView reads the preference only
            // when this cache is null, so it picks up the new color.
            AppGlobals.widgetSkinColor = color

            updateColorSelection(color)
            // 更新背景图片
            applyBackground(color)
            // 更新桌面小组件
            updateWidget(this@AppWidgetConfigure)
        }
    }

    // 更新颜色选择
    private fun updateColorSelection(color: String?) {
        // Exactly one swatch shows the selected image and the other three are cleared. Any value
        // other than the four names, including null, is treated as black.
        when (color) {
            "black" -> {
                binding.widgetConfigureColorBlackView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetConfigureColorBlueView.setImageDrawable(null)
                binding.widgetConfigureColorGreenView.setImageDrawable(null)
                binding.widgetConfigureColorRedView.setImageDrawable(null)
            }

            "blue" -> {
                binding.widgetConfigureColorBlackView.setImageDrawable(null)
                binding.widgetConfigureColorBlueView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetConfigureColorGreenView.setImageDrawable(null)
                binding.widgetConfigureColorRedView.setImageDrawable(null)
            }

            "green" -> {
                binding.widgetConfigureColorBlackView.setImageDrawable(null)
                binding.widgetConfigureColorBlueView.setImageDrawable(null)
                binding.widgetConfigureColorGreenView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetConfigureColorRedView.setImageDrawable(null)
            }

            "red" -> {
                binding.widgetConfigureColorBlackView.setImageDrawable(null)
                binding.widgetConfigureColorBlueView.setImageDrawable(null)
                binding.widgetConfigureColorGreenView.setImageDrawable(null)
                binding.widgetConfigureColorRedView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
            }

            else -> {
                binding.widgetConfigureColorBlackView.setImageResource(R.mipmap.appwidget_setting_color_selected_image)
                binding.widgetConfigureColorBlueView.setImageDrawable(null)
                binding.widgetConfigureColorGreenView.setImageDrawable(null)
                binding.widgetConfigureColorRedView.setImageDrawable(null)
            }
        }
    }

    /**
     * 切换更多天气显示
     */
    fun showMoreDays(show: Boolean) {
        // The content container and its divider are always toggled together, so the divider never
        // shows without the extra-day content.
        binding.widgetConfigureAppwidgetMoreContentContainer.visibility = if (show) View.VISIBLE else View.GONE
        binding.widgetConfigureAppwidgetMoreContentDivider.visibility = if (show) View.VISIBLE else View.GONE
    }

    // 透明度变化监听
    private val alphaChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Gives a live preview while the user drags: it updates the label and the preview
        // background's opacity but stores nothing, since saving happens in onStopTrackingTouch.
        @SuppressLint("SetTextI18n")
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // The label shows transparency, which is the raw progress.
            binding.widgetConfigureAlphaValueView.text = "$progress%"
            // Converted back to opacity, then scaled to the drawable's 0..255 range. Progress 30
            // gives alpha 70, and 70 * 255 / 100f = 178.5, which is truncated to 178.
            val alpha = maxAlphaValue - progress
            // 设置透明度
            binding.widgetConfigureAppwidgetContentBgView.background?.let { background ->
                background.alpha = (alpha * 255 / 100f).toInt()
            }
        }

        // Nothing happens when a touch starts.
        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The seek bar parameter is nullable in this interface, and a null one skips saving.
            seekBar?.let {
                // The value is clamped to 0..100 before it is stored. The preference and AppGlobals.widgetAlphaPercent
                // are both updated so the next initView reads the new value from the cache.
                var alpha = maxAlphaValue - it.progress
                if (alpha < 0) {
                    alpha = 0
                } else if (alpha > 100) {
                    alpha = 100
                }
                // 设置透明度
                AppPreferences.accessor.putInt("sp_widget_setting_skin_alpha_key", alpha)
                AppGlobals.widgetAlphaPercent = alpha
                val appWidgetConfigure = this@AppWidgetConfigure
                // Widgets are refreshed only after the new opacity is saved. For example,
                // releasing at progress 25 stores 75.
                updateWidget(appWidgetConfigure)
            }
        }
    }

    // 选中背景图
    private fun applyBackground(color: String?) {
        // AppGlobals picks the background resource from the color name.
        val bgRes = AppGlobals.widgetBackground(color)
        // 更新背景图片
        binding.widgetConfigureAppwidgetContentBgView.setBackgroundResource(bgRes)
        // setBackgroundResource installs a new drawable, so any alpha that onProgressChanged set
        // on the previous one is gone. The alpha is therefore reapplied here from
        // AppGlobals.widgetBackgroundAlpha().
        val background = binding.widgetConfigureAppwidgetContentBgView.background
        background?.let {
            val alpha = AppGlobals.widgetBackgroundAlpha()
            it.alpha = alpha
        }
    }

    /**
     * Builds the binding by hand: it inflates the layout, looks up each required child in a fixed
     * order and throws if one is missing.
     */
    final override fun inflateBinding(inflater: LayoutInflater): ActivityAppwidgetConfigureBinding {
        // Inflated with no parent and not attached to anything here.
        val view = inflater.inflate(R.layout.activity_appwidget_configure, null, false)
        // 依次查找必需的子控件，缺失时抛出带资源名的异常
        var id = R.id.widget_configure_alpha_seek_bar
        // A failed lookup leaves the block through return@run while id still holds the id that
        // failed, so the code after the block can name that view.
        run {
            val alphaSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id) ?: return@run
            id = R.id.widget_configure_alpha_title_view
            // Some views are only checked for presence and not kept, because the binding
            // constructor takes no argument for them.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_alpha_value_view
            val alphaValueView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_add_guide_layout
            val addGuideLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_city_text_view
            val cityTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_condition_desc_view
            val conditionDescView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_condition_temperature_view
            val conditionTemperatureView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_content_bg_view
            val contentBgView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_date_clock_view
            ViewBindings.findChildViewById<TextClock>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_date_condition_layout
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_content_container
            val moreContentContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_content_divider
            val moreContentDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_day_container
            val moreDayContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_day_switch
            val moreDaySwitch = ViewBindings.findChildViewById<SwitchButton>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_image_view_1
            val moreImageView1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_image_view_2
            val moreImageView2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_image_view_3
            val moreImageView3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_image_view_4
            val moreImageView4 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_temp_view_1
            val moreTempView1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_temp_view_2
            val moreTempView2 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_temp_view_3
            val moreTempView3 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_temp_view_4
            val moreTempView4 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_week_view_1
            val moreWeekView1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_week_view_2
            val moreWeekView2 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_week_view_3
            val moreWeekView3 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_more_week_view_4
            val moreWeekView4 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_problem_guide_layout
            val problemGuideLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_setting_cancel
            val settingCancel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_setting_confirm
            val settingConfirm = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_setting_container
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_temperature_range_view
            val temperatureRangeView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_time_clock_view
            ViewBindings.findChildViewById<TextClock>(view, id) ?: return@run
            id = R.id.widget_configure_appwidget_weather_image_view
            val weatherImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_color_black_view
            val colorBlackView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_color_blue_view
            val colorBlueView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_color_green_view
            val colorGreenView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_color_red_view
            val colorRedView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.widget_configure_color_title_view
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.widget_configure_guide_line
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.widget_configure_status_holder_view
            val statusHolderView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // Reached only when every lookup succeeded, and this return leaves inflateBinding
            // itself. The root view must be a RelativeLayout, or the cast throws.
            return ActivityAppwidgetConfigureBinding(
                view as RelativeLayout,
                alphaSeekBar, alphaValueView, addGuideLayout, cityTextView, conditionDescView,
                conditionTemperatureView, contentBgView, moreContentContainer, moreContentDivider,
                moreDayContainer, moreDaySwitch, moreImageView1, moreImageView2, moreImageView3,
                moreImageView4, moreTempView1, moreTempView2, moreTempView3, moreTempView4,
                moreWeekView1, moreWeekView2, moreWeekView3, moreWeekView4, problemGuideLayout,
                settingCancel, settingConfirm, temperatureRangeView, weatherImageView,
                colorBlackView, colorBlueView, colorGreenView, colorRedView, statusHolderView
            )
        }
        // The resource name identifies which required view was missing. If the first lookup fails,
        // for example, it names the alpha seek bar id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 是否支持展示更多天气
     */
    abstract fun supportsMoreDay(): Boolean

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Shared by the color and transparency handlers, which pass in the activity. The refresh
         * runs only when at least one weather widget exists. Any Throwable, including one from
         * that check, is logged and swallowed, so a failed refresh cannot break the settings
         * screen.
         */
        private fun updateWidget(widgetConfigure: AppWidgetConfigure) {
            try {
                val notificationUtils = WeatherNotificationUtils.alternateInstance
                if (notificationUtils.hasAnyWeatherWidget(widgetConfigure)) {
                    notificationUtils.refreshWeatherNotification(widgetConfigure, true)
                }
            } catch (e: Throwable) {
                // Uses the same log tag as the database fallback in initView.
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }
}
