/*
 * Shows a forty-day forecast screen for one city: a paged, Monday-based calendar of day cells, a
 * detail card for the chosen day, temperature and rain trend panels, and two ad slots.
 * onVisibleToUser works out which city to show and re-registers mOnCityDataChangedListener when
 * that city changes. It also starts the lunar date request, then either posts refreshAllView for
 * fresh cached data or posts a repository request whose result returns through
 * onRequestWeatherComplete. refreshAllView rebuilds every section from mWeatherObject.
 * refreshFortyViewPager must run before the indicator, date and detail refreshes, because it sets
 * mCurrentSelected and pageShowCount, which they read. Picking a day cell updates mCurrentSelected
 * through refreshViewWithSelected, and scroll-state changes drive the ad visibility maps kept in
 * ViewVisibilityUtils.
 */
package com.zalnevan.weather.home.module.forty

import app.resource.util.ResourceUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.scheduler.IoScheduler
import callback.DrawDayItemCallback
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.common.rxevent.LunarInfoRequestComplete
import com.zalnevan.weather.common.widget.CustomScrollView
import com.zalnevan.weather.databinding.FragmentFortyWeatherBinding
import com.zalnevan.weather.home.HomeBaseFragment
import app.home.events.RouteListener
import com.zalnevan.weather.home.module.forty.adapter.FortyLifeIndexAdapter
import com.zalnevan.weather.home.module.forty.objects.DrawDayItem
import com.zalnevan.weather.home.module.forty.objects.DrawWeekItem
import com.zalnevan.weather.home.module.forty.widget.FortyForecastRainView
import com.zalnevan.weather.home.module.forty.widget.FortyForecastTempView
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.SpannableBuilder
import com.dordenia.database.core.model.DBMenuCity
import app.log.AppUtils as DateUtils
import app.weather.ui.AqiHelper
import app.weather.ui.WeatherBackground
import app.eventbus.RxBus
import core.ListUtils.copyCalendar
import core.ListUtils.getItemSafely
import app.share2.ScreenshotUtilsKt.buildDrawDayItems
import app.util.CityUtils
import app.util.ViewVisibilityUtils
import java.util.Calendar
import dranerel.weather.R
import app.telledex.SavedLocationUtils
import app.log2.AppLogger
import lunar.api.LunarApi
import lunar.cache.LunarCalendarCache
import lunar.cache.LunarResultCallback as LunarInfoObserver
import app.scheduler.MainThreadSchedulers
import app.report.ArrayUtils
import app.prefs.AppPreferences
import app.weather.cache.CityQuery
import app.weather.cache.WeatherRepository
import app.weather.cache.WeatherSource

