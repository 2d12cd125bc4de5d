/*
 * Shows one day of a fifteen-day forecast. newInstance gives the fragment a WeatherForecast, and
 * onViewInitialized fills its panels from that object's daily record in a fixed order: condition,
 * air quality, detail card, hourly trend, then life index. It also asks LunarCalendarCache for
 * lunar data, and when the callback delivers it, only the life-index panel is redrawn. Two ad
 * slots, keyed by adNameKeys, share visibility flags with ViewVisibilityUtils: initAdVisibility
 * seeds them after the page is shown, and scroll-idle events feed dealAdChangeWhenVisibleChanged,
 * which resumes an ad when its slot comes back into view. The host should call setFragCtrl and
 * setPosition so onVisibleToUser can tell whether this page is the current one.
 */
package com.zalnevan.weather.home.module.fifteen

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.activity.ActivityStackManager
import app.city.CityMenuProvider
import app.log.AppUtils
import app.eventbus.RxBus
import app.lunar.LunarConverter as lunarCalendar
import util.map2Int
import util.toDoubleOrDefault
import util.toIntSafely
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.resource.util.ResourceUtils
import app.ui.click.ThrottledClickListener
import app.util.ViewVisibilityUtils
import app.weather.ui.LiveIndexHelper
import app.weather.ui.WeatherBackground
import lunar.cache.LunarCalendarCache
import weather.forecast.WeatherForecast

import com.zalnevan.weather.common.widget.CustomScrollView
import com.zalnevan.weather.databinding.FragmentFifteenDailyBinding
import com.zalnevan.weather.event.EventJumpToPage
import com.zalnevan.weather.home.module.fifteen.adapter.FifteenDailyDetailAdapter
import com.zalnevan.weather.module.lunar.objects.LunarRequestResult
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.KiiBaseFragment

import dranerel.weather.R

import java.util.Calendar
import kotlin.math.abs

