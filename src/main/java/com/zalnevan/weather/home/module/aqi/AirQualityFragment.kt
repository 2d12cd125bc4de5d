/*
 * Shows the air quality page for the selected city. Each onVisibleToUser resolves the city,
 * swapping a located city for the saved location's city. It then registers
 * mOnCityDataChangedListener with WeatherRepository and either renders the cached weather or asks
 * the repository for fresh data. Results come back through the listener into
 * onRequestWeatherComplete, which rejects results for another city and calls refreshAllView to
 * fill the dial, pollutant grid and trend views. mCurrentShowCity and mWeatherObject are the state
 * every refresh reads. Two ad slots are requested, resumed and paused by preference flags, and
 * their visibility is tracked in ViewVisibilityUtils' shared maps after scrolling stops.
 */
package com.zalnevan.weather.home.module.aqi

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.common.widget.CustomScrollView
import com.zalnevan.weather.databinding.FragmentAirQualityBinding
import com.zalnevan.weather.home.HomeBaseFragment
import app.home.events.RouteListener
import com.zalnevan.weather.home.module.aqi.adapter.WeatherAqiAdapter
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.weather.objects.weather.HourWeather
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject
import com.dordenia.database.core.model.DBMenuCity
import app.report.ArrayUtils
import app.log.AppUtils
import app.font.AppFonts
import app.telledex.SavedLocationUtils
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.counter.TimestampCount
import app.util.CityUtils
import app.util.ViewVisibilityUtils
import app.weather.cache.CityQuery
import app.weather.cache.WeatherRepository
import app.weather.cache.WeatherSource

/**
 * The view-bound work is split by lifecycle: onViewInitialized runs once per view and does wiring
 * and ad requests, and onVisibleToUser runs on each visit and loads the data.
 */
class AirQualityFragment : HomeBaseFragment<FragmentAirQualityBinding>() {

    /**
     * Index 0 pairs with aqiQualityAbove48hAdView and the "enable_advertise_aqi_pollute_key" flag,
     * and index 1 pairs with aqiQualityBottomAdView and the bottom flag. The same strings are the
     * keys of ViewVisibilityUtils.adSlotShown and adSlotStates.
     */
    private val adNameKeys = arrayOf("air_above48hours", "air_bottom")
    /**
     * Changed only when onVisibleToUser detects a city switch. It is nulled in onDestroyView, so
     * the next visit counts as a switch and registers the listener again.
     */
    private var mCurrentShowCity: DBMenuCity? = null
    /**
     * Null here means there is nothing to render. onVisibleToUser reads this before a switch
     * clears it to decide whether the loading view should appear.
     */
    private var mWeatherObject: WeatherObject? = null
    private var mWeatherAqiAdapter: WeatherAqiAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentAirQualityBinding {
        return FragmentAirQualityBinding.inflate(inflater, container, attachToParent)
    }

    override fun provideStatusBarView(): View = binding.airQualityStatusView