@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class FortyFragment : HomeBaseFragment<FragmentFortyWeatherBinding>() {

    companion object {
        /**
         * Bundle key for a target time in milliseconds. analyseCurrentPosition reads it with -1 as
         * the absent value and removes it after reading, so each bundle triggers at most one jump.
         */
        private const val EXTRA_SET_SHOW_POSITION_TIME = "extra_set_show_position_time"

        /**
         * Builds fragment arguments asking the calendar to select the day that contains
         * showPositionTime. A value of 0 or less ends up treated as no jump by
         * refreshFortyViewPager.
         */
        fun generateJumpBundle(showPositionTime: Long): Bundle {
            return Bundle().apply {
                putLong(EXTRA_SET_SHOW_POSITION_TIME, showPositionTime)
            }
        }

        /** The refresh that DispatchRunnable (case 8) runs for a posted refreshAllView. */
        fun postRefreshAllView(fragment: FortyFragment) = fragment.refreshAllView()
    }

    /**
     * Ad slot names. Index 0 pairs with fortyWeatherNormalAdvertiseView and the middle-ad
     * preference, index 1 with fortyWeatherVideoAdvertiseView and the bottom-ad preference. They
     * are also the keys of the adSlotShown and adSlotStates maps.
     */
    private val adNameKeys = arrayOf("detail_above24hours", "detail_bottom")

    /**
     * Pixel sizes read once from dimension resources in onViewInitialized. mScrollChangeListener
     * uses them to decide when the calendar indicator has scrolled out of view.
     */
    private var mWeekViewHeight = 0f
    private var mWeekHeadHeight = 0f
    private var mWeekIndicatorHeight = 0f

    /**
     * City whose data is shown and listened to. It is replaced only in onVisibleToUser and is
     * compared against the cityId of every repository callback.
     */
    private var mCurrentShowCity: DBMenuCity? = null
    /**
     * Day cell whose details are shown. It is set by refreshFortyViewPager and by the pager's
     * selection callback, kept across refreshes so the same day stays selected, and cleared in
     * onVisibleToUser when the cityId changes.
     */
    private var mCurrentSelected: DrawDayItem? = null
    /**
     * Data behind every section. It may hold an expired cache entry while a fresh request runs,
     * and onRequestWeatherComplete keeps that entry if the request brings nothing back.
     */
    private var mWeatherObject: WeatherObject? = null
    /**
     * Time in milliseconds to select on the next pager rebuild. A value of 0 or less means no
     * pending jump; refreshFortyViewPager resets it to -1 after using a positive value.
     */
    private var mJumpToTime = -1L

    /**
     * These two flags allow at most one lunar request at a time and stop new requests once one has
     * succeeded. A failure clears only the first flag, so the next onVisibleToUser tries again.
     */
    private var mRequestingLunarInfo = false // 正在请求农历信息
    private var mRequestingSuccess = false // 农历信息请求成功

    /**
     * Reads layout dimensions and wires the click, page and scroll listeners. No data is loaded
     * here; loading starts in onVisibleToUser.
     */
    override fun onViewInitialized(viewRoot: View) {
        mWeekViewHeight = ResourceUtils.getDimension2(R.dimen.forty_week_view_default_height)
        mWeekHeadHeight = ResourceUtils.getDimension2(R.dimen.forty_week_header_view_height)
        mWeekIndicatorHeight = ResourceUtils.getDimension2(R.dimen.forty_month_date_indicator_height)

        // Going back switches to the home tab only when the host context implements RouteListener;
        // otherwise the click does nothing.
        binding.fortyWeatherBackView.setOnClickListener(object : ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                if (context is RouteListener) {
                    (context as RouteListener).showTab("tab_home", null)
                }
            }
        })
        // Retry issues a new repository request for mCurrentShowCity. The result arrives through
        // mOnCityDataChangedListener, not here.
        binding.fortyWeatherEmptyLayout.retryButton.setOnClickListener(object : ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                startRequestWeatherData()
            }
        })

        // Called when the user picks a day cell. Only the date label and the detail card are
        // refreshed; the calendar pages are left as they are.
        binding.fortyWeatherCalendarViewPager.selectedListener = object : DrawDayItemCallback{
            override fun accept(obj: DrawDayItem?) {
                refreshViewWithSelected(obj)
            }
        }
        binding.fortyWeatherCalendarViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the prev and next arrows in step with the page actually shown, including pages
            // reached by swiping rather than by the arrow buttons.
            override fun onPageSelected(position: Int) {
                refreshFortyIndicatorView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // No lower clamp is applied here, because refreshFortyIndicatorView disables this arrow
        // when the pager is on page 0.
        binding.fortyWeatherIndicatorPrevView.setOnClickListener(object : ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                val currentPosition = binding.fortyWeatherCalendarViewPager.currentItem
                binding.fortyWeatherCalendarViewPager.currentItem = (currentPosition - 1)
            }

        })
        binding.fortyWeatherIndicatorNextView.setOnClickListener(object : ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                // Clamps to the last filled page. For example, with pageShowCount 3, a click while
                // on page 2 keeps page 2.
                var currentPosition = binding.fortyWeatherCalendarViewPager.currentItem
                currentPosition++
                if (currentPosition >= binding.fortyWeatherCalendarViewPager.pageShowCount){
                    currentPosition = binding.fortyWeatherCalendarViewPager.pageShowCount - 1
                }
                binding.fortyWeatherCalendarViewPager.currentItem = currentPosition
            }

        })
        // Binds the page indicator to the same pager whose page count refreshFortyViewPager sets.
        binding.fortyWeatherCalendarIndicator.setViewPager(binding.fortyWeatherCalendarViewPager)
        // Scroll-state changes toggle the calendar indicator and re-check ad visibility; see
        // mScrollChangeListener.
        binding.fortyWeatherContentLayout.scrollStateListener = mScrollChangeListener
        // Each trend panel tap opens its detail screen. Any Throwable from building or starting
        // the intent is logged and dropped, so a tap never propagates an exception out of the
        // listener.
        binding.fortyFragWeatherForecastTempView.setOnTempWeatherListener(object : FortyForecastTempView.TempWeatherListener{
            override fun onClick() {
                try {
                    val intent = Intent(activity, TempTrendActivity::class.java)
                    AppUtils.startActivitySafely(activity, intent)
                } catch (e: Throwable) {
                    AppLogger.errorWithTag("Utils.runSafety", e)
                }
            }
        })
        binding.fortyFragWeatherForecastRainView.setOnRainWeatherListener(object : FortyForecastRainView.RainWeatherListener{
            override fun onClick() {
                try {
                    val intent = Intent(activity, RainSnowActivity::class.java)
                    AppUtils.startActivitySafely(activity, intent)
                } catch (e: Throwable) {
                    AppLogger.errorWithTag("Utils.runSafety", e)
                }
            }
        })
    }

    /**
     * The event carries no data. On receipt, every page adapter redraws, so the calendar pages
     * refresh after a lunar request completes, whichever of the weather or lunar results came
     * first.
     */
    override fun onRegisterEvents() {
        RxBus.register(this, LunarInfoRequestComplete::class.java) {
            for (pagerAdapter in binding.fortyWeatherCalendarViewPager.pageAdapters) {
                pagerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs each time the fragment becomes visible, in this order: resolve the city, reset state if
     * the city changed, set the title, pick a jump target, request lunar data, then show the cache
     * or request fresh data. analyseCurrentPosition has to come before the data refresh because
     * refreshFortyViewPager consumes mJumpToTime.
     */
    override fun onVisibleToUser() {
        val selectedCity = CityUtils.getSelectedCity()
        if (selectedCity == null) {
            showEmptyView()
            return
        }
        // For a located city, a saved location, when present, supplies the city to show.
        // getSavedCity can still return null, which leads to the empty view below.
        var showCity: DBMenuCity? = selectedCity
        if (selectedCity.isLocated){
            val savedLocation = SavedLocationUtils.loadSavedLocation()
            if (savedLocation != null){
                showCity = SavedLocationUtils.getSavedCity()
            }
        }
        if (showCity == null) {
            showEmptyView()
            return
        }
        // Sampled before the city check clears mWeatherObject. The loading view therefore appears
        // only when no data was held before this call; switching away from a city that had data
        // keeps the old content visible until new data arrives.
        val needRefresh = mWeatherObject == null
        val cityChanged = currentShowCityChanged(showCity)
        val cityIdChanged = currentShowCityIdChanged(showCity)
        // A located city counts as changed on every call (see currentShowCityChanged), so its data
        // is always reloaded. The selected day is dropped only when the cityId itself differs.
        if (cityChanged) {
            // 取消上个城市数据监听，监听给当前城市数据的监听
            reRegisterWeatherDataChangedListener(showCity)
            mCurrentShowCity = showCity
            mWeatherObject = null
            if (cityIdChanged) {
                mCurrentSelected = null
            }
        }
        // 设置城市标题
        refreshFortyWeatherTitleView()
        // 判断是否需要跳转到指定日期，需要跳转，提供跳转时间
        analyseCurrentPosition()
        // 尝试开始请求农历信息
        requestLunarInformation()
        // 是否需要展示加载框
        if (needRefresh) {
            showLoadingView()
        }
        // 查询缓存，有未过期的缓存则展示，否则开始网络请求
        mWeatherObject = WeatherRepository.getCachedWeather(mCurrentShowCity?.cityId)
        // An expired entry stays in mWeatherObject, so a request that returns nothing falls back
        // to showing it. Both paths go through postRunnable rather than running inline.
        if (mWeatherObject == null || WeatherRepository.isCacheExpired(mCurrentShowCity?.cityId)) {
            postRunnable({
                startRequestWeatherData()
            })
        } else {
            postRunnable({
                refreshAllView()
            })
        }
        // Each visit starts scrolled to the top. A pending jump from arguments also posts a scroll
        // to 0 in analyseCurrentPosition.
        scrollToTopPosition()
        // 延迟初始化广告可见状态
        postRunnable({
            initAdVisibility()
        }, 50)
    }

    override fun onHiddenToUser() {
        pauseAdvertise()
    }

    /**
     * Unregisters the repository observer so callbacks stop reaching this fragment's views, and
     * releases both ad views regardless of the enable preferences.
     */
    override fun doThingsWhenDestroy() {
        WeatherRepository.removeListener(mOnCityDataChangedListener)
        destroyAdvertise()
    }

    override fun provideStatusBarView(): View? {
        return binding.fortyWeatherStatusView
    }

    /**
     * Requests lunar data for 45 consecutive days starting from this week's Monday, which is six
     * full weeks plus three days. The request runs on the IO scheduler and reports back on the
     * main thread, where the listener updates only the two request flags.
     */
    private fun requestLunarInformation() {
        if (mRequestingLunarInfo || mRequestingSuccess) {
            return
        }
        val calenderFirst = Calendar.getInstance()
        // The range starts on this week's Monday and covers 45 days.
        calenderFirst.timeInMillis = DateUtils.weekStart(System.currentTimeMillis(), Calendar.MONDAY).timeInMillis
        mRequestingLunarInfo = true
        val startMillis = calenderFirst.timeInMillis
        val resultListener = object : LunarCalendarCache.LunarResultListener {
            override fun onComplete(success: Boolean) {
                mRequestingLunarInfo = false
                if (success) {
                    mRequestingSuccess = success
                }
            }
        }
        val lunarObserver = LunarInfoObserver(resultListener)
        val lunarApi = LunarApi.Factory.create()
        val params: MutableMap<String, String> = LinkedHashMap()
        // 从起始日期开始连续45天，格式为yyyyMMdd，以#分隔
        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = startMillis
        val datesBuilder = StringBuilder()
        // Each date is written as the integer year*10000 + month*100 + day, using the 1-based
        // month. For example, Calendar.MONTH 2 and day 5 give Y*10000 + 305, which prints as the
        // 8-digit yyyyMMdd form for four-digit years. Adding to DAY_OF_YEAR rolls correctly across
        // month and year ends.
        for (i in 0 until 45) {
            if (datesBuilder.isNotEmpty()) {
                datesBuilder.append("#")
            }
            val yearPart = dateCalendar.get(Calendar.YEAR) * 10000
            val yearMonthPart = (dateCalendar.get(Calendar.MONTH) + 1) * 100 + yearPart
            datesBuilder.append((dateCalendar.get(Calendar.DAY_OF_MONTH) + yearMonthPart).toString())
            dateCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // All 45 dates go in a single parameter, joined by #, with no # before the first date.
        params["dates"] = datesBuilder.toString()
        lunarApi.requestLunarInfo(params)
            .subscribeOn(IoScheduler.instance)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(lunarObserver)
    }

    /**
     * True on the first call, for a different cityId, and for any located city, so located cities
     * are treated as changed every time. The plain cityId test is in currentShowCityIdChanged.
     */
    private fun currentShowCityChanged(showCity: DBMenuCity): Boolean {
        return mCurrentShowCity == null
                || showCity.isLocated
                || mCurrentShowCity?.cityId != showCity.cityId
    }

    private fun currentShowCityIdChanged(showCity: DBMenuCity): Boolean {
        return mCurrentShowCity == null
                || mCurrentShowCity?.cityId != showCity.cityId
    }

    /**
     * Decides which date the calendar selects on the next rebuild. Arguments take priority: the
     * stored time is read (-1 if missing), removed so it fires only once, and a scroll to the top
     * is posted. Without arguments, the current selection's time carries over, unless the
     * selection is empty or has no calendar.
     */
    private fun analyseCurrentPosition() {
        // An mChangeFragmentArgs that is already set takes priority over the fragment arguments.
        // This line never clears it, so once it holds a bundle, later calls take the first branch.
        mChangeFragmentArgs = mChangeFragmentArgs ?: arguments
        if (mChangeFragmentArgs != null) {
            mChangeFragmentArgs?.let {
                mJumpToTime = it.getLong(EXTRA_SET_SHOW_POSITION_TIME, -1L)
                it.remove(EXTRA_SET_SHOW_POSITION_TIME)
                postRunnable({
                    scrollToSpecificPosition(0)
                })
            }
            return
        }
        if (mCurrentSelected != null && !mCurrentSelected!!.isEmpty){
            mJumpToTime = mCurrentSelected!!.calendar?.timeInMillis ?: return
        }
    }

    /**
     * For a located city, the saved location text wins. Without that text, the city name is used,
     * followed by roadInfo when roadInfo is not empty. Other cities always show just their name.
     */
    private fun getCityTitle(city: DBMenuCity): String? {
        var title = SavedLocationUtils.getSavedLocationText()
        if (city.isLocated) {
            if (title.isNullOrEmpty()) {
                title = if (!city.roadInfo.isNullOrEmpty()) {
                    "${city.cityName} ${city.roadInfo}"
                } else {
                    city.cityName.toString()
                }
            }
        } else {
            title = city.cityName.toString()
        }
        return title
    }

    /**
     * Maps a time to its cell by counting days from the first shown day. Example: first cell on a
     * Monday and selectMillis ten days later give position 10, week 10/7 = 1 and day 10%7 = 3,
     * which is the Thursday of the second week. A week index outside weekItems returns null, so
     * the caller falls back to its default.
     */
    private fun getSelectItemWithTime(selectMillis: Long, weekItems: List<DrawWeekItem>?): DrawDayItem? {
        if (weekItems.isNullOrEmpty()) {
            return null
        }
        val firstWeek = weekItems.firstOrNull()
        val firstDay = firstWeek?.firstDay
        // Without a first day, this week's Monday is used, which matches where
        // refreshFortyViewPager starts the calendar.
        val startCalendar = firstDay?.calendar ?: DateUtils.weekStart(System.currentTimeMillis(), Calendar.MONDAY)
        val selectCalendar = Calendar.getInstance()
        selectCalendar.timeInMillis = selectMillis
        val position = DateUtils.daysBetweenCalendars(startCalendar, selectCalendar)
        val targetWeekPosition = (position / 7).toInt()
        if (targetWeekPosition < 0 || targetWeekPosition >= weekItems.size) {
            return null
        }
        val targetDayPosition = (position % 7).toInt()
        return weekItems[targetWeekPosition].getDay(targetDayPosition)
    }

    /**
     * smoothScrollTo animates the scroll, unlike scrollToTopPosition, which jumps. A positive
     * delay defers the scroll through postRunnable.
     */
    private fun scrollToSpecificPosition(scrollVal: Int, delay: Long = 0) {
        if (delay <= 0) {
            binding.fortyWeatherContentLayout.smoothScrollTo(0, scrollVal)
        } else {
            postRunnable({
                binding.fortyWeatherContentLayout.smoothScrollTo(0, scrollVal)
            }, delay)
        }
    }

    private fun scrollToTopPosition(delay: Long = 0) {
        if (delay <= 0) {
            binding.fortyWeatherContentLayout.scrollTo(0, 0)
        } else {
            postRunnable({
                binding.fortyWeatherContentLayout.scrollTo(0, 0)
            }, delay)
        }
    }

    /**
     * Hides the month indicator once the content has scrolled two week rows past it. Example: an
     * indicator of 40 px and a week view of 100 px hide it at scrollY 239 or more. When newState
     * is 0, both ad slots re-check their visibility.
     */
    private val mScrollChangeListener: CustomScrollView.OnScrollStateListener = object : CustomScrollView.OnScrollStateListener {
        override fun onScrollStateChanged(newState: Int) {
            if (binding.fortyWeatherContentLayout.scrollY - mWeekIndicatorHeight >= mWeekViewHeight * 2 - 1) {
                binding.fortyWeatherCalendarIndicator.setVisibility(View.INVISIBLE)
            } else {
                binding.fortyWeatherCalendarIndicator.setVisibility(View.VISIBLE)
            }
            if (newState == 0) {
                dealAdChangeWhenVisibleChanged(adNameKeys[0])
                dealAdChangeWhenVisibleChanged(adNameKeys[1])
            }
        }
    }

    /**
     * A single observer instance, so reRegisterWeatherDataChangedListener and doThingsWhenDestroy
     * remove exactly what was added. Both outcomes go to onRequestWeatherComplete, with null
     * meaning no new data.
     */
    private val mOnCityDataChangedListener: WeatherSource.WeatherObserver = object : WeatherSource.WeatherObserver {
        override fun onWeatherUpdated(cityId: String?, weatherObject: WeatherObject) {
            onRequestWeatherComplete(cityId, weatherObject)
        }

        override fun onWeatherUnavailable(cityId: String?) {
            onRequestWeatherComplete(cityId, null)
        }
    }

    /**
     * Merges a repository result into the screen. A result for another cityId switches to the
     * empty view without touching mWeatherObject. A null result keeps the data already held, such
     * as an expired cache entry, and the empty view appears only when nothing is held.
     */
    private fun onRequestWeatherComplete(cityId: String?, weatherObject: WeatherObject?) {
        // 请求返回时，用户已经切换城市，则不在进行数据展示
        if (mCurrentShowCity?.cityId != cityId) {
            showEmptyView()
            return
        }
        val currentDetail = mWeatherObject
        mWeatherObject = weatherObject ?: currentDetail
        if (mWeatherObject == null) {
            showEmptyView()
        } else {
            refreshAllView()
        }
    }

    /**
     * The request does not wait for a result; the result comes back through the observer
     * registered for this city.
     */
    private fun startRequestWeatherData() {
        val currentShowCity = mCurrentShowCity
        if (currentShowCity == null) {
            showEmptyView()
            return
        }
        val query = CityQuery(currentShowCity, false)
        WeatherRepository.requestWeather(query)
    }

    /**
     * Sets the title from getCityTitle and shows the location icon only for located cities. With
     * no city, the title is left unchanged.
     */
    private fun refreshFortyWeatherTitleView() {
        val currentLoc = mCurrentShowCity ?: return
        binding.fortyWeatherTitleView.text = getCityTitle(currentLoc)
        if (currentLoc.isLocated) {
            binding.fortyWeatherTitleIvLoc.visibility = View.VISIBLE
        } else {
            binding.fortyWeatherTitleIvLoc.visibility = View.GONE
        }
    }

    /**
     * Order matters here: refreshFortyViewPager sets mCurrentSelected and pageShowCount, which the
     * indicator, date label and detail card read next. The trend panels and ads depend only on
     * mWeatherObject and the preferences.
     */
    private fun refreshAllView() {
        showContentView()
        // 刷新顶部View
        refreshFortyViewPager()
        // 刷新指示器View
        refreshFortyIndicatorView()
        // 刷新日期View
        refreshFortyIndicatorDateView()
        // 详细天气View
        refreshFortyDetailCard()
        // 温度日历View
        refreshFortyTempView()
        // 降雨日历View
        refreshFortyRainView()
        // 广告View
        requestAdvertiseView()
    }

    /**
     * Builds the calendar pages from the daily forecasts followed by dailyExtra, and picks the
     * selected day. Cells run from this week's Monday to 39 days after today, 7 cells per week and
     * weeksPerPage weeks per page. Padding cells complete the last week, and empty weeks complete
     * the last page. Since index only moves forward, entries dated before the current cell are
     * skipped, and input in date order is matched day by day.
     */
    private fun refreshFortyViewPager() {
        val weatherObject = mWeatherObject ?: return
        val tempWeathers: MutableList<DailyWeather> = mutableListOf()
        val dailyWeathers = weatherObject.daily
        if (!dailyWeathers.isNullOrEmpty()) {
            tempWeathers.addAll(dailyWeathers)
        }
        val extraDailyWeathers = weatherObject.dailyExtra
        if (!extraDailyWeathers.isNullOrEmpty()) {
            tempWeathers.addAll(extraDailyWeathers)
        }
        val hourlyWeathers = weatherObject.hourly
        val dealResult: Pair<List<DrawWeekItem>?, DrawDayItem?> = if (tempWeathers.isEmpty()) {
            Pair(null, null)
        } else {
            // 从本周一开始，到今天之后第39天结束
            val todayCalendar = DateUtils.createDayCalendar(System.currentTimeMillis())
            val currentCalendar = DateUtils.weekStart(todayCalendar.timeInMillis, Calendar.MONDAY)
            // The end bound is today at 23:59:59.999 plus 39 days, so the last cell the loop can
            // add is the one 39 days after today.
            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = System.currentTimeMillis()
            endCalendar.set(Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            endCalendar.set(Calendar.SECOND, 59)
            endCalendar.set(Calendar.MILLISECOND, 999)
            endCalendar.add(Calendar.DAY_OF_YEAR, 39)
            val dayItems: MutableList<DrawDayItem> = mutableListOf()
            var index = 0
            var defaultItem: DrawDayItem? = null
            // Each pass either adds a cell for currentCalendar or skips a forecast entry. The loop
            // ends at the end bound or when the forecasts run out, and the padding below then
            // completes the week.
            while (currentCalendar.before(endCalendar) && index < tempWeathers.size) {
                val dailyWeather = getItemSafely(tempWeathers, index)
                if (dailyWeather != null && dailyWeather.hasAllConditions()) {
                    val weatherCalendar = dailyWeather.calendar
                    // diffDays > 0 means the current cell has no forecast, so a filler cell is
                    // requested and the same entry is compared again on the next pass without
                    // index++. diffDays < 0 means the entry is older than the cell and is skipped.
                    val diffDays = DateUtils.daysBetweenCalendars(currentCalendar, weatherCalendar).toInt()
                    if (diffDays >= 0) {
                        if (diffDays != 0) {
                            // 当前日期没有数据，补一天后重新匹配该天气
                            buildDrawDayItems(currentCalendar, 1, dayItems, todayCalendar, endCalendar)
                            continue
                        }
                        // Forecast days at least one day before today get a cell from
                        // buildDrawDayItems instead of a weather cell, so the earlier days of this
                        // week are not drawn from forecasts. Today and later days get a full
                        // weather cell.
                        if (DateUtils.daysBetweenCalendars(weatherCalendar, todayCalendar) >= 1L) {
                            buildDrawDayItems(currentCalendar, 1, dayItems, todayCalendar, endCalendar)
                        } else {
                            // Weather cell: the icon comes from the daytime condition, the high
                            // and low get a degree sign, and the forecast itself is kept for the
                            // detail card.
                            val dayItem = DrawDayItem()
                            dayItem.isEmpty = false
                            dayItem.calendar = dailyWeather.calendar
                            dayItem.iconDrawable = ResourceUtils.getDrawable2(
                                WeatherBackground.iconResWithDefaults(dailyWeather.conditionIdDay, false, false)
                            )
                            dayItem.drawHighTemp = "${dailyWeather.tempDay}°"
                            dayItem.drawLowTemp = "${dailyWeather.tempNight}°"
                            dayItem.dailyWeather = dailyWeather
                            dayItem.hourlyWeathers = null
                            dayItem.rainSnowFlag = dailyWeather.rainSnow
                            // Takes up to 24 hourly entries for this day, counting one entry per
                            // hour from the first hourly time. Example: a first entry at 15:00
                            // today and this day being tomorrow give dayOffset 1, reduced to 0, so
                            // startIndex = 0*24 + (24 - 15) = 9, the midnight entry. For today,
                            // startIndex is 0.
                            if (!hourlyWeathers.isNullOrEmpty()) {
                                // 截取当天对应的逐小时数据
                                val dayCalendar = dailyWeather.calendar
                                val firstHourCalendar = hourlyWeathers.first().calendar
                                val firstHour = firstHourCalendar.get(Calendar.HOUR_OF_DAY)
                                var dayOffset = DateUtils.daysBetweenCalendars(firstHourCalendar, dayCalendar).toInt()
                                if (dayOffset >= 0) {
                                    val startIndex: Int
                                    if (dayOffset == 0) {
                                        startIndex = 0
                                    } else {
                                        dayOffset--
                                        startIndex = dayOffset * 24 + (24 - firstHour)
                                    }
                                    // A start past the end of the list leaves hourlyWeathers null.
                                    // The end is clipped to the list size, so the last day can get
                                    // fewer than 24 entries. subList returns a view backed by the
                                    // source list.
                                    if (startIndex < hourlyWeathers.size) {
                                        var endIndex = startIndex + 24
                                        if (endIndex > hourlyWeathers.size) {
                                            endIndex = hourlyWeathers.size
                                        }
                                        dayItem.hourlyWeathers = hourlyWeathers.subList(startIndex, endIndex)
                                    }
                                }
                            }
                            // The first weather cell built becomes the default selection. Because
                            // past days never become weather cells, this is today's cell whenever
                            // a forecast for today exists.
                            if (defaultItem == null) {
                                defaultItem = dayItem
                            }
                            dayItems.add(dayItem)
                            currentCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        }
                    }
                } else {
                    // Entries missing conditions get a single filler cell, and index still
                    // advances past them.
                    buildDrawDayItems(currentCalendar, 1, dayItems, todayCalendar, endCalendar)
                }
                index++
            }
            // 补齐最后一周
            val remainder = dayItems.size % 7
            buildDrawDayItems(currentCalendar, if (remainder > 0) 7 - remainder else 0, dayItems, todayCalendar, endCalendar)
            val weekItemList: MutableList<DrawWeekItem> = mutableListOf()
            // Integer division keeps only complete weeks. Each week's seven cells are copied by
            // index into that DrawWeekItem's own drawDays.
            val weekCount = dayItems.size / 7
            for (weekIndex in 0 until weekCount) {
                val start = weekIndex * 7
                val end = start + 7
                if (start >= 0 && end <= dayItems.size) {
                    val weekItem = DrawWeekItem()
                    val weekDays = dayItems.subList(start, end)
                    val dayCount = weekItem.drawDays.size
                    for (dayIndex in 0 until dayCount) {
                        weekItem.drawDays[dayIndex] = getItemSafely(weekDays, dayIndex)
                    }
                    weekItemList.add(weekItem)
                }
            }
            Pair(weekItemList, defaultItem)
        }
        val weekItems = dealResult.first
        val defaultSelected = dealResult.second

        // 判断是否需要selected上一次的时间或者今天
        if (mJumpToTime <= 0 && mCurrentSelected != null){
            mJumpToTime = mCurrentSelected?.calendar?.timeInMillis ?: -1L
        }
        // 需要跳转到特定时间则优先选中该时间，否则使用默认选中项
        if (mJumpToTime > 0L){
            mCurrentSelected = getSelectItemWithTime(mJumpToTime, weekItems) ?: defaultSelected
            mJumpToTime = -1
        } else {
            mCurrentSelected = defaultSelected
        }
        val viewPager = binding.fortyWeatherCalendarViewPager
        val currentSelected = mCurrentSelected
        if (!weekItems.isNullOrEmpty()) {
            // Pads the last page with empty weeks. Example: 7 weeks and weeksPerPage 3 leave
            // remainder 1, so 2 empty weeks of isEmpty cells follow, dated from the day after the
            // last cell. That gives 9 weeks and 3 pages.
            val allWeekItems: MutableList<DrawWeekItem> = ArrayList()
            allWeekItems.addAll(weekItems)
            // 补齐最后一页所缺的周
            val weeksPerPage = viewPager.weeksPerPage
            val pageRemainder = allWeekItems.size % weeksPerPage
            val fillWeekCount = if (pageRemainder > 0) weeksPerPage - pageRemainder else 0
            val nextCalendar = allWeekItems.lastOrNull()?.drawDays?.lastOrNull()?.calendar?.let { copyCalendar(it) }
            nextCalendar?.add(Calendar.DAY_OF_YEAR, 1)
            if (nextCalendar != null && fillWeekCount > 0) {
                for (fillIndex in 0 until fillWeekCount) {
                    val emptyWeek = DrawWeekItem()
                    val dayCount = emptyWeek.drawDays.size
                    for (dayIndex in 0 until dayCount) {
                        val weekDays = emptyWeek.drawDays
                        val emptyDay = DrawDayItem()
                        emptyDay.isEmpty = true
                        emptyDay.calendar = copyCalendar(nextCalendar)
                        nextCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        weekDays[dayIndex] = emptyDay
                    }
                    allWeekItems.add(emptyWeek)
                }
            }
            // Only pages that have a matching adapter receive items. pageShowCount and the pager
            // adapter count are then set to the computed page count, which the arrows and the
            // next-button clamp read.
            val pageCount = allWeekItems.size / viewPager.weeksPerPage
            if (allWeekItems.isNotEmpty()) {
                for (pageIndex in 0 until pageCount) {
                    val pageWeeks = viewPager.weeksPerPage
                    val start = pageIndex * pageWeeks
                    val end = pageWeeks + start
                    if (pageIndex < viewPager.pageAdapters.size && start >= 0 && end <= allWeekItems.size) {
                        viewPager.pageAdapters[pageIndex].setItems(allWeekItems.subList(start, end))
                    }
                }
                viewPager.pageShowCount = pageCount
                val pagerAdapter = viewPager.pagerAdapter
                pagerAdapter.count = pageCount
                pagerAdapter.notifyDataSetChanged()
            }
            // Posted to the pager so the scroll repeats after the current main-thread work, in
            // addition to the direct call below.
            viewPager.post {
                viewPager.scrollToItem(currentSelected)
            }
        }
        // Runs even when no weeks were built, in which case mCurrentSelected may be null.
        binding.fortyWeatherCalendarViewPager.scrollToItem(mCurrentSelected)
    }

    /**
     * Sets each arrow's enabled state and image from the page position; null means the pager's
     * current item is used. Example: with pageShowCount 3, position 2 disables next and position 0
     * disables prev.
     */
    private fun refreshFortyIndicatorView(position: Int? = null) {
        var currentPosition = position
        if (currentPosition == null) {
            currentPosition = binding.fortyWeatherCalendarViewPager.currentItem
        }
        val hasPrevPage = currentPosition > 0
        val hasNextPage = currentPosition < binding.fortyWeatherCalendarViewPager.pageShowCount - 1

        // 刷新上一页
        binding.fortyWeatherIndicatorPrevView.isEnabled = hasPrevPage
        binding.fortyWeatherIndicatorPrevView.setImageResource(if (hasPrevPage) R.mipmap.forty_indicator_arrow_left_enable else R.mipmap.forty_indicator_arrow_left_disable)
        // 刷新下一页
        binding.fortyWeatherIndicatorNextView.isEnabled = hasNextPage
        binding.fortyWeatherIndicatorNextView.setImageResource(if (hasNextPage) R.mipmap.forty_indicator_arrow_right_enable else R.mipmap.forty_indicator_arrow_right_disable)
    }

    /**
     * Shows the selected day's month and year, or the current ones when nothing is selected.
     * Calendar.MONTH is 0-based, hence the + 1.
     */
    private fun refreshFortyIndicatorDateView() {
        val shownCalendar = mCurrentSelected?.calendar ?: Calendar.getInstance()
        val month = shownCalendar[Calendar.MONTH] + 1
        val year = shownCalendar[Calendar.YEAR]
        val builder = SpannableBuilder()
        builder.append(month.toString(), 24, Color.parseColor("#333333"), true)
        builder.append("月 $year", null, null, null)
        binding.fortyWeatherIndicatorTextView.text = builder.builder
    }

    /**
     * Fills the card from the selected day's forecast and hides the whole card when that day has
     * none, as with filler or empty cells. Life index items are added only for non-null fields, in
     * a fixed order: wind, humidity, pressure, rain rate, UV, visibility.
     */
    private fun refreshFortyDetailCard() {
        val detailCard = binding.fortyWeatherDetailCardView
        // 首先验证数据是否缺失
        val currentDailyWeather = mCurrentSelected?.dailyWeather
        if (currentDailyWeather == null) {
            detailCard.visibility = View.GONE
            return
        }
        detailCard.visibility = View.VISIBLE
        // 设置天气图标
        val weatherIconRes = WeatherBackground.iconRes(
            weatherType = currentDailyWeather.conditionIdDay,
            isDayTime = true
        )
        detailCard.binding.detailCardWeatherIconView.setImageResource(weatherIconRes)
        // 设置天气描述文案
        detailCard.binding.detailCardConditionView.setText(currentDailyWeather.conditionText)
        // 设置温度范围
        detailCard.binding.detailCardTempView.setText(currentDailyWeather.formatTemperatureWithDefaults("℃"))
        // 设置当天日期
        detailCard.binding.detailCardDateView.setText(DateUtils.formatDate(currentDailyWeather.time, "M月d日"))
        // 设置空气质量
        val aqi = currentDailyWeather.aqi
        if (aqi.isNullOrEmpty()) {
            detailCard.binding.detailCardAqiView.visibility = View.GONE
        } else {
            detailCard.binding.detailCardAqiView.visibility = View.VISIBLE
            // A value that fails to parse becomes 0, which is then rated and shown like any other
            // AQI.
            val valInt = ArrayUtils.parseInt(currentDailyWeather.aqi, 0)
            val level = AqiHelper.aqiLevel(valInt)
            val iconRes = AqiHelper.aqiLevelIcon(level)
            detailCard.binding.detailCardAqiView.setBackgroundResource(iconRes)
            detailCard.binding.detailCardAqiView.text = AqiHelper.aqiLevelText(valInt, false) + " " + valInt
        }

        // 添加天气数据项
        val lifeIndexList: MutableList<FortyLifeIndexAdapter.LifeIndexItem> = mutableListOf()
        // 风向级别
        val windDir = currentDailyWeather.windDirDay
        if (windDir != null) {
            val windItem = FortyLifeIndexAdapter.LifeIndexItem()
            windItem.title = currentDailyWeather.windLevelDayDesc.toString()
            windItem.iconRes = R.mipmap.forty_cond_wind
            windItem.desc = windDir
            lifeIndexList.add(windItem)
        }
        // 空气湿度
        val humidity = currentDailyWeather.humidity
        if (humidity != null) {
            val humidityName = ResourceUtils.getString2(R.string.life_index_humidity_name) ?: ""
            val humidityItem = FortyLifeIndexAdapter.LifeIndexItem()
            humidityItem.title = "${currentDailyWeather.humidity}%"
            humidityItem.iconRes = R.mipmap.forty_cond_humidity
            humidityItem.desc = humidityName
            lifeIndexList.add(humidityItem)
        }
        // 大气压强
        val pressure = currentDailyWeather.pressure
        if (pressure != null) {
            val pressureName = ResourceUtils.getString2(R.string.life_index_pressure_name) ?: ""
            // Pressure is parsed and divided by 100 before display. For example, "101325" becomes
            // 1013.25 and shows as 1013 hPa after toInt truncation.
            val hpa = ArrayUtils.parseDouble(pressure) / 100
            val pressureItem = FortyLifeIndexAdapter.LifeIndexItem()
            pressureItem.title = "${hpa.toInt()} hPa"
            pressureItem.iconRes = R.mipmap.forty_cond_pressure
            pressureItem.desc = pressureName
            lifeIndexList.add(pressureItem)
        }
        // 降水概率
        val rainRate = currentDailyWeather.rainRate
        if (rainRate != null) {
            val rainRateName = ResourceUtils.getString2(R.string.life_index_rain_prop_name) ?: ""
            val rainRateItem = FortyLifeIndexAdapter.LifeIndexItem()
            rainRateItem.title = "$rainRate%"
            rainRateItem.iconRes = R.mipmap.forty_cond_rain
            rainRateItem.desc = rainRateName
            lifeIndexList.add(rainRateItem)
        }
        // 紫外线强度
        val uvIndexList = currentDailyWeather.liveIndexData
        var uvIndex: LiveIndex? = null
        if (!uvIndexList.isNullOrEmpty()) {
            // The first entry whose type parses to 2 is used. A null entry or an unparsable type
            // counts as 0 and is passed over.
            for (liveIndex in uvIndexList) {
                if (ArrayUtils.toIntOrDefault(liveIndex?.type, 0) == 2) {
                    uvIndex = liveIndex
                    break
                }
            }
        }
        if (uvIndex != null) {
            val liveIndexName = ResourceUtils.getString2(R.string.life_index_ultraviolet_name) ?: ""
            val uvIndexItem = FortyLifeIndexAdapter.LifeIndexItem()
            uvIndexItem.title = uvIndex.status.toString()
            uvIndexItem.iconRes = R.mipmap.forty_cond_ultraviolet
            uvIndexItem.desc = liveIndexName
            lifeIndexList.add(uvIndexItem)
        }
        // 能见度
        val weatherVisibility = currentDailyWeather.weatherVisibility
        if (weatherVisibility != null) {
            val visibilityName = ResourceUtils.getString2(R.string.life_index_visibility_name) ?: ""
            val visibilityItem = FortyLifeIndexAdapter.LifeIndexItem()
            visibilityItem.title = "$weatherVisibility km"
            visibilityItem.iconRes = R.mipmap.forty_cond_visibility
            visibilityItem.desc = visibilityName
            lifeIndexList.add(visibilityItem)
        }

        // 数据项不足两个且不展示空气质量时，直接显示风向文字，否则显示网格View
        if (lifeIndexList.size <= 1 && detailCard.binding.detailCardAqiView.getVisibility() != View.VISIBLE) {
            detailCard.binding.detailCardWindView.visibility = View.VISIBLE
            detailCard.binding.detailCardWindView.text = currentDailyWeather.windDirDay + " " + currentDailyWeather.windLevelDayDesc
            detailCard.binding.detailCardLifeIndexView.visibility = View.GONE
        } else {
            detailCard.binding.detailCardWindView.visibility = View.GONE
            detailCard.binding.detailCardLifeIndexView.visibility = View.VISIBLE
            detailCard.lifeIndexAdapter?.setItems(lifeIndexList)
        }
    }

    /**
     * Merges daily and dailyExtra in the same way as the pager and hides the panel when both are
     * empty. It then fills the description, the range text, the trend curve and the rising/falling
     * day count.
     */
    private fun refreshFortyTempView() {
        val tempWeathers: MutableList<DailyWeather> = mutableListOf()
        val weatherObject = mWeatherObject
        val dailyWeathers = weatherObject?.daily
        if (!dailyWeathers.isNullOrEmpty()) {
            tempWeathers.addAll(dailyWeathers)
        }
        val tempDailyWeathers = weatherObject?.dailyExtra
        if (!tempDailyWeathers.isNullOrEmpty()) {
            tempWeathers.addAll(tempDailyWeathers)
        }
        if (tempWeathers.isEmpty()) {
            binding.fortyFragWeatherForecastTempView.visibility = View.GONE
            return
        }
        binding.fortyFragWeatherForecastTempView.visibility = View.VISIBLE

        val tempView = binding.fortyFragWeatherForecastTempView
        // 温度曲线，天气描述，日期范围
        val dailyTips = weatherObject?.dailyTips
        // 设置天气描述
        var descSpannable: CharSequence? = null
        // Builds the description by swapping each tempView.format placeholder for a replacement,
        // in order. The spannable and the plain copy tempWholeStr are edited together, so indexOf
        // on the plain copy gives the next placeholder's position in the spannable. Each inserted
        // value gets a 23 dp bold span. Replacements with no placeholder left are skipped, and an
        // exception leaves the description hidden.
        try {
            val tipsMsg = dailyTips?.dailyTipsTemp?.tempMsg
            val tipsReplacements = dailyTips?.dailyTipsTemp?.tempReplaces
            if (!tipsMsg.isNullOrEmpty()) {
                if (tipsReplacements.isNullOrEmpty()) {
                    descSpannable = SpannableStringBuilder(tipsMsg)
                } else {
                    var tempWholeStr = tipsMsg // 模板文字，工作过程中逐步替换掉占位符
                    val spannableBuilder = SpannableStringBuilder(tempWholeStr)
                    for (replaceItem in tipsReplacements.filterNotNull()) {
                        val replaceIndex = tempWholeStr?.indexOf(tempView.format) ?: -1
                        if (replaceIndex != -1) {
                            spannableBuilder.replace(replaceIndex, replaceIndex + tempView.format.length, replaceItem)
                            val endIndex = replaceIndex + replaceItem.length
                            val sizeSpan = AbsoluteSizeSpan(23, true)
                            spannableBuilder.setSpan(sizeSpan, replaceIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), replaceIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tempWholeStr = tempWholeStr?.replaceFirst(tempView.format, replaceItem)
                        }
                    }
                    descSpannable = spannableBuilder
                }
            }
        } catch (ignore: Exception) {

        }
        if (descSpannable.isNullOrEmpty()){
            tempView.binding.tempDescView.visibility = View.GONE
        } else {
            tempView.binding.tempDescView.visibility = View.VISIBLE
            tempView.binding.tempDescView.text = descSpannable
        }
        // 设置日期范围文案
        val tempLocText = dailyTips?.dailyTipsTemp?.highestLowestInfo?.infoMsg ?: ""
        tempView.binding.tempInfoView.text = tempLocText
        // 设置天气曲线
        if (tempWeathers.isNotEmpty()) {
            // tempFrameTime, or the current time when absent, marks the selected time on the
            // curve.
            val frameTime = dailyTips?.dailyTipsTemp?.tempFrameTime ?: System.currentTimeMillis()
            val trendView = tempView.binding.tempTrendView
            trendView.selectTime = frameTime
            if (tempWeathers.isNotEmpty()) {
                // 尚未测量出宽度时先缓存数据
                if (trendView.columnWidth <= 0f) {
                    trendView.pendingWeathers = tempWeathers
                } else {
                    trendView.pendingWeathers = null
                    trendView.setWeatherData(tempWeathers, frameTime)
                }
            }
            // 统计今天及以后升温、降温的天数
            val riseWeathers: MutableList<DailyWeather> = ArrayList()
            val fallWeathers: MutableList<DailyWeather> = ArrayList()
            val nowCalendar = Calendar.getInstance()
            // Counts forecasts dated today or later. Each entry counts at most once, with rising
            // taking precedence through continue, and entries missing conditions are left out.
            for (weather in tempWeathers) {
                if (DateUtils.daysBetween(nowCalendar.timeInMillis, weather.time) >= 0L) {
                    if (weather.hasAllConditions() && weather.isTempRising()) {
                        riseWeathers.add(weather)
                        continue
                    }
                    if (weather.hasAllConditions() && weather.isTempFalling()) {
                        fallWeathers.add(weather)
                    }
                }
            }
            // The count appears only when the tips' own direction agrees with a non-empty list.
            // For example, rising tips with three rising days show 3天升温, while rising tips with
            // only falling days hide the view.
            if (riseWeathers.isEmpty() && fallWeathers.isEmpty()) {
                tempView.binding.tempChangeView.visibility = View.INVISIBLE
            } else if (dailyTips?.dailyTipsTemp == null) {
                tempView.binding.tempChangeView.visibility = View.INVISIBLE
            } else if (dailyTips.dailyTipsTemp!!.isTempRising() && riseWeathers.isNotEmpty()) {
                tempView.binding.tempChangeView.visibility = View.VISIBLE
                tempView.binding.tempChangeView.text = "${riseWeathers.size}天升温"
            } else if (dailyTips.dailyTipsTemp!!.isTempFalling() && fallWeathers.isNotEmpty()) {
                tempView.binding.tempChangeView.visibility = View.VISIBLE
                tempView.binding.tempChangeView.text = "${fallWeathers.size}天降温"
            } else {
                tempView.binding.tempChangeView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Uses the same merge and placeholder substitution as refreshFortyTempView. The difference is
     * that the description is set even when null, and the chart receives all merged days through
     * setFortyWeatherData.
     */
    private fun refreshFortyRainView() {
        val tempWeathers: MutableList<DailyWeather> = mutableListOf()
        val weatherObject = mWeatherObject
        if (weatherObject?.daily != null) {
            tempWeathers.addAll(weatherObject.daily!!) // 必然非空
        }
        if (weatherObject?.dailyExtra != null) {
            tempWeathers.addAll(weatherObject.dailyExtra!!) // 必然非空
        }
        if (tempWeathers.isNullOrEmpty()) {
            binding.fortyFragWeatherForecastRainView.visibility = View.GONE
            return
        }
        binding.fortyFragWeatherForecastRainView.visibility = View.VISIBLE


        val rainView = binding.fortyFragWeatherForecastRainView
        // 降雨数据封装，天气描述，日期范围
        val dailyTips = weatherObject?.dailyTips
        // 设置天气描述
        var descSpannable: CharSequence? = null
        try {
            val tipsMsg = dailyTips?.dailyTipsRain?.rainMsg
            val tipsReplacements = dailyTips?.dailyTipsRain?.rainReplaces
            if (!tipsMsg.isNullOrEmpty()) {
                if (tipsReplacements.isNullOrEmpty()) {
                    descSpannable = SpannableStringBuilder(tipsMsg)
                } else {
                    var tempWholeStr = tipsMsg // 模板文字，工作过程中逐步替换掉占位符
                    val spannableBuilder = SpannableStringBuilder(tempWholeStr)
                    for (replaceItem in tipsReplacements.filterNotNull()) {
                        val replaceIndex = tempWholeStr?.indexOf(rainView.format) ?: -1
                        if (replaceIndex != -1) {
                            spannableBuilder.replace(replaceIndex, replaceIndex + rainView.format.length, replaceItem)
                            val endIndex = replaceIndex + replaceItem.length
                            val sizeSpan = AbsoluteSizeSpan(23, true)
                            spannableBuilder.setSpan(sizeSpan, replaceIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), replaceIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tempWholeStr = tempWholeStr?.replaceFirst(rainView.format, replaceItem)
                        }
                    }
                    descSpannable = spannableBuilder
                }
            }
        } catch (ignore: Exception) {

        }
        rainView.binding.rainDescView.text = descSpannable
        // 设置天气曲线
        rainView.lastSelectTime = dailyTips?.dailyTipsRain?.rainFrameTime ?: System.currentTimeMillis()
        binding.fortyFragWeatherForecastRainView.setFortyWeatherData(tempWeathers)
    }

    /**
     * Each ad view is resumed only if its enable preference is on; both preferences default to
     * false.
     */
    private fun requestAdvertiseView() {
        if (AppPreferences.Companion.store.getBoolean("enable_advertise_forty_middle_key", false)) {
            binding.fortyWeatherNormalAdvertiseView.resumeAdvertise()
        }
        if (AppPreferences.Companion.store.getBoolean("enable_advertise_forty_bottom_key", false)) {
            binding.fortyWeatherVideoAdvertiseView.resumeAdvertise()
        }
    }

    /**
     * Mirrors requestAdvertiseView but pauses instead; called when the fragment is hidden.
     */
    private fun pauseAdvertise() {
        if (AppPreferences.Companion.store.getBoolean("enable_advertise_forty_middle_key", false)) {
            binding.fortyWeatherNormalAdvertiseView.pauseAdvertise()
        }
        if (AppPreferences.Companion.store.getBoolean("enable_advertise_forty_bottom_key", false)) {
            binding.fortyWeatherVideoAdvertiseView.pauseAdvertise()
        }
    }

    private fun destroyAdvertise() {
        binding.fortyWeatherNormalAdvertiseView.release()
        binding.fortyWeatherVideoAdvertiseView.release()
    }

    /**
     * The three show methods toggle the loading, content and empty layouts so that exactly one is
     * visible. The empty and loading states also hide the top background and image and use the
     * empty background.
     */
    private fun showEmptyView() {
        binding.fortyWeatherLoadingLayout.visibility = View.GONE
        binding.fortyWeatherContentLayout.visibility = View.GONE
        binding.fortyWeatherEmptyLayout.root.visibility = View.VISIBLE
        binding.fortyWeatherRootView.setBackgroundResource(R.drawable.app_common_view_empty_color)
        binding.fortyWeatherTopBgView.visibility = View.GONE
        binding.fortyWeatherTopImageView.visibility = View.GONE
    }

    private fun showLoadingView() {
        binding.fortyWeatherLoadingLayout.visibility = View.VISIBLE
        binding.fortyWeatherContentLayout.visibility = View.GONE
        binding.fortyWeatherEmptyLayout.root.visibility = View.GONE
        binding.fortyWeatherRootView.setBackgroundResource(R.drawable.app_common_view_empty_color)
        binding.fortyWeatherTopBgView.visibility = View.GONE
        binding.fortyWeatherTopImageView.visibility = View.GONE
    }

    private fun showContentView() {
        binding.fortyWeatherLoadingLayout.visibility = View.GONE
        binding.fortyWeatherContentLayout.visibility = View.VISIBLE
        binding.fortyWeatherEmptyLayout.root.visibility = View.GONE
        binding.fortyWeatherRootView.setBackgroundResource(R.color.app_common_view_background_color)
        binding.fortyWeatherTopBgView.visibility = View.VISIBLE
        binding.fortyWeatherTopImageView.visibility = View.VISIBLE
    }

    /**
     * Public entry point for the pager's selection callback; it leaves the calendar pages and the
     * trend panels untouched.
     */
    fun refreshViewWithSelected(selected: DrawDayItem?) {
        mCurrentSelected = selected
        refreshFortyIndicatorDateView()
        refreshFortyDetailCard()
    }

    /**
     * Tracks each slot's visibility across scroll stops. A change in visibility since the last
     * record first sets adSlotStates to true. After that, a slot recorded as not shown that
     * becomes half visible is resumed and marked shown. The !! reads require both maps to hold
     * adName, which initAdVisibility provides. Disabled slots are ignored.
     */
    private fun dealAdChangeWhenVisibleChanged(adName: String) {
        if (adName !in adNameKeys) {
            return
        }
        if (!isAdEnable(adName)) {
            return
        }
        val isVisible = when(adName) {
            adNameKeys[0] -> ViewVisibilityUtils.isViewHalfVisible(requireActivity(), binding.fortyWeatherNormalAdvertiseView)
            adNameKeys[1] -> ViewVisibilityUtils.isViewHalfVisible(requireActivity(), binding.fortyWeatherVideoAdvertiseView)
            else -> false
        }
        val adSlotStates = ViewVisibilityUtils.adSlotStates
        if (adSlotStates[adName]!!) {
            // 广告未展现，但可见，继续展现
            if (!ViewVisibilityUtils.adSlotShown[adName]!! && isVisible) {
                AppLogger.debugWithTag("FortyFragment", "resume ad")
                ViewVisibilityUtils.adSlotShown[adName] = true
                // 继续播放
                if (adName == adNameKeys[0]) {
                    binding.fortyWeatherNormalAdvertiseView.resumeAdvertise()
                } else if (adName == adNameKeys[1]) {
                    binding.fortyWeatherVideoAdvertiseView.resumeAdvertise()
                }
                return
            }
        } else if (!adSlotStates[adName]!! && ViewVisibilityUtils.adSlotShown[adName] != isVisible) {
            AppLogger.debugWithTag("FortyFragment", "visible change")
            adSlotStates[adName] = true
        }
        ViewVisibilityUtils.adSlotShown[adName] = isVisible
    }

    /**
     * Maps a slot name to its enable preference; unknown names give false.
     */
    private fun isAdEnable(adName: String): Boolean {
        if (adName !in adNameKeys) {
            return false
        }
        if (adName == adNameKeys[0]) {
            return AppPreferences.Companion.store.getBoolean("enable_advertise_forty_middle_key", false)
        }
        if (adName == adNameKeys[1]) {
            return AppPreferences.Companion.store.getBoolean("enable_advertise_forty_bottom_key", false)
        }
        return false
    }

    /**
     * Records both slots' current half-visibility and resets their change flags, so the first
     * later change is measured from this state.
     */
    private fun initAdVisibility() {
        val middleAdVisible = ViewVisibilityUtils.isViewHalfVisible(requireActivity(), binding.fortyWeatherNormalAdvertiseView)
        val bottomAdVisible = ViewVisibilityUtils.isViewHalfVisible(requireActivity(), binding.fortyWeatherVideoAdvertiseView)
        ViewVisibilityUtils.adSlotShown[adNameKeys[0]] = middleAdVisible
        ViewVisibilityUtils.adSlotShown[adNameKeys[1]] = bottomAdVisible
        ViewVisibilityUtils.adSlotStates[adNameKeys[0]] = false
        ViewVisibilityUtils.adSlotStates[adNameKeys[1]] = false
    }

    /**
     * Removes this fragment's observer before adding it for the new cityId, so updates arrive for
     * only one city. A null or empty cityId leaves the observer unregistered, and no callbacks
     * follow.
     */
    private fun reRegisterWeatherDataChangedListener(newWeather: DBMenuCity?) {
        WeatherRepository.removeListener(mOnCityDataChangedListener) // 移除本类其余城市数据变化监听
        if (!newWeather?.cityId.isNullOrEmpty()) {
            WeatherRepository.addListener(newWeather?.cityId, mOnCityDataChangedListener)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, videoWeatherRoot: ViewGroup?, attachToRoot: Boolean): FragmentFortyWeatherBinding {
        return FragmentFortyWeatherBinding.inflate(inflater, videoWeatherRoot, attachToRoot)
    }
}