class FifteenDailyFragment : KiiBaseFragment<FragmentFifteenDailyBinding>(),
    LunarCalendarCache.LunarInfoListener {
    /**
     * Slot keys: index 0 is the middle ad view and index 1 is the bottom one. The order matters
     * because isAdEnable, initAdVisibility and dealAdChangeWhenVisibleChanged address slots by
     * index and use the same strings as keys into ViewVisibilityUtils' maps.
     */
    private val adNameKeys = arrayOf("fifteen_above24hours", "fifteen_bottom")
    /**
     * Set only by newInstance. Every refresh method returns early when this object or its daily
     * record is null.
     */
    private var mFifteenWeatherObject: WeatherForecast? = null
    /**
     * Supplies the current city for the life-index view and the selected position compared in
     * onVisibleToUser. It may stay null, in which case both lookups yield null.
     */
    private var mFifteenFragCtrl: CityMenuProvider? = null
    /**
     * Page index of this fragment among its siblings, -1 until setPosition runs. onVisibleToUser
     * resumes ads only when the provider's current position equals it.
     */
    private var mPosition = -1
    /**
     * Filled by getLunarInfoComplete; while it is null, requestLunarInformation issues a request.
     * The life-index panel reads lunar data from LunarCalendarCache, not from this field.
     */
    private var mLunarInfo: LunarRequestResult.LunarInfo? = null

    /**
     * 请求农历信息
     */
    private fun requestLunarInformation() {
        // 如果没有农历信息，则去请求
        if (mLunarInfo == null) {
            // With no daily record the request is made for time 0, and the result still arrives
            // through getLunarInfoComplete on this fragment.
            val weather = mFifteenWeatherObject?.daily
            LunarCalendarCache.requestLunarInfo(
                weather?.time ?: 0L, this@FifteenDailyFragment
            )
        }
    }

    /**
     * Fills the header: publish time, condition icon and text, and the night-to-day temperature
     * range, then the day/night temperature differences.
     */
    private fun refreshConditionViews() {
        val object15d = mFifteenWeatherObject
        val daily = object15d?.daily ?: return

        // When formatDate returns null the label is blanked rather than showing a bare suffix.
        val date = AppUtils.formatDate(daily.publishTime, "HH:mm")
        binding.fifteenDailyTvPublishTime.text = if (date == null) "" else "${date}发布"

        // Days other than today always use the daytime icon; only today's card switches on
        // AppUtils.isDaytime(). Example: a record for tomorrow makes isSameDay false, so isDay is
        // true even at night.
        val isDay = !AppUtils.isSameDay(System.currentTimeMillis(), daily.time) ||
            AppUtils.isDaytime()
        binding.fifteenDailyWeatherIcon.setImageResource(
            WeatherBackground.iconRes(daily.conditionIdDay, true, isDay)
        )
        binding.fifteenDailyWeatherCondition.text = daily.conditionDay
        // Night temperature comes first as the low end of the range, e.g. tempNight 12 and tempDay
        // 20 give "12~20°".
        binding.fifteenDailyWeatherTemperature.text =
            "${daily.tempNight}~${daily.tempDay}°"
        refreshTempDiffViews(daily)
    }

    /**
     * 白天、晚上气温差
     */
    @SuppressLint("SetTextI18n")
    private fun refreshTempDiffViews(daily: DailyWeather) {
        // Any exception while loading drawables or binding text hides the whole difference row
        // instead of propagating.
        try {
            val drawableFall = ResourceUtils.getDrawable(R.mipmap.icon_fifteen_daily_temp_down_arrow)
            val drawableRise = ResourceUtils.getDrawable(R.mipmap.icon_fifteen_daily_temp_up_arrow)

            // The sign picks the arrow: positive shows the rise arrow, negative the fall arrow,
            // and zero hides both the label and the value. The text always shows the magnitude, so
            // -3 becomes "3℃" with the fall arrow.
            daily.nightTempDifference.let {
                if (it > 0) {
                    binding.fifteenDailyTvMinTemp.setCompoundDrawablesWithIntrinsicBounds(
                        drawableRise, null, null, null
                    )
                } else if (it < 0) {
                    binding.fifteenDailyTvMinTemp.setCompoundDrawablesWithIntrinsicBounds(
                        drawableFall, null, null, null
                    )
                } else {
                    binding.fifteenDailyTvMinTempName.visibility = View.GONE
                    binding.fifteenDailyTvMinTemp.visibility = View.GONE
                }
                binding.fifteenDailyTvMinTemp.text = "${abs(it)}℃"
            }
            // Same rule for the daytime difference, applied to the max-temperature views.
            daily.dayTempDifference.let {
                if (it > 0) {
                    binding.fifteenDailyTvMaxTemp.setCompoundDrawablesWithIntrinsicBounds(
                        drawableRise, null, null, null
                    )
                } else if (it < 0) {
                    binding.fifteenDailyTvMaxTemp.setCompoundDrawablesWithIntrinsicBounds(
                        drawableFall, null, null, null
                    )
                } else {
                    binding.fifteenDailyTvMaxTempName.visibility = View.GONE
                    binding.fifteenDailyTvMaxTemp.visibility = View.GONE
                }
                binding.fifteenDailyTvMaxTemp.text = "${abs(it)}℃"
            }
            // The container is hidden only when both differences are zero; one nonzero side keeps
            // it shown.
            if (daily.nightTempDifference == 0 && daily.dayTempDifference == 0) {
                binding.fifteenDailyRlTemp.visibility = View.GONE
            } else {
                binding.fifteenDailyRlTemp.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            binding.fifteenDailyRlTemp.visibility = View.GONE
        }
    }

    /**
     * 设置空气质量等级
     */
    private fun refreshAirQualityViews() {
        val object15d = mFifteenWeatherObject
        val daily = object15d?.daily ?: return

        // map2Int is called with -1 as its default, and any negative result hides the description
        // row.
        val aqiValue = daily.aqi.map2Int(-1)
        if (aqiValue >= 0) {
            binding.fifteenDailyRlAqiDesc.visibility = View.VISIBLE
            binding.fifteenDailyAqiCircleView.airQuality = aqiValue
            // Bands are upper-inclusive: e.g. 100 falls in the second text, 101 in the third, and
            // anything above 300 in the last.
            val desc = when {
                aqiValue == 0 -> "空气清新，打开窗呼吸下清新空气。"
                aqiValue <= 50 -> "空气清新，打开窗呼吸下清新空气。"
                aqiValue <= 100 -> "空气不错，健康人群可放心外出，异常敏感人群适当防护。"
                aqiValue <= 150 -> "空气一般，儿童、老年人及心脏病、呼吸疾病患者会感到轻微不适！"
                aqiValue <= 200 -> "儿童、老年人及心脏病、呼吸疾病患者避免高强度户外运动！"
                aqiValue <= 300 -> "儿童、老年人及心脏病、呼吸疾病患者应停留室内，健康人群减少户外运动！"
                else -> "空气质量差，请减少户外运动，外出需做好防护工作！"
            }
            binding.fifteenDailyTvAqiDesc.text = desc
        } else {
            binding.fifteenDailyRlAqiDesc.visibility = View.GONE
        }

        // The arrow marking the row as clickable is shown only for today's record, a day
        // difference of zero. The click handler in onViewInitialized checks this arrow's
        // visibility before jumping to the AQI tab.
        val dailyDate = daily.calendar.timeInMillis

        val diff = AppUtils.daysBetween(System.currentTimeMillis(), dailyDate)
        if (diff == 0L) {
            binding.fifteenDailyIvAqiDesc.visibility = View.VISIBLE
        } else {
            binding.fifteenDailyIvAqiDesc.visibility = View.GONE
        }
    }

    /**
     * 详情卡片
     */
    private fun refreshDailyDetailCard() {
        val detailView = binding.fifteenDailyDetailCardView
        val object15d = mFifteenWeatherObject
        val daily = object15d?.daily ?: return
        // Items are added in a fixed order (wind, humidity, pressure, rain probability, UV,
        // visibility), and each is skipped when its source value is null.
        val details = ArrayList<FifteenDailyDetailAdapter.DetailItem>()
        // 风力
        val wind = daily.windDirDay
        if (wind != null) {
            val item = FifteenDailyDetailAdapter.DetailItem()
            // For wind, the level text is the title and the direction is the description. The
            // other items do the reverse: the title holds the value and the description holds the
            // label.
            item.title = daily.windLevelDayDesc.toString()
            item.iconRes = R.mipmap.forty_cond_wind
            item.desc = wind
            details.add(item)
        }
        // 湿度
        val humidity = daily.humidity
        if (humidity != null) {
            // A missing label string becomes empty text rather than null.
            val title = ResourceUtils.getString(R.string.life_index_humidity_name) ?: ""
            val item = FifteenDailyDetailAdapter.DetailItem()
            item.title = "${daily.humidity}%"
            item.iconRes = R.mipmap.forty_cond_humidity
            item.desc = title
            details.add(item)
        }
        // 气压
        val pa = daily.pressure
        if (pa != null) {
            val title = ResourceUtils.getString(R.string.life_index_pressure_name) ?: ""
            val item = FifteenDailyDetailAdapter.DetailItem()
            val decimalValue = pa.toDoubleOrDefault() / 100
            item.title = "${decimalValue.toInt()} hPa"
            item.iconRes = R.mipmap.forty_cond_pressure
            item.desc = title
            details.add(item)
        }

        // 降水概率
        val ppb = daily.rainRate
        if (ppb != null) {
            val title = ResourceUtils.getString(R.string.life_index_rain_prop_name) ?: ""
            val item = FifteenDailyDetailAdapter.DetailItem()
            item.title = "$ppb%"
            item.iconRes = R.mipmap.forty_cond_rain
            item.desc = title
            details.add(item)
        }
        // 紫外线
        val liveIndexes = daily.liveIndexData
        // The UV row uses the first live index whose type parses to 2. Null entries and unparsable
        // types count as 0 and are passed over.
        val uv = liveIndexes?.firstOrNull { it?.type.toIntSafely(0) == 2 }
        if (uv != null) {
            val title = ResourceUtils.getString(R.string.life_index_ultraviolet_name) ?: ""
            val item = FifteenDailyDetailAdapter.DetailItem()
            item.title = uv.status.toString()
            item.iconRes = R.mipmap.forty_cond_ultraviolet
            item.desc = title
            details.add(item)
        }
        // 能见度
        val vis = daily.weatherVisibility
        if (vis != null) {
            val title = ResourceUtils.getString(R.string.life_index_visibility_name) ?: ""
            val item = FifteenDailyDetailAdapter.DetailItem()
            item.title = "$vis km"
            item.iconRes = R.mipmap.forty_cond_visibility
            item.desc = title
            details.add(item)
        }

        // The card needs at least two items. With zero or one it is hidden, and the adapter keeps
        // whatever items it held before.
        if (details.size <= 1) {
            binding.fifteenDetailCardLayout.visibility = View.GONE
        } else {
            binding.fifteenDetailCardLayout.visibility = View.VISIBLE
            detailView.adapter.setItems(details)
        }
    }

    /**
     * Hands the whole forecast object, not just the daily record, to the hourly trend view.
     */
    private fun refreshHourlyTrendViews() {
        val object15d = mFifteenWeatherObject ?: return
        binding.fifteenItemHourlyWeatherTrend.setWeatherData(object15d)
    }

    /**
     * 设置生活指数信息
     */
    private fun refreshLifeIndexViews() {
        val object15d = mFifteenWeatherObject
        val daily = object15d?.daily ?: return
        val liveIndexView = binding.fifteenDailyLifeIndexView
        liveIndexView.currentCity = mFifteenFragCtrl?.getCurrentCity()
        liveIndexView.dailyWeather = daily
        liveIndexView.visibility = View.VISIBLE

        // 设置生活指数的日期
        val dailyDate = daily.calendar.timeInMillis
        val dayDiff = AppUtils.daysBetween(System.currentTimeMillis(), dailyDate)

        // Day differences of 0, 1 and 2 pick the today, tomorrow and day-after titles. Any other
        // difference, including a negative one, uses the generic title.
        liveIndexView.binding.fortyHourlyLifeIndexViewTvDate.text =
            if (dayDiff == 0L) "今日生活指数"
            else if (dayDiff == 1L) "明日生活指数"
            else if (dayDiff == 2L) "后日生活指数" else "生活指数"

        // 农历时间
        val lunar = LunarCalendarCache.getCachedInfo(daily.time)
        // The lunar card reads the cache rather than mLunarInfo, so on the first draw it shows
        // only if the cache already holds this day. getLunarInfoComplete calls this method again
        // once data arrives.
        if (lunar == null) {
            liveIndexView.binding.fortyHourlyLifeIndexViewCvLunar.visibility = View.GONE
        } else {
            liveIndexView.lunarInfo = lunar
            liveIndexView.binding.fortyHourlyLifeIndexViewCvLunar.visibility = View.VISIBLE
            val yi = lunar.yi
            if (yi != null && yi.isNotEmpty()) {
                // Each item is followed by a space, so ["a","b"] becomes "a b ". An empty or null
                // list leaves the previous text in place.
                var stringBuilder = ""
                for (item in yi) {
                    stringBuilder += "$item "
                }
                liveIndexView.binding.fortyHourlyLifeIndexViewTvYi.text = stringBuilder
            }
            val ji = lunar.ji
            if (ji != null && ji.isNotEmpty()) {
                var stringBuilder = ""
                for (item in ji) {
                    stringBuilder += "$item "
                }
                liveIndexView.binding.fortyHourlyLifeIndexViewTvJi.text = stringBuilder
            }

            // 阳历
            val yangCalendar = Calendar.getInstance()
            // The solar date comes from the lunar record's own time, not from daily.time. It feeds
            // the lunar date, the M月d日 label and the weekday.
            yangCalendar.timeInMillis = lunar.time
            // 农历
            val sLunarForm = lunarCalendar.solarToLunar(yangCalendar)
            liveIndexView.binding.fortyHourlyLifeIndexViewTvNyDate.text =
                sLunarForm.toChineseDate()
            liveIndexView.binding.fortyHourlyLifeIndexViewTvYlDate.text =
                AppUtils.formatDate(yangCalendar.timeInMillis, "M月d日")
            liveIndexView.binding.fortyHourlyLifeIndexViewTvYWeekday.text =
                AppUtils.getWeekdayName(yangCalendar[Calendar.DAY_OF_WEEK], 0)
        }
        // 数据为空，隐藏生活指数
        val liveIndexArray = daily.liveIndexData

        // With no index data the view and its three parts are hidden. The final check below shows
        // the view again if the lunar card is visible.
        if (liveIndexArray.isNullOrEmpty()) {
            liveIndexView.visibility = View.GONE
            liveIndexView.binding.fortyHourlyLifeIndexViewClClothesPart.visibility = View.GONE
            liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart.visibility = View.GONE
            liveIndexView.binding.fortyHourlyLifeIndexViewLpgTips.visibility = View.GONE
        } else {
            liveIndexView.visibility = View.VISIBLE
            val clothesIndex = LiveIndexHelper.findClothesIndex(daily.liveIndexData)
            // 穿衣指数
            val weatherDate = daily.time
            // 相差天数
            val dayDiff = AppUtils.daysBetween(System.currentTimeMillis(), weatherDate)
            // Example: a record three days out gives a difference of 3, so the clothes part is
            // hidden even when the index exists.
            if (clothesIndex == null || dayDiff !in 0..2) { // 只显示前3天穿衣指数
                liveIndexView.binding.fortyHourlyLifeIndexViewClClothesPart.visibility = View.GONE
            } else {
                liveIndexView.binding.fortyHourlyLifeIndexViewClClothesPart.visibility = View.VISIBLE
                // 指数颜色（仅针对穿衣指数）
                if ("green" == clothesIndex.color) {
                    // The tip color depends only on whether the index color equals the string
                    // "green"; any other value, including null, gets the second color.
                    liveIndexView.binding.fortyHourlyLifeIndexViewTvClothesTips.setTextColor(
                        Color.parseColor("#4791FF")
                    )
                } else {
                    liveIndexView.binding.fortyHourlyLifeIndexViewTvClothesTips.setTextColor(
                        Color.parseColor("#FFB233")
                    )
                }
                // 文案
                liveIndexView.binding.fortyHourlyLifeIndexViewTvClothesTips.text =
                    daily.dressTips
                liveIndexView.binding.fortyHourlyLifeIndexViewTvClothesName.text =
                    clothesIndex.name
                // 指数
                liveIndexView.binding.fortyHourlyLifeIndexViewTvClothesLevel.text =
                    clothesIndex.status
                liveIndexView.binding.fortyHourlyLifeIndexViewIvClothesIndex
                    .setImageResource(LiveIndexHelper.liveIndexIcon(clothesIndex))
            }

            // 其它指数
            val filterLiveIndexList = ArrayList<LiveIndex>()
            // Only indexes whose parsed type is in the view's indexIds are kept. Null entries are
            // dropped first, and unparsable types count as 0.
            val filterIds = liveIndexView.indexIds
            // 过滤生活指数
            for (index in liveIndexArray.filterNotNull()) {
                val type = index.type.toIntSafely(0)
                if (type in filterIds) {
                    filterLiveIndexList.add(index)
                }
            }

            if (filterLiveIndexList.isEmpty()) {
                liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart.visibility = View.GONE
                liveIndexView.binding.fortyHourlyLifeIndexViewLpgTips.visibility = View.GONE
            } else {
                liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart.visibility = View.VISIBLE
                // 超过一页时显示指示器
                if (filterLiveIndexList.size < liveIndexView.itemCount + 1) {
                    // The indicator appears only when the filtered list holds more than itemCount
                    // entries. Example: with itemCount 4, four items hide it and five show it.
                    liveIndexView.binding.fortyHourlyLifeIndexViewLpgTips.visibility = View.GONE
                } else {
                    liveIndexView.binding.fortyHourlyLifeIndexViewLpgTips.visibility = View.VISIBLE
                }
                // Pager setup runs in this order: bind the indicator, set the page size, pass
                // weather and city, and hand over the data last.
                liveIndexView.binding.fortyHourlyLifeIndexViewLpgTips
                    .setViewPager(liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart)
                liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart
                    .setPerPageSize(liveIndexView.itemCount)
                liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart.dailyWeather =
                    liveIndexView.dailyWeather
                liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart.city =
                    liveIndexView.currentCity
                liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart
                    .setViewPagerData(filterLiveIndexList)
            }
        }
        // This final check overrides earlier settings: the view stays shown if any one of the
        // lunar card, clothes part or index pager is visible.
        if (liveIndexView.binding.fortyHourlyLifeIndexViewCvLunar.visibility == View.VISIBLE ||
            liveIndexView.binding.fortyHourlyLifeIndexViewClClothesPart.visibility == View.VISIBLE ||
            liveIndexView.binding.fortyHourlyLifeIndexViewVpIndexPart.visibility == View.VISIBLE
        ) {
            liveIndexView.visibility = View.VISIBLE
        } else {
            liveIndexView.visibility = View.GONE
        }
    }

    /**
     * Seeds both slots by recording whether each ad view is at least half visible now, then clears
     * their change flags. onVisibleToUser posts it 50 ms after the page is shown.
     */
    private fun initAdVisibility() {
        if (!isAdded) {
            return
        }
        val isMiddleViewVisible = ViewVisibilityUtils.isViewHalfVisible(
            requireActivity(), binding.fifteenDailyMiddleAdvertiseView
        )
        val isBottomViewVisible = ViewVisibilityUtils.isViewHalfVisible(
            requireActivity(), binding.fifteenDailyBottomAdvertiseView
        )
        ViewVisibilityUtils.adSlotShown[adNameKeys[0]] = isMiddleViewVisible
        ViewVisibilityUtils.adSlotShown[adNameKeys[1]] = isBottomViewVisible

        // With the flags cleared, dealAdChangeWhenVisibleChanged must first see a visibility
        // change before it can resume an ad.
        ViewVisibilityUtils.adSlotStates[adNameKeys[0]] = false
        ViewVisibilityUtils.adSlotStates[adNameKeys[1]] = false
    }

    /**
     * Runs when scrolling reaches state 0. It cancels pending tasks on the left ad view and
     * schedules the update task 2000 ms later; a new scroll inside that window cancels it through
     * doLeftAdHideAction.
     */
    private fun doLeftAdShowAction() {
        if (!isAdded) {
            return
        }
        binding.fifteenDailyLeftAdView.let {
            it.removeCallbacks(it.updateTask)
            it.removeCallbacks(it.refreshTask)
            // 停止滚动2秒后执行
            it.postDelayed(it.updateTask, 2000L)
        }
    }

    /**
     * Runs for every other scroll state. It cancels a pending update and posts the refresh task to
     * the view's message queue.
     */
    private fun doLeftAdHideAction() {
        if (!isAdded) {
            return
        }
        binding.fifteenDailyLeftAdView.let {
            it.removeCallbacks(it.updateTask)
            it.removeCallbacks(it.refreshTask)
            it.post(it.refreshTask)
        }
    }

    /**
     * Maps each slot key to its preference switch; unknown keys and unset preferences both yield
     * false.
     */
    private fun isAdEnable(key: String): Boolean {
        if (key in adNameKeys) {
            return when (key) {
                adNameKeys[0] -> AppPreferences.instance.getBoolean(
                    "enable_advertise_fifteen_middle_key", false
                )
                adNameKeys[1] -> AppPreferences.instance.getBoolean(
                    "enable_advertise_fifteen_bottom_key", false
                )
                else -> false
            }
        }
        return false
    }

    /**
     * A per-slot state machine, run for both slots each time scrolling reaches state 0. When the
     * flag is clear and visibility differs from adSlotShown, the change flag is set. Example: a
     * slot visible at start (shown true) is scrolled away, so the flag becomes true and shown
     * becomes false. When it scrolls back, the resume branch fires and sets shown to true. Within
     * this class only initAdVisibility clears the flag.
     */
    private fun dealAdChangeWhenVisibleChanged(key: String) {
        if (!isAdded) return
        // 未在允许的范围内
        if (key !in adNameKeys) {
            return
        }
        // 开关未打开
        if (!isAdEnable(key)) {
            return
        }

        // 获取广告布局是否可见
        val isCardVisible = when (key) {
            adNameKeys[0] -> ViewVisibilityUtils.isViewHalfVisible(
                requireActivity(),
                binding.fifteenDailyMiddleAdvertiseView
            )

            adNameKeys[1] -> ViewVisibilityUtils.isViewHalfVisible(
                requireActivity(),
                binding.fifteenDailyBottomAdvertiseView
            )

            else -> false
        }

        // 可见 未广告显示过
        if (ViewVisibilityUtils.adSlotStates[key]!! && !ViewVisibilityUtils.adSlotShown[key]!!) {
            // Resuming requires a recorded change, a slot marked not shown, and the view half
            // visible now. The early return skips the bookkeeping below.
            if (isCardVisible) {
                AppLogger.debugWithTag("FifteenDailyFragment", "resume ad")
                ViewVisibilityUtils.adSlotShown[key] = isCardVisible
                if (key == adNameKeys[0]) {
                    binding.fifteenDailyMiddleAdvertiseView.resumeAdvertise()
                } else if (key == adNameKeys[1]) {
                    binding.fifteenDailyBottomAdvertiseView.resumeAdvertise()
                }
                return
            }
        }
        // 记录可见状态变化
        if (!ViewVisibilityUtils.adSlotStates[key]!! &&
            ViewVisibilityUtils.adSlotShown[key] != isCardVisible
        ) {
            AppLogger.debugWithTag("FifteenDailyFragment", "visible change")
            ViewVisibilityUtils.adSlotStates[key] = true
        }
        // Always stores the latest visibility, so the next call compares against this pass.
        ViewVisibilityUtils.adSlotShown[key] = isCardVisible
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentFifteenDailyBinding {
        return FragmentFifteenDailyBinding.inflate(inflater, container, attachToRoot)
    }

    // 农历回调
    override fun getLunarInfoComplete(code: Int, lunarInfo: LunarRequestResult.LunarInfo?) {
        // A null result leaves mLunarInfo null and triggers no redraw; the code value is not read.
        if (lunarInfo != null) {
            mLunarInfo = lunarInfo
            // 刷新生活指数
            refreshLifeIndexViews()
        }
    }

    /**
     * Registers the AQI click and scroll listeners, requests lunar data, then draws every panel
     * once from the forecast given to newInstance.
     */
    override fun onViewInitialized(view: View) {
        // 点击空气质量
        binding.fifteenDailyRlAqiDesc.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                if (v == null) {
                    return
                }
                try {
                    // The jump happens only while the today-only arrow is visible: it posts a
                    // tab_aqi jump event, then finishes the hosting activity. Any failure,
                    // including a host that is not a KiiBaseActivity, is logged instead of thrown.
                    if (binding.fifteenDailyIvAqiDesc.visibility == View.VISIBLE) {
                        // 发送跳转事件
                        RxBus.post(EventJumpToPage("tab_aqi", null))
                        ActivityStackManager.finishActivity(activity as KiiBaseActivity<*>)
                    }
                } catch (e: Throwable) {
                    AppLogger.errorWithTag("Utils.runSafety", e)
                }
            }
        })

        binding.fifteenDailyScrollView.scrollStateListener = object :
            CustomScrollView.OnScrollStateListener {
            override fun onScrollStateChanged(mScrollState: Int) {
                // State 0 schedules the left ad update and rechecks both slots; every other state
                // runs the left ad hide action.
                when (mScrollState) {
                    0 -> {
                        doLeftAdShowAction()
                        // 重新判断广告可见状态
                        dealAdChangeWhenVisibleChanged(adNameKeys[0])
                        dealAdChangeWhenVisibleChanged(adNameKeys[1])
                    }

                    else -> doLeftAdHideAction()
                }
            }
        }

        // 请求农历信息
        requestLunarInformation()

        // 更新页面
        refreshConditionViews()
        refreshAirQualityViews()
        refreshDailyDetailCard()
        refreshHourlyTrendViews()
        refreshLifeIndexViews()
    }

    /**
     * Resumes ads only when the host reports this page's position as current, then posts
     * initAdVisibility 50 ms later to re-seed slot state.
     */
    override fun onVisibleToUser() {
        // 恢复广告
        if (mFifteenFragCtrl?.getCurrentPosition() == mPosition) {
            resumeAdvertise()
        }

        postRunnable(Runnable { initAdVisibility() }, 50L)
    }

    override fun onHiddenToUser() {
        // 暂停广告
        pauseAdvertise()
    }

    fun setFragCtrl(fragCtrl: CityMenuProvider?) {
        mFifteenFragCtrl = fragCtrl
    }

    fun setPosition(position: Int) {
        mPosition = position
    }

    /**
     * Pause and resume each touch only the slots whose preference switch is on, and both return
     * early when the fragment is not added.
     */
    fun pauseAdvertise() {
        if (!isAdded) {
            return
        }
        if (AppPreferences.instance.getBoolean("enable_advertise_fifteen_middle_key", false)) {
            binding.fifteenDailyMiddleAdvertiseView.pauseAdvertise()
        }
        if (AppPreferences.instance.getBoolean("enable_advertise_fifteen_bottom_key", false)) {
            binding.fifteenDailyBottomAdvertiseView.pauseAdvertise()
        }
    }

    fun resumeAdvertise() {
        if (!isAdded) {
            return
        }
        if (AppPreferences.instance.getBoolean("enable_advertise_fifteen_middle_key", false)) {
            binding.fifteenDailyMiddleAdvertiseView.resumeAdvertise()
        }
        if (AppPreferences.instance.getBoolean("enable_advertise_fifteen_bottom_key", false)) {
            binding.fifteenDailyBottomAdvertiseView.resumeAdvertise()
        }
    }

    /**
     * Releases all three ad views regardless of preferences; does nothing when the fragment is not
     * added.
     */
    fun destroyAdvertise() {
        if (!isAdded) {
            return
        }
        binding.fifteenDailyMiddleAdvertiseView.release()
        binding.fifteenDailyBottomAdvertiseView.release()
        binding.fifteenDailyLeftAdView.release()
    }

    /**
     * runInitAdVisibility gives code outside the class a static route to the private
     * initAdVisibility.
     */
    companion object {
        /** DispatchRunnable case 7. */
        @JvmStatic
        fun runInitAdVisibility(fragment: FifteenDailyFragment) = fragment.initAdVisibility()

        /**
         * Stores the forecast on the new instance. A null forecast makes every refresh return
         * early, leaving panels as laid out, and makes the lunar request use time 0.
         */
        @JvmStatic
        fun newInstance(object15d: WeatherForecast?): FifteenDailyFragment {
            return FifteenDailyFragment().apply { mFifteenWeatherObject = object15d }
        }
    }
}