    override fun onViewInitialized(view: View) {
        val typeface = AppFonts.cardTitleTypeface
        binding.airQualityMainPollutantTvTitle.typeface = typeface
        binding.aqiQualityHourlyTrendTitleView.typeface = typeface
        binding.aqiQualityDailyTrendTitleView.typeface = typeface
        // Routing happens only when the hosting context implements RouteListener. Any other host
        // makes the back button do nothing.
        binding.airQualityRlBack.setOnClickListener(object: ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val context = context
                if (context is RouteListener) {
                    context.showTab("tab_home", null)
                }
            }

        })

        val activity = requireActivity()
        mWeatherAqiAdapter = WeatherAqiAdapter(activity)
        // Three columns, so the at most six pollutant cells fill two rows.
        binding.airQualityRecyclerView.layoutManager = GridLayoutManager(this.activity, 3, RecyclerView.VERTICAL, false)
        binding.airQualityRecyclerView.adapter = mWeatherAqiAdapter
        // The retry reuses mCurrentShowCity. If no city is held, this only switches to the empty
        // view.
        binding.airQualityRetryButton.setOnClickListener {
            startRequestWeatherData()
        }

        binding.airQualityCircleView.setOnClickListener(object :ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                try {
                    // Any failure while starting the explanation screen is logged and swallowed,
                    // so a tap never crashes the page.
                    val c = this@AirQualityFragment.activity
                    if (c != null) {
                        val intent = Intent(c, AqiExplainActivity::class.java)
                        c.startActivity(intent)
                    }
                } catch (e: Throwable) {
                    AppLogger.error("Utils.runSafety", e)
                }
            }
        })

        // 排行
        binding.aqiFragRlRankEnter.setOnClickListener(object: ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                try {
                    val c = this@AirQualityFragment.activity
                    // Leader and city id are read at tap time, so they follow the city shown then.
                    // Missing values are sent as empty strings, so both extras are always present.
                    val leaderName = mCurrentShowCity?.leader
                    val cityId = mCurrentShowCity?.cityId
                    if (c != null) {
                        val intent = Intent(c, AqiRankActivity::class.java)
                        intent.putExtra("AQI_LEADER_NAME", leaderName ?: "")
                        intent.putExtra("AQI_CITY_ID", cityId ?: "")
                        c.startActivity(intent)
                    }
                } catch (e: Throwable) {
                    AppLogger.error("Utils.runSafety", e)
                }
            }
        })

        binding.airQualityContentLayout.scrollStateListener = (object : CustomScrollView.OnScrollStateListener {
            override fun onScrollStateChanged(state: Int) {
                // 滚动停止后检查广告可见性
                if (state == 0) {
                    // Both slots are checked on every stop because one scroll can move either of
                    // them into or out of view.
                    dealAdChangeWhenVisibleChanged(adNameKeys[0])
                    dealAdChangeWhenVisibleChanged(adNameKeys[1])
                }
            }
        })

        // Requested once per created view. Slots whose flag is off are hidden here and never
        // requested.
        startRequestAdvertise()
    }

    override fun onVisibleToUser() {
        var city = CityUtils.getSelectedCity()
        if (city == null) {
            showEmptyView()
            return
        }

        // The saved location wins only when one exists. getSavedCity can still yield null, which
        // the next check turns into the empty view.
        if (city.isLocated && SavedLocationUtils.loadSavedLocation() != null) {
            city = SavedLocationUtils.getSavedCity()
        }

        city ?: run {
            showEmptyView()
            return
        }

        // Each visit starts at the top, so the ad visibility baseline taken in initAdVisibility is
        // measured from that position.
        binding.airQualityContentLayout.scrollTo(0, 0)

        // Captured before a switch clears mWeatherObject. If the previous city had data and the
        // new one has no fresh cache, the old content stays on screen until the request returns,
        // with no loading view.
        val isWeatherNullEmpty = mWeatherObject == null
        val isCitySwitched = currentShowCityChanged(city)
        if (isCitySwitched) {
            // The parameter is the new city, so the listener moves over before the field is
            // replaced.
            reRegisterWeatherDataChangedListener(city)
            this.mCurrentShowCity = city
            mWeatherObject = null
        }

        // 渲染标题
        refreshAirQualityTitleView()

        if (isWeatherNullEmpty) {
            showLoadingView()
        }

        // The cache is read on every visit, switched or not. For example, a cached but expired
        // object is kept in mWeatherObject and shown by the request path if the request later
        // yields null.
        mWeatherObject = WeatherRepository.getCachedWeather(mCurrentShowCity?.cityId)
        if (mWeatherObject != null && !WeatherRepository.isCacheExpired(mCurrentShowCity?.cityId)) {
            // Both the refresh and the request go through postRunnable rather than running inline.
            postRunnable(Runnable { refreshAllView() })
        } else {
            postRunnable(Runnable { startRequestWeatherData() })
        }

        // 广告相关
        resumeAdvertise()
        // The baseline is taken 50 ms later instead of inline with the scroll reset.
        postRunnable(Runnable { initAdVisibility() }, 50)
    }

    override fun onHiddenToUser() {
        // Only slots whose preference flag is on are paused. This mirrors resumeAdvertise.
        pauseAdvertise()
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        destroyAdvertise()
        // Removing the listener stops the repository from calling into this fragment after its
        // view is gone.
        WeatherRepository.removeListener(mOnCityDataChangedListener)
        mCurrentShowCity = null
    }

    /**
     * The answer is true when nothing is held yet or when the city is located, so a located city
     * re-registers the listener and clears held weather on every visit. For two non-located cities
     * it compares ids: the same id gives false.
     */
    private fun currentShowCityChanged(city: DBMenuCity): Boolean {
        if (mCurrentShowCity == null) {
            return true
        }
        if (city.isLocated) {
            return true
        }

        return mCurrentShowCity?.cityId != city.cityId
    }

    /**
     * The parameter shadows the field of the same name. Removal comes first, so a city with a null
     * or empty id is left with no listener at all.
     */
    private fun reRegisterWeatherDataChangedListener(mCurrentShowCity: DBMenuCity?) {
        WeatherRepository.removeListener(mOnCityDataChangedListener)
        if (mCurrentShowCity?.cityId?.isNotEmpty() == true) {
            WeatherRepository.addListener(mCurrentShowCity.cityId, mOnCityDataChangedListener)
        }
    }

    private fun refreshAirQualityTitleView() {
        val city = mCurrentShowCity ?: return

        // 标题
        binding.airQualityTitleIvLoc.visibility = if (city.isLocated) View.VISIBLE else View.GONE
        val title = getCityTitle(city)
        binding.airQualityTitleView.text = title
    }

    private fun refreshAllView() {
        // The content view is switched on before the parts are filled, so a refresh can also
        // replace the loading or empty view.
        showContentView()

        refreshAqiRankDescView()
        refreshAirCircleView()
        refreshAqiRecyclerView()
        refreshFifteenDaysAqiView()
        refreshTwentyFourHoursAqiView()
    }

    private fun refreshAqiRecyclerView() {
        // Each pollutant is added only when its raw value is non-null, in a fixed order: PM2.5,
        // PM10, SO₂, NO₂, CO, O₃. So the grid can hold zero to six cells.
        val weatherObject = mWeatherObject ?: return

        val items = weatherObject.airQuality?.base ?: return
        val data = mutableListOf<WeatherAqiAdapter.WeatherAqiItem>()

        // 细颗粒物(PM2.5)
        items.pm25c?.let {
            val aqiItem = WeatherAqiAdapter.WeatherAqiItem()
            aqiItem.name = "PM2.5"
            // The cell text comes from the integer parse with default 0, while the colour level
            // below comes from the float parse of the same string.
            aqiItem.value = ArrayUtils.parseInt(it, 0).toString()
            aqiItem.desc = "细颗粒物"

            val pm25Value = ArrayUtils.parseFloat(it)
            // Bands have inclusive upper bounds. For example, a value of 80 is above 75 and at
            // most 115, so it gets level 3 and colour #EE8537; exactly 75 stays at level 2.
            val level = when {
                pm25Value <= 35 -> 1
                pm25Value <= 75 -> 2
                pm25Value <= 115 -> 3
                pm25Value <= 150 -> 4
                pm25Value <= 250 -> 5
                else -> 6
            }
            // The same six-colour scale is shared by all pollutants, so equal levels always get
            // equal colours even though each pollutant has its own bands.
            aqiItem.color = when (level) {
                1 -> Color.parseColor("#75DBC5")
                2 -> Color.parseColor("#F5C932")
                3 -> Color.parseColor("#EE8537")
                4 -> Color.parseColor("#CF4F3A")
                5 -> Color.parseColor("#9C3244")
                else -> Color.parseColor("#992E52")
            }
            data.add(aqiItem)
        }

        // 可吸入颗粒物(PM10)
        items.pm10c?.let {
            val aqiItem = WeatherAqiAdapter.WeatherAqiItem()
            aqiItem.name = "PM10"
            aqiItem.value = ArrayUtils.parseInt(it, 0).toString()
            aqiItem.desc = "粗颗粒物"

            val pm10Value = ArrayUtils.parseFloat(it)
            // Same band scheme with PM10 bounds. For example, 160 is above 150 and at most 250,
            // which gives level 3.
            val level = when {
                pm10Value <= 50 -> 1
                pm10Value <= 150 -> 2
                pm10Value <= 250 -> 3
                pm10Value <= 350 -> 4
                pm10Value <= 420 -> 5
                else -> 6
            }
            aqiItem.color = when (level) {
                1 -> Color.parseColor("#75DBC5")
                2 -> Color.parseColor("#F5C932")
                3 -> Color.parseColor("#EE8537")
                4 -> Color.parseColor("#CF4F3A")
                5 -> Color.parseColor("#9C3244")
                else -> Color.parseColor("#992E52")
            }
            data.add(aqiItem)
        }

        // 二氧化硫(SO2)
        items.so2c?.let {
            val aqiItem = WeatherAqiAdapter.WeatherAqiItem()
            aqiItem.name = "SO₂"
            aqiItem.value = ArrayUtils.parseInt(it, 0).toString()
            aqiItem.desc = "二氧化硫"

            val so2Value = ArrayUtils.parseFloat(it)
            // For example, an SO₂ value of 520 is above 500 and at most 650, which gives level 3.
            val level = when {
                so2Value <= 150 -> 1
                so2Value <= 500 -> 2
                so2Value <= 650 -> 3
                so2Value <= 800 -> 4
                so2Value <= 1600 -> 5
                else -> 6
            }
            aqiItem.color = when (level) {
                1 -> Color.parseColor("#75DBC5")
                2 -> Color.parseColor("#F5C932")
                3 -> Color.parseColor("#EE8537")
                4 -> Color.parseColor("#CF4F3A")
                5 -> Color.parseColor("#9C3244")
                else -> Color.parseColor("#992E52")
            }
            data.add(aqiItem)
        }

        // 二氧化氮(NO2)
        items.no2c?.let {
            val aqiItem = WeatherAqiAdapter.WeatherAqiItem()
            aqiItem.name = "NO₂"
            aqiItem.value = ArrayUtils.parseInt(it, 0).toString()
            aqiItem.desc = "二氧化氮"

            val no2Value = ArrayUtils.parseFloat(it)
            // For example, an NO₂ value of 90 is at most 100, which gives level 1.
            val level = when {
                no2Value <= 100 -> 1
                no2Value <= 200 -> 2
                no2Value <= 700 -> 3
                no2Value <= 1200 -> 4
                no2Value <= 2340 -> 5
                else -> 6
            }
            aqiItem.color = when (level) {
                1 -> Color.parseColor("#75DBC5")
                2 -> Color.parseColor("#F5C932")
                3 -> Color.parseColor("#EE8537")
                4 -> Color.parseColor("#CF4F3A")
                5 -> Color.parseColor("#9C3244")
                else -> Color.parseColor("#992E52")
            }
            data.add(aqiItem)
        }

        // 一氧化碳(CO)
        items.coc?.let {
            val aqiItem = WeatherAqiAdapter.WeatherAqiItem()
            aqiItem.name = "CO"
            // Unlike the other cells, the CO text is the float value times 1000, while the level
            // uses the raw value. For example, "0.8" displays 800 and gets level 1 because 0.8 is
            // at most 5.
            aqiItem.value = (ArrayUtils.parseFloat(it) * 1000).toInt().toString()
            aqiItem.desc = "一氧化碳"

            val coValue = ArrayUtils.parseFloat(it)
            val level = when {
                coValue <= 5 -> 1
                coValue <= 10 -> 2
                coValue <= 35 -> 3
                coValue <= 60 -> 4
                coValue <= 90 -> 5
                else -> 6
            }
            aqiItem.color = when (level) {
                1 -> Color.parseColor("#75DBC5")
                2 -> Color.parseColor("#F5C932")
                3 -> Color.parseColor("#EE8537")
                4 -> Color.parseColor("#CF4F3A")
                5 -> Color.parseColor("#9C3244")
                else -> Color.parseColor("#992E52")
            }
            data.add(aqiItem)
        }

        // 臭氧(O3)
        items.o3c?.let {
            val aqiItem = WeatherAqiAdapter.WeatherAqiItem()
            aqiItem.name = "O₃"
            aqiItem.value = ArrayUtils.parseInt(it, 0).toString()
            aqiItem.desc = "臭氧"

            val o3Value = ArrayUtils.parseFloat(it)
            // For example, an O₃ value of 180 is above 160 and at most 200, which gives level 2.
            val level = when {
                o3Value <= 160 -> 1
                o3Value <= 200 -> 2
                o3Value <= 300 -> 3
                o3Value <= 400 -> 4
                o3Value <= 800 -> 5
                else -> 6
            }
            aqiItem.color = when (level) {
                1 -> Color.parseColor("#75DBC5")
                2 -> Color.parseColor("#F5C932")
                3 -> Color.parseColor("#EE8537")
                4 -> Color.parseColor("#CF4F3A")
                5 -> Color.parseColor("#9C3244")
                else -> Color.parseColor("#992E52")
            }
            data.add(aqiItem)
        }

        // With no readings the whole section is hidden and the adapter is left holding its
        // previous items.
        if (data.isEmpty()) {
            binding.airQualityMainPollutantLayout.visibility = View.GONE
        } else {
            binding.airQualityMainPollutantLayout.visibility = View.VISIBLE
            mWeatherAqiAdapter?.setItems(data)
        }
    }

    private fun refreshAirCircleView() {
        val weatherObject = mWeatherObject ?: return

        // 空气质量盘
        binding.airQualityCircleView.setAirQuality(ArrayUtils.parseInt(weatherObject.airQuality?.base?.aqi, 0))

        // 空气质量文字描述
        val aqiValue = ArrayUtils.parseInt(weatherObject.airQuality?.base?.aqi, 0)
        // The first matching band wins. For example, an AQI of 120 is above 100 and at most 150,
        // so it gets the third message. Anything above 300 gets the last one.
        binding.airQualitySuggestTipsView.text = when {
            aqiValue == 0 || aqiValue <= 50 -> "空气清新，打开窗呼吸下清新空气。"
            aqiValue <= 100 -> "空气不错，健康人群可放心外出，异常敏感人群适当防护。"
            aqiValue <= 150 -> "空气一般，儿童、老年人及心脏病、呼吸疾病患者会感到轻微不适！"
            aqiValue <= 200 -> "儿童、老年人及心脏病、呼吸疾病患者避免高强度户外运动！"
            aqiValue <= 300 -> "儿童、老年人及心脏病、呼吸疾病患者应停留室内，健康人群减少户外运动！"
            else -> "空气质量差，请减少户外运动，外出需做好防护工作！"
        }
    }

    private fun refreshFifteenDaysAqiView() {
        // A null or empty daily list is passed on as null, so the trend view receives null rather
        // than an empty list.
        mWeatherObject?.let {
            binding.airQualityDailyTrendView.setWeatherAqiData(getAqiListFromDaily(it.daily))
        }
    }

    /**
     * Only days where daysBetween(now, day time) is at least -1 are kept, in input order. Null or
     * empty input gives null, but if every day is filtered out the result is an empty list.
     */
    private fun getAqiListFromDaily(dailyWeathers: List<DailyWeather>?): List<TimestampCount>? {
        dailyWeathers ?: return null
        if (dailyWeathers.isEmpty()) return null

        val aqiItems = mutableListOf<TimestampCount>()
        val currentTimestamp = System.currentTimeMillis()
        for (daily in dailyWeathers) {
            if (AppUtils.daysBetween(currentTimestamp, daily.time) >= -1) {
                val item = TimestampCount()
                // A missing or unparseable daily AQI is drawn as 0 rather than skipped.
                item.count = ArrayUtils.parseInt(daily.aqi, 0)
                item.timestamp = daily.time
                aqiItems.add(item)
            }
        }
        return aqiItems
    }

    private fun refreshAqiRankDescView() {
        mWeatherObject?.let {
            // 更新时间
            val publishTime = it.airQuality?.publishTime ?: System.currentTimeMillis()
            val timeText = AppUtils.formatDate(publishTime, "HH:mm")
            binding.airQualityPublishTimeView.text = if (timeText == null) "" else timeText + "发布"

            // PK 其它城市
            val beatRatio = it.airQuality?.rank?.aqiBeatCityRatio ?: 0
            binding.aqiFragTvRankDesc.text = "击败全国${beatRatio}%城市，看我的城市排第几？"
        }
    }

    private fun refreshTwentyFourHoursAqiView() {
        mWeatherObject?.let {
            binding.airQualityHourlyTrendView.setWeatherAqiData(getAqiListFromHourly(it.hourly))
        }
    }

    /**
     * Hours where hoursBetween(now, hour time) is below -1 are skipped and do not count toward the
     * 49-entry cap. At most 49 entries are returned, and null or empty input gives null.
     */
    private fun getAqiListFromHourly(hourlyWeathers: List<HourWeather>?): List<TimestampCount>? {
        hourlyWeathers ?: return null
        if (hourlyWeathers.isEmpty()) return null

        val aqiItems = mutableListOf<TimestampCount>()
        val currentTimestamp = System.currentTimeMillis()
        for (hourly in hourlyWeathers) {
            // 防止超过2天数据溢出
            if (aqiItems.size >= 49) {
                break
            }

            val hourIndex = AppUtils.hoursBetween(currentTimestamp, hourly.time)
            if (hourIndex >= -1) {
                val item = TimestampCount()
                // 当前小时使用实时AQI
                if (hourIndex == 0L) {
                    item.count = ArrayUtils.parseInt(mWeatherObject?.airQuality?.base?.aqi, 0)
                } else {
                    item.count = ArrayUtils.parseInt(hourly.aqi, 0)
                }
                item.timestamp = hourly.time
                aqiItems.add(item)
            }
        }
        return aqiItems
    }

    /**
     * Called when scrolling stops. Both maps must already hold adKey, and initAdVisibility fills
     * them for both slots. A slot is resumed only once it is armed (state true), was not visible
     * last time, and is half visible now. Trace: the slot starts visible, so shown is true and
     * state is false. Scrolling it away makes shown differ from visible, which sets state to true
     * and shown to false. Scrolling it back resumes the ad.
     */
    private fun dealAdChangeWhenVisibleChanged(adKey: String) {
        if (!isAdded) {
            return
        }

        // Disabled slots are neither measured nor recorded, so their map entries keep the baseline
        // values.
        if (!adNameKeys.contains(adKey) || !isAdEnable(adKey)) {
            return
        }
        val visible = when (adKey) {
            adNameKeys[0] -> ViewVisibilityUtils.isViewHalfVisible(requireActivity(), binding.aqiQualityAbove48hAdView)
            adNameKeys[1] -> ViewVisibilityUtils.isViewHalfVisible(requireActivity(), binding.aqiQualityBottomAdView)
            else -> false
        }

        val isOhtersTab = ViewVisibilityUtils.adSlotStates[adKey]!!
        if (isOhtersTab && !ViewVisibilityUtils.adSlotShown[adKey]!! && visible) {
            AppLogger.debugWithTag("AirQualityFragment", "resume ad")
            ViewVisibilityUtils.adSlotShown[adKey] = visible
            when (adKey) {
                adNameKeys[0] -> binding.aqiQualityAbove48hAdView.resumeAdvertise()
                adNameKeys[1] -> binding.aqiQualityBottomAdView.resumeAdvertise()
            }
            // The early return skips the final write because shown was already set to true just
            // above.
            return
        }

        // Any change of visibility arms the slot. Once armed, it stays armed until the next
        // initAdVisibility.
        if (!isOhtersTab) {
            if (ViewVisibilityUtils.adSlotShown[adKey] != visible) {
                AppLogger.debugWithTag("AirQualityFragment", "visible change")
                ViewVisibilityUtils.adSlotStates[adKey] = true
            }
        }

        ViewVisibilityUtils.adSlotShown[adKey] = visible
    }

    private fun resumeAdvertise() {
        // Both flags default to false, so a missing preference keeps that slot inactive.
        if (AppPreferences.preferences.getBoolean("enable_advertise_aqi_pollute_key", false)) {
            binding.aqiQualityAbove48hAdView.resumeAdvertise()
        }
        if (AppPreferences.preferences.getBoolean("enable_advertise_aqi_bottom_key", false)) {
            binding.aqiQualityBottomAdView.resumeAdvertise()
        }
    }

    private fun pauseAdvertise() {
        if (AppPreferences.preferences.getBoolean("enable_advertise_aqi_pollute_key", false)) {
            binding.aqiQualityAbove48hAdView.pauseAdvertise()
        }
        if (AppPreferences.preferences.getBoolean("enable_advertise_aqi_bottom_key", false)) {
            binding.aqiQualityBottomAdView.pauseAdvertise()
        }
    }

    private fun startRequestAdvertise() {
        if (AppPreferences.preferences.getBoolean("enable_advertise_aqi_pollute_key", false)) {
            binding.aqiQualityAbove48hAdView.requestAdvertise()
        } else {
            // A disabled slot is removed from layout, so it takes no space in the scroll content.
            binding.aqiQualityAbove48hAdView.visibility = View.GONE
        }
        if (AppPreferences.preferences.getBoolean("enable_advertise_aqi_bottom_key", false)) {
            binding.aqiQualityBottomAdView.requestAdvertise()
        } else {
            binding.aqiQualityBottomAdView.visibility = View.GONE
        }
    }

    /**
     * All three ad views are released regardless of preference flags, including
     * airQualityLeftAdView, which this class never requests.
     */
    private fun destroyAdvertise() {
        binding.aqiQualityAbove48hAdView.release()
        binding.aqiQualityBottomAdView.release()
        binding.airQualityLeftAdView.release()
    }

    /**
     * The result is true only for a key in adNameKeys whose preference flag is on.
     */
    private fun isAdEnable(adKey: String): Boolean {
        if (!adNameKeys.contains(adKey)) {
            return false
        }

        when (adKey) {
            adNameKeys[0] -> {
                return AppPreferences.preferences.getBoolean("enable_advertise_aqi_pollute_key", false)
            }
            adNameKeys[1] -> {
                return AppPreferences.preferences.getBoolean("enable_advertise_aqi_bottom_key", false)
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Records which slots are half visible after the scroll reset and disarms both. A slot
     * therefore has to change visibility once before scrolling can resume it.
     */
    private fun initAdVisibility() {
        if (!isAdded) {
            return
        }

        // Both slots are measured even when disabled, because the maps need an entry for each key.
        val aqiAbove48ViewVisible = ViewVisibilityUtils.isViewHalfVisible(requireActivity(), binding.aqiQualityAbove48hAdView)
        val aqiBottomViewVisible = ViewVisibilityUtils.isViewHalfVisible(requireActivity(), binding.aqiQualityBottomAdView)

        ViewVisibilityUtils.adSlotShown[adNameKeys[0]] = aqiAbove48ViewVisible
        ViewVisibilityUtils.adSlotShown[adNameKeys[1]] = aqiBottomViewVisible
        ViewVisibilityUtils.adSlotStates[adNameKeys[0]] = false
        ViewVisibilityUtils.adSlotStates[adNameKeys[1]] = false
    }

    /**
     * These three methods each show exactly one of the loading, content and empty layouts and hide
     * the other two.
     */
    private fun showLoadingView() {
        binding.airQualityLoadingLayout.visibility = View.VISIBLE
        binding.airQualityContentLayout.visibility = View.GONE
        binding.airQualityEmptyLayout.visibility = View.GONE
    }

    private fun showContentView() {
        binding.airQualityLoadingLayout.visibility = View.GONE
        binding.airQualityContentLayout.visibility = View.VISIBLE
        binding.airQualityEmptyLayout.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.airQualityLoadingLayout.visibility = View.GONE
        binding.airQualityContentLayout.visibility = View.GONE
        binding.airQualityEmptyLayout.visibility = View.VISIBLE
    }

    /**
     * A located city prefers the saved location text. Without that text it uses shortName,
     * followed by a space and roadInfo when roadInfo is non-empty; for example, shortName "A" with
     * roadInfo "B" gives "A B". A non-located city always uses shortName.
     */
    private fun getCityTitle(city: DBMenuCity): String {
        val fallbackName = SavedLocationUtils.getSavedLocationText()
        val title = if (city.isLocated) {
            if (fallbackName.isNullOrEmpty()) {
                if (city.roadInfo.isNullOrEmpty()) {
                    city.shortName.toString()
                } else {
                    "${city.shortName} ${city.roadInfo}"
                }
            } else {
                fallbackName
            }
        } else {
            city.shortName.toString()
        }
        return title ?: ""
    }

    private fun onRequestWeatherComplete(cityId: String?, weatherObject: WeatherObject?) {
        // A result for a city other than the one shown switches to the empty view, replacing
        // whatever was on screen.
        if (mCurrentShowCity?.cityId != cityId) {
            showEmptyView()
            return
        }

        // A null result keeps the held object, so an unavailable update still renders earlier
        // data. The empty view appears only when no data is held at all.
        this.mWeatherObject = weatherObject ?: mWeatherObject
        if (mWeatherObject == null) {
            showEmptyView()
            return
        }

        refreshAllView()
    }

    /**
     * Nothing is returned here. The outcome arrives later through mOnCityDataChangedListener,
     * which onVisibleToUser registered for this city.
     */
    private fun startRequestWeatherData() {
        val city = mCurrentShowCity
        if (city == null) {
            showEmptyView()
            return
        }

        val query = CityQuery(city, false)
        WeatherRepository.requestWeather(query)
    }

    /**
     * Both callbacks funnel into onRequestWeatherComplete. Updates are forwarded only while the
     * fragment is added, while the unavailable signal is forwarded without that check.
     */
    private val mOnCityDataChangedListener: WeatherSource.WeatherObserver = object : WeatherSource.WeatherObserver{
        override fun onWeatherUpdated(cityId: String?, weatherObject: WeatherObject) {
            if (isAdded) {
                onRequestWeatherComplete(cityId, weatherObject)
            }
        }

        override fun onWeatherUnavailable(cityId: String?) {
            onRequestWeatherComplete(cityId, null)
        }
    }


    /**
     * Exposes the private refreshAllView to code that holds a fragment reference; it runs with
     * whatever mWeatherObject is held at that moment.
     */
    companion object {
        /** DispatchRunnable case 6. */
        @JvmStatic
        fun postRefreshAllView(fragment: AirQualityFragment) = fragment.refreshAllView()
    }
}
