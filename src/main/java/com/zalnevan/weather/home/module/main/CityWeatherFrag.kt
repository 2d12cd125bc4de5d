/*
 * Shows one city's weather as a pull-to-refresh list of cards and keeps it current. When its page
 * becomes the selected one, it either rebinds cached weather or runs a request chain. That chain
 * checks the network, uses a saved or newly located position for the located city, asks
 * WeatherRepository for data and gets the answer through a registered observer. Every answer ends
 * in onRequestWeatherComplete, which picks fresh or cached data, rebinds the adapter's cards,
 * starts ads on the first fill and passes refresh state and background to the host callback. When
 * scrolling stops, each of three ad slots' half-visibility is checked against flags shared in
 * ViewVisibilityUtils, and a slot that comes back into view has its ad reloaded. Until setPosition
 * is called mPosition stays -1, so the page counts as visible only if CityUtils.selectedIndex is
 * also -1.
 */
package com.zalnevan.weather.home.module.main

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.ListUtils
import app.log.AppUtils
import app.card.control.ViewCardControl
import app.ui.click.ThrottledClickListener
import app.voice.CityVoiceDownloadListener
import app.base.AppGlobals
import app.ui.AppHelpers
import com.zalnevan.weather.common.app.KiiNavFragment
import com.zalnevan.weather.common.rxevent.OperatorRefreshNowEvent
import com.zalnevan.weather.common.rxevent.WeatherVoiceStateChanged
import com.zalnevan.weather.databinding.FragCityWeatherBinding
import com.zalnevan.weather.event.EventLocationRefresh
import com.zalnevan.weather.event.EventPageChanged
import com.zalnevan.weather.home.module.main.adapter.WeatherAdapter
import com.zalnevan.weather.home.module.main.bean.LocModBean
import com.zalnevan.weather.home.module.main.card.impl.ConditionViewCard
import com.zalnevan.weather.home.module.main.widget.NestRecyclerView
import com.zalnevan.weather.module.lunar.objects.LunarRequestResult
import com.zalnevan.weather.module.voice.resource.VoiceCityFilesManager
import com.zalnevan.weather.module.weather.objects.weather.Background
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject
import com.zalnevan.weather.operator.OperatorData
import com.zalnevan.weather.operator.model.BaseAdvertise
import com.zalnevan.weather.operator.model.OperatorAdver
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.ChartUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import app.download.DownloadTask
import app.download2.DownloadManager2
import app.eventbus.RxBus
import app.weather.callback.WeatherHomeCallback
import app.util.CityUtils
import app.util.ViewVisibilityUtils
import dranerel.weather.R
import app.location.chain.LocationCallback
import app.location.chain.LocationTimeoutChain
import app.telledex.SavedLocationUtils
import app.log2.AppLogger
import lunar.cache.LunarCalendarCache
import app.cache.ObjectCache
import app.prefs.AppPreferences
import app.resource.util.ResourceUtils
import app.share2.ScreenshotUtilsKt.captureRecyclerView
import app.switches.SwitchConfigLoader
import app.voice.VoiceBroadcastManager
import app.weather.cache.CityQuery
import app.weather.cache.WeatherRepository
import app.weather.cache.WeatherSource
import java.io.File

/**
 * Implements ViewCardControl so the cards can read the current city, weather and list view, and
 * LunarInfoListener so a finished lunar lookup reloads the live-index card.
 */
class CityWeatherFrag : KiiNavFragment<FragCityWeatherBinding>(), ViewCardControl,
    LunarCalendarCache.LunarInfoListener {

    /**
     * Keys of the three ad slots in a fixed order: index 0 the below-24 slot (adPosBelow24,
     * below24AdCard), index 1 the bottom slot (adPosBottom, bottomAdsCard), index 2 the lower-left
     * view inside the condition card. The same strings key ViewVisibilityUtils.adSlotStates and
     * adSlotShown, so changing their order breaks every lookup by index.
     */
    private val adNameKeys = arrayOf("", "index_bottom", "index_lowerLeft")

    /**
     * Adapter positions of the below-24 and bottom ad cards, filled by getAdView. They stay -1
     * until then, and findViewByPosition finds no view for -1, so the slot reads as not visible.
     */
    private var adPosBelow24: Int = -1
    private var adPosBottom: Int = -1

    /**
     * This page's index among the city pages. Equal to CityUtils.selectedIndex means it is the
     * page on screen; a difference of at most 1 means it is a neighbour worth preloading.
     */
    private var mPosition = -1
    /**
     * Set the first time doActionWhenVisibleToUser falls through to a network request. Later
     * visits whose cache has not expired rebind from cache instead of fetching again.
     */
    private var mFirstAutoRefreshExecuted = false
    private var mCurrentMenuCity: DBMenuCity? = null
    private var mCurrentWeather: WeatherObject? = null
    private var mWeatherAdapter: WeatherAdapter? = null
    private var mCityFragmentCtrl: WeatherHomeCallback? = null
    /**
     * Reused while its isRunning is true, so a second trigger calls start again on the same chain.
     * A new chain is built only when none exists or the last one has finished; onDestroyView stops
     * and clears it.
     */
    private var mLocationExecutor: LocationTimeoutChain? = null

    companion object {
        /** The located city came in posted (DispatchRunnable kind 1): the same as a location match. */
        @JvmStatic
        fun invokeRequestWeatherForCity(frag: CityWeatherFrag, city: DBMenuCity) = frag.mLocationRequestCallback.onMatched(city)

        /** ViewStateHandler case 0. */
        @JvmStatic
        fun invokeVoiceStateChanged(frag: CityWeatherFrag, event: WeatherVoiceStateChanged) =
            frag.mWeatherAdapter?.threeDaysCard?.onVoiceStateChanged(event)
    }

    /**
     * Gives callers null instead of a child manager while the fragment is not added.
     */
    override fun provideFragmentManager(): FragmentManager? {
        return if (isAdded) childFragmentManager else null
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): FragCityWeatherBinding {
        return FragCityWeatherBinding.inflate(inflater, parent, attachToRoot)
    }

    /**
     * Wires the list and its listeners, then shows cached weather at once if this page is selected
     * or next to it, before any network request.
     */
    override fun onViewInitialized(view: View) {
        // 下拉刷新
        binding.pullRefreshLayout.setOnRefreshListener {
            // The pull header is closed at once and the full request chain is posted to run later,
            // the same path the retry button and the location refresh event use.
            finishPullToRefresh()
            postRunnable(Runnable { triggerRequestWeather() })
        }

        // 初始化adapter
        mWeatherAdapter = WeatherAdapter(requireActivity(), this)
        val fragManager = childFragmentManager

        // 初始化recyclerView
        binding.cityWeatherFragRecyclerView.run {
            // layout manager
            layoutManager = object : LinearLayoutManager(requireActivity()) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // adapter
            adapter = mWeatherAdapter
            // The list passes scrolling to its nested child only while the news-flow card allows
            // it; with no such card the answer is true.
            setNestScrollChild(object : NestRecyclerView.NestScrollChild {
                override fun canNestScroll(): Boolean {
                    return mWeatherAdapter?.newsFlowCard?.isNestScrollEnabled() ?: true
                }
            })
            // 滚动事件处理
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                @SuppressLint("StaticFieldLeak")
                private var headerView: View? = null
                // Remembers what was last sent to showOrHideNewsTitle, so the host is called only
                // when that changes and not on every scroll frame.
                private var newsTitleShown = false

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (headerView == null) {
                        // Tried again on each scroll frame until that position has a bound holder,
                        // because findViewHolderForAdapterPosition gives null for items that are
                        // not laid out.
                        val findPositionOfType = mWeatherAdapter?.findPositionOfType(9)
                        findPositionOfType?.let {
                            headerView = recyclerView.findViewHolderForAdapterPosition(it)?.itemView
                        }
                    }
                    // A top at or above the list edge shows the title once. For example, top -12
                    // shows it; top 40, or no view found (null), hides it once.
                    val top: Int? = headerView?.top
                    if (top != null && top <= 0 && !newsTitleShown) {
                        newsTitleShown = true
                        mCityFragmentCtrl?.showOrHideNewsTitle(true)
                    }
                    if ((top == null || top > 0) && newsTitleShown) {
                        newsTitleShown = false
                        mCityFragmentCtrl?.showOrHideNewsTitle(false)
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Ad visibility is checked only when scrolling stops, once per slot in
                    // adNameKeys order.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        headerView = null
                        val layoutManager = binding.cityWeatherFragRecyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            dealAdChangeWhenVisibleChanged(adNameKeys[0], layoutManager)
                            dealAdChangeWhenVisibleChanged(adNameKeys[1], layoutManager)
                            dealAdChangeWhenVisibleChanged(adNameKeys[2], layoutManager)
                        }
                    }
                }
            })
        }

        // The retry button on the no-network view runs the same posted request chain; the
        // throttled listener drops rapid repeat taps.
        binding.cityWeatherFragNoNetwork.retryButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                postRunnable(Runnable { triggerRequestWeather() })
            }
        })
        // Binds cached data right away, so a selected or adjacent page is not blank while its
        // first request runs.
        refreshFragmentWithCacheWhenEmpty()
    }

    override fun onPagePause() {
        super.onPagePause()
        // 停止更新轮播广告
        doPauseActions()
    }

    /**
     * Resume and onVisibleToUser both remove any pending copy of the same runnable and post it
     * again with a 150 ms delay. Several triggers close together therefore run
     * doActionWhenVisibleToUser only once.
     */
    override fun onPageResume() {
        // 防止多次触发广告加载
        removeCallbacks(mVisibleToUserActionRunnable)
        postRunnable(mVisibleToUserActionRunnable, 150L)
    }

    override fun onVisibleToUser() {
        removeCallbacks(mVisibleToUserActionRunnable)
        postRunnable(mVisibleToUserActionRunnable, 150L)
    }

    /**
     * Handlers are registered on RxBus with this fragment as owner. The ad-refresh and voice
     * handlers wrap each call in its own try, so one failing card does not stop the next call.
     */
    override fun onRegisterEvents() {
        // 广告刷新
        RxBus.register(this, OperatorRefreshNowEvent::class.java) { event ->
            try {
                mCityFragmentCtrl?.refreshAdvertise()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
            try {
                mWeatherAdapter?.liveIndexCard?.refreshData()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        // 界面切换停止语音播放
        RxBus.register(this, EventPageChanged::class.java) {
            VoiceBroadcastManager.stopVoice()
        }
        RxBus.register(this, WeatherVoiceStateChanged::class.java) { event ->
            mWeatherAdapter?.apply {
                try {
                    threeDaysCard?.onVoiceStateChanged(event)
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        }
        // A location refresh event moves the list to the top and reruns the full request chain; a
        // null event is ignored.
        RxBus.register(this, EventLocationRefresh::class.java) { event ->
            if (event != null) {
                scrollToTopPosition()
                postRunnable(Runnable { triggerRequestWeather() })
            }
        }
    }

    // 广告处理
    private fun dealAdChangeWhenVisibleChanged(key: String, layoutManager: LinearLayoutManager) {
        // For each slot, adSlotShown holds the half-visibility seen at the last idle, and
        // adSlotStates becomes true after the first change since initAdVisibility reset it. A
        // reload happens only when adSlotStates is true, the slot was hidden last time and is half
        // visible now. Trace from an off-screen start (both false): scrolled into view sets state
        // true and shown true with no reload; scrolled out sets shown false; scrolled in again
        // reloads and returns early.
        if (!isAdded)
            return

        if (adNameKeys.contains(key)) {
            if (isAdEnable(key)) {
                var visible = false
                if (key == adNameKeys[0]) {
                    val viewByPosition = layoutManager.findViewByPosition(adPosBelow24)
                    visible = viewByPosition?.let { ViewVisibilityUtils.isViewHalfVisible(requireActivity(), it) } ?: false
                } else if (key == adNameKeys[1]) {
                    val viewByPosition = layoutManager.findViewByPosition(adPosBottom)
                    visible = viewByPosition?.let { ViewVisibilityUtils.isViewHalfVisible(requireActivity(), it) } ?: false
                } else if (key == adNameKeys[2]) {
                    // The lower-left slot is not an adapter item. It is a child view of the card
                    // at position 0 and is counted only when that card is a ConditionViewCard;
                    // otherwise visible stays false.
                    val viewByPosition = layoutManager.findViewByPosition(0)
                    if (viewByPosition is ConditionViewCard) {
                        val leftLowerAdView = viewByPosition.binding.conditionWeatherLeftAdView
                        visible = ViewVisibilityUtils.isViewHalfVisible(requireActivity(), leftLowerAdView)
                    }
                }
                AppLogger.debugWithTag("CityWeatherFrag", "resume ad $key $visible ${ViewVisibilityUtils.adSlotStates[key]},,,,${ViewVisibilityUtils.adSlotShown[key]}")
                if (ViewVisibilityUtils.adSlotStates[key]!!) {
                    if (!ViewVisibilityUtils.adSlotShown[key]!! && visible) {
                        ViewVisibilityUtils.adSlotShown[key] = visible
                        if (key == adNameKeys[0]) {
                            AppLogger.debugWithTag("CityWeatherFrag", "force refresh below24")
                            mWeatherAdapter?.below24AdCard?.updateVisibility()
                        } else if (key == adNameKeys[1]) {
                            AppLogger.debugWithTag("CityWeatherFrag", "force refresh bottom")
                            mWeatherAdapter?.bottomAdsCard?.updateVisibility()
                        } else if (key == adNameKeys[2]) {
                            AppLogger.debugWithTag("CityWeatherFrag", "force refresh leftlower")
                            mWeatherAdapter?.conditionCard?.apply {
                                if (AppPreferences.getBoolean("enable_advertise_left_key", false)) {
                                    binding.conditionWeatherLeftAdView.requestAdvertise()
                                }
                            }
                        }
                        return
                    }
                }
                // The first change away from the recorded baseline only arms the slot; the reload
                // waits for a later appearance.
                if (!ViewVisibilityUtils.adSlotStates[key]!! && ViewVisibilityUtils.adSlotShown[key] != visible) {
                    AppLogger.debugWithTag("CityWeatherFrag", "visible change $key $visible")
                    ViewVisibilityUtils.adSlotStates[key] = true
                }
                ViewVisibilityUtils.adSlotShown[key] = visible
            }
        }
    }

    /**
     * Kept as one instance so removeCallbacks can cancel a pending post from onPageResume or
     * onVisibleToUser.
     */
    private val mVisibleToUserActionRunnable: Runnable = Runnable {
        doActionWhenVisibleToUser()
    }

    /**
     * Runs only for the selected page and takes the first branch that applies. A pending saved
     * location forces a request. For the located city, a saved location whose cache has not
     * expired rebinds from cache. After the first auto refresh, a cache that has not expired
     * rebinds. Otherwise a request is made. The ad steps at the top run first whenever weather is
     * already shown.
     */
    private fun doActionWhenVisibleToUser() {
        if (!isCurrentVisibleToUser()) return

        // 1. 已有天气数据时先刷新广告，稍后标记广告位置和显示状态
        if (!isCurrentWeatherEmpty()) {
            startRequestAdvertise()
            // Positions and visibility are read in a later post 50 ms after startRequestAdvertise
            // has updated the ad cards, and this order matters because initAdVisibility looks
            // views up at the positions getAdView has just stored.
            postRunnable(Runnable {
                // 标记广告位置索引
                getAdView()
                // 初始化广告控件显示标志
                initAdVisibility()
            }, 50L)
        }

        // 2.1 定位城市需要定位时，用定位的城市刷新
        if (isLocationCity() && SavedLocationUtils.cachedLocation != null) {
            // SavedLocationUtils.cachedLocation is the value triggerRequestWeather then passes to
            // startRequestWeatherDataAfterModLoc.
            scrollToTopPosition()
            postRunnable(Runnable { triggerRequestWeather() })
            return
        }

        // 2.2 定位插件保存的定位城市
        if (isLocationCity() && SavedLocationUtils.loadSavedLocation() != null) {
            if (!WeatherRepository.isCacheExpired(SavedLocationUtils.loadSavedLocation()?.cityId)) {
                // An empty saved city id makes getLocModWeatherCache return null; the cards are
                // then rebound but mCurrentWeather keeps its earlier value.
                notifyRefreshCityWeather(getLocModWeatherCache(SavedLocationUtils.loadSavedLocation()?.cityId), false)
                refreshWeatherBackground() // 刷新一下背景
                return
            }
        }

        // 3.1 已刷新过且数据未过期，使用缓存的数据刷新
        if (mFirstAutoRefreshExecuted) {
            if (!WeatherRepository.isCacheExpired(mCurrentMenuCity?.cityId)) {
                finishPullToRefresh()
                notifyRefreshCityWeather(WeatherRepository.getCachedWeather(mCurrentMenuCity?.cityId), false)
                refreshWeatherBackground()
                return
            }
        }
        // 3.2 没有刷新过数据或数据过期，滚动到首页并刷新网络数据
        mFirstAutoRefreshExecuted = true
        scrollToTopPosition()
        postRunnable(Runnable { triggerRequestWeather() })
    }

    private fun finishPullToRefresh() {
        // Acts only while the header is in the Refreshing state, closing it with no delay and
        // marked successful. Calling it from every result path therefore has no effect when no
        // pull is under way.
        if (binding.pullRefreshLayout.state == RefreshState.Refreshing) {
            binding.pullRefreshLayout.finishRefresh(0, true, false)
        }
    }

    /**
     * Jumps to the first card without smooth scrolling.
     */
    fun resetRecyclerViewPosition() {
        if (!isAdded)
            return
        scrollToTopPosition(false)
    }

    // 设置城市
    fun setMenuCity(menuCity: DBMenuCity) {
        // Only stores the city; nothing is requested or rebound here. The location callback also
        // calls this to put the located city in place before requesting.
        mCurrentMenuCity = menuCity
    }

    // 获取城市
    fun getMenuCity(): DBMenuCity? {
        return mCurrentMenuCity
    }

    /**
     * Compared with CityUtils.selectedIndex in isCurrentVisibleToUser and shouldPreLoadWeather.
     */
    fun setPosition(position: Int) {
        mPosition = position
    }

    // 定位结果回调
    private val mLocationRequestCallback = object : LocationCallback {
        // A match clears the stored mod record, saves the city as the located city, makes it this
        // page's city and then requests its weather.
        override fun onMatched(city: DBMenuCity) {
            AppPreferences.putString("sp_loc_city_mod_record_key", "")
            AppGlobals.cityManager.saveLocatedCity(city)
            setMenuCity(city)
            startRequestWeatherData()
        }

        override fun onMiss() {
            // A miss still requests weather, for whatever city is already set.
            startRequestWeatherData()
        }
    }

    // 手动触发定位逻辑，作为天气请求的前置条件
    fun triggerRequestWeather() {
        // 1. 无网络直接展示上次拉取的缓存的数据
        if (activity != null && !NetworkUtils.isNetworkConnected(activity)) {
            // Offline path: the saved location is dropped so no later step uses it, cached weather
            // is shown if there is any, and ads start only if the list was empty before. The host
            // gets refresh state 2 and nothing is requested.
            SavedLocationUtils.cachedLocation = null // 设置为无需要触发了
            AppHelpers.showToast(R.string.app_string_network_retry_tips)
            val weatherObject = WeatherRepository.getCachedWeather(mCurrentMenuCity?.cityId)
            if (weatherObject != null) {
                showFillCityWeatherView()
                val isEmpty = isCurrentWeatherEmpty() // 是否是空状态展示数据
                notifyRefreshCityWeather(weatherObject, false)
                if (isEmpty) {
                    startRequestAdvertise()
                }
            } else {
                showEmptyCityWeatherView()
            }
            refreshWeatherBackground()
            mCityFragmentCtrl?.notifyRefreshState(2, mPosition)
            return
        }

        // 2. 需要刷新天气
        mCityFragmentCtrl?.notifyRefreshState(1, mPosition)
        // Online path: the host has already been sent state 1, and the list is shown even if it is
        // still empty. The first route that applies wins: a saved location, then a new location
        // fix for the located city when permissions allow, else a direct request.
        showFillCityWeatherView()

        // 2.1 使用插件的地理位置信息
        val cachedLocation = SavedLocationUtils.cachedLocation
        if (cachedLocation != null) {
            startRequestWeatherDataAfterModLoc(cachedLocation)
            return
        }

        // 2.2 是否需要发起定位请求
        if (isLocationCity() && activity != null) {
            // 2.2.1 是否已授予定位权限
            var hasPermission = true
            // Both fine and coarse location must be granted. If either is missing, hasPermission
            // ends false and the located city is requested with its stored data.
            for (permission in arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                val applicationContext = ListUtils.application.applicationContext
                if (ContextCompat.checkSelfPermission(applicationContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false
                }
            }
            if (hasPermission) {
                // 2.2.2 之前的任务已结束时重新创建
                val executor = mLocationExecutor
                if (executor == null || !executor.isRunning) {
                    mLocationExecutor = LocationTimeoutChain(requireActivity(), mLocationRequestCallback)
                }
                // 2.2.3 定位请求
                mLocationExecutor?.start()
                return
            }
        }

        // 3.2 直接请求天气
        // 3.2.1 非定位城市，直接拉取天气
        // 3.2.2 定位城市，但是不需要请求定位：定位权限未授予时，就直接拉取了天气
        startRequestWeatherData()
    }

    private fun isLocationCity(): Boolean {
        // False when no city is set.
        return mCurrentMenuCity?.isLocated ?: false
    }

    /**
     * Registers the observer for the current city before requesting, so the answer reaches
     * onRequestWeatherComplete through mOnCityDataChangedListener. An invalid query instead posts
     * a completion with null weather, which then falls back to cache or the empty view.
     */
    private fun startRequestWeatherData() {
        reRegisterWeatherDataChangedListener(mCurrentMenuCity)
        val what = CityQuery(mCurrentMenuCity, false)
        if (what.isValid()) {
            WeatherRepository.requestWeather(what)
            // 拉取农历信息
            LunarCalendarCache.requestLunarInfo(System.currentTimeMillis(), this)
        } else {
            postRunnable(Runnable {
                onRequestWeatherComplete(mCurrentMenuCity?.cityId, null)
            })
        }
    }

    // 上次定位数据回传进行天气数据获取
    private fun startRequestWeatherDataAfterModLoc(locModBean: LocModBean) {
        // Builds a located DBMenuCity from the saved location's city record and coordinates, then
        // requests it with the second CityQuery flag set to true. The built city is never stored
        // in mCurrentMenuCity. Its answer passes onRequestWeatherComplete only when the current
        // city is the located one and cachedLocation is still set. A missing id, a failed database
        // lookup or an unknown city reports the current city as unavailable.
        val cityId = locModBean.cityId
        val chinaCity: DBChinaCity? = if (cityId != null) {
            try {
                AppDatabase.getInstance().chinaCityDao().queryByCityId(cityId)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                null
            }
        } else {
            null
        }
        if (chinaCity != null) {
            val menuCity = ChartUtils.createLocationCity(chinaCity, locModBean.provinceName,
                    locModBean.leaderName, locModBean.cityName,
                    locModBean.locLon.toString(), locModBean.locLat.toString())
            reRegisterWeatherDataChangedListener(menuCity)
            val what = CityQuery(menuCity, true)
            if (what.isValid()) {
                WeatherRepository.requestWeather(what)
                // 拉取农历信息
                LunarCalendarCache.requestLunarInfo(System.currentTimeMillis(), this)
            } else {
                postRunnable(Runnable {
                    onRequestWeatherComplete(menuCity.cityId, null)
                })
            }
        } else {
            mOnCityDataChangedListener.onWeatherUnavailable(mCurrentMenuCity?.cityId)
        }
    }

    // 获取定位插件获取的天气
    private fun getLocModWeatherCache(cityId: String?): WeatherObject? {
        // Null or empty ids skip the repository and give null.
        return if (cityId.isNullOrEmpty()) null else WeatherRepository.getCachedWeather(cityId)
    }

    /**
     * Both outcomes call onRequestWeatherComplete first, while cachedLocation is still set, and
     * clear it only afterwards. In the other order, answers for a city built from a saved location
     * would be dropped by the city id check.
     */
    private val mOnCityDataChangedListener = object : WeatherSource.WeatherObserver {
        override fun onWeatherUpdated(cityId: String?, weatherObject: WeatherObject) {
            onRequestWeatherComplete(cityId, weatherObject)

            val location = SavedLocationUtils.cachedLocation
            if (location != null) {
                // On success with a saved location the toast shows its poiName; without one, the
                // mod record preference is cleared instead.
                AppHelpers.showToast("${location.poiName ?: ""}")
            } else {
                AppPreferences.putString("sp_loc_city_mod_record_key", "")
            }
            SavedLocationUtils.cachedLocation = null
            finishPullToRefresh()
        }

        override fun onWeatherUnavailable(cityId: String?) {
            onRequestWeatherComplete(cityId, null)

            if (SavedLocationUtils.cachedLocation != null) {
                AppHelpers.showToast(ResourceUtils.getString2(R.string.toast_mod_loc_request_failed))
            }
            SavedLocationUtils.cachedLocation = null
            finishPullToRefresh()
        }
    }

    // 注册天气数据更新回调
    private fun reRegisterWeatherDataChangedListener(menuCity: DBMenuCity?) {
        // The observer is removed before it is added again for the new city's id. A null or empty
        // id leaves it not registered.
        unRegisterWeatherDataChangedListener()
        if (!menuCity?.cityId.isNullOrEmpty()) {
            WeatherRepository.addListener(menuCity?.cityId ?: "", mOnCityDataChangedListener)
        }
    }

    // 注销天气数据更新回调
    private fun unRegisterWeatherDataChangedListener() {
        WeatherRepository.removeListener(mOnCityDataChangedListener)
    }

    // 获取天气数据接口返回
    private fun onRequestWeatherComplete(cityId: String?, weatherObject: WeatherObject?) {
        // Answers for another city are dropped unless this is the located city and a saved
        // location is still pending. That exception lets answers for a city built from a saved
        // location through.
        if (cityId.isNullOrEmpty())
            return

        if (!isLocationCity() || SavedLocationUtils.cachedLocation == null) {
            if (cityId != mCurrentMenuCity?.cityId) {
                return
            }
        }

        // 服务器时间与本地时间相差超过10分钟时，通知页面并更新开关配置
        val serverTime = weatherObject?.baseInformation?.serverTime
        // The gap is measured in milliseconds against 600000. For example, a serverTime 11 minutes
        // away from local time sends state 3 and reloads the switch config; 9 minutes away, or no
        // serverTime, sends state 4.
        if (serverTime != null && Math.abs(System.currentTimeMillis() - serverTime) > 1000L * 60 * 10) {
            mCityFragmentCtrl?.notifyRefreshState(3, mPosition)
            try {
                SwitchConfigLoader().load()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        } else {
            mCityFragmentCtrl?.notifyRefreshState(4, mPosition)
        }

        // 1. 网络拉取数据回调接口数据为空时，直接使用本地数据
        val currentObject = weatherObject ?: WeatherRepository.getCachedWeather(mCurrentMenuCity?.cityId)
        if (currentObject == null) {
            showEmptyCityWeatherView()
            return
        }
        showFillCityWeatherView()

        // 2. 直接刷新天气进行展示
        val currentWeatherEmpty = isCurrentWeatherEmpty()
        notifyRefreshCityWeather(currentObject, true)
        if (currentWeatherEmpty) {
            startRequestAdvertise()
            postRunnable(Runnable { getAdView(); initAdVisibility() }, 50L)
        }
        refreshWeatherBackground()
    }

    /**
     * Read by the cards through ViewCardControl; null until setMenuCity or a location match.
     */
    override fun getWeatherCity(): DBMenuCity? {
        return mCurrentMenuCity
    }

    /**
     * The last non-null weather that was bound; notifyRefreshCityWeather never sets it back to
     * null.
     */
    override fun getWeatherData(): WeatherObject? {
        return mCurrentWeather
    }

    /*
    ============================================================================================
    列表刷新
    ============================================================================================
     */
    // 选项卡item刷新入口
    private fun notifyRefreshCityWeather(weather: WeatherObject?, option: Boolean = false) {
        // 最新天气数据
        if (weather != null) {
            // A null weather keeps the earlier data, while the cards below are still rebound.
            mCurrentWeather = weather
        }
        // 刷新天气语音资源
        val voiceUrl = weather?.extra?.citySpeechUrl
        val cityId = getMenuCity()?.cityId
        if (!voiceUrl.isNullOrEmpty() && !cityId.isNullOrEmpty()) {
            val voice = VoiceCityFilesManager.getCityFile(cityId)
            // A city's voice file is queued at most once: an id already in
            // VoiceCityFilesManager.cityList is skipped even while its file does not exist yet.
            if ((voice == null || !voice.exists()) && !VoiceCityFilesManager.cityList.contains(cityId)) {
                VoiceCityFilesManager.cityList.add(cityId)
                DownloadManager2.startDownload(
                        DownloadTask(voiceUrl, "city_voice${File.separator}${cityId}",
                                CityVoiceDownloadListener(cityId), StorageDirType.VOICE))
            }
        }
        mWeatherAdapter?.let {
            // When option is true, the horizontal scroll of the 24-hour trend and the 15-day curve
            // goes back to the start, as after a fresh network answer.
            if (option) {
                it.latest24HCard?.binding?.trendView?.scrollTo(0, 0)
                it.fifteenDayCard?.binding?.dailyForecastDailyCurveView?.scrollTo(0, 0)
            }
            // getViewCard with types 2, 4, 6 and 5 is called for cards not created yet before
            // binding; a card still null after that is skipped by the null-safe calls.
            if (it.latest24HCard == null) it.getViewCard(2)
            it.latest24HCard?.bindWeatherData()
            if (it.fifteenDayCard == null) it.getViewCard(4)
            it.fifteenDayCard?.bindWeatherData()
            if (it.liveIndexCard == null) it.getViewCard(6)
            if (it.fortyDaysCard == null) it.getViewCard(5)
            it.fortyDaysCard?.bindTips()
            it.notifyDataSetChanged() // 更新所有
        }
    }

    // 记录广告位置
    private fun getAdView() {
        // Positions are refreshed only for enabled slots, so a disabled slot keeps its previous
        // position or -1.
        if (!isAdded || mWeatherAdapter == null) {
            return
        }
        if (AppPreferences.getBoolean("enable_advertise_daily_key", false)) {
            adPosBelow24 = mWeatherAdapter!!.findPositionOfType(3)
        }
        if (AppPreferences.getBoolean("enable_advertise_block_key", false)) {
            adPosBottom = mWeatherAdapter!!.findPositionOfType(8)
        }
    }

    // 初始化时标记一次是否显示
    private fun initAdVisibility() {
        // Resets every slot's adSlotStates to false and records its current half-visibility in
        // adSlotShown. This is the baseline dealAdChangeWhenVisibleChanged compares against, and
        // it reads the positions getAdView stored.
        if (!isAdded)
            return

        val layoutManager = binding.cityWeatherFragRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // below 24
            val secondView = layoutManager.findViewByPosition(adPosBelow24)
            ViewVisibilityUtils.adSlotShown[adNameKeys[0]] = if (secondView == null) {
                false
            } else {
                ViewVisibilityUtils.isViewHalfVisible(requireActivity(), secondView)
            }
            ViewVisibilityUtils.adSlotStates[adNameKeys[0]] = false
            // bottom
            val lowerView = layoutManager.findViewByPosition(adPosBottom)
            ViewVisibilityUtils.adSlotShown[adNameKeys[1]] = if (lowerView == null) {
                false
            } else {
                ViewVisibilityUtils.isViewHalfVisible(requireActivity(), lowerView)
            }
            ViewVisibilityUtils.adSlotStates[adNameKeys[1]] = false
            // left lower
            val leftLowerView = layoutManager.findViewByPosition(0)
            if (leftLowerView is ConditionViewCard) {
                val leftLowerAdView = leftLowerView.binding.conditionWeatherLeftAdView
                ViewVisibilityUtils.adSlotShown[adNameKeys[2]] = ViewVisibilityUtils.isViewHalfVisible(requireActivity(), leftLowerAdView)
            } else {
                ViewVisibilityUtils.adSlotShown[adNameKeys[2]] = false
            }
            ViewVisibilityUtils.adSlotStates[adNameKeys[2]] = false
        }
    }

    // 广告开关
    private fun isAdEnable(key: String): Boolean {
        // Maps each slot key to its own on/off preference, off by default; keys outside adNameKeys
        // are off.
        return if (key in adNameKeys) {
            when (key) {
                adNameKeys[0] -> {
                    AppPreferences.getBoolean("enable_advertise_daily_key", false)
                }
                adNameKeys[1] -> {
                    AppPreferences.getBoolean("enable_advertise_block_key", false)
                }
                adNameKeys[2] -> {
                    AppPreferences.getBoolean("enable_advertise_left_key", false)
                }
                else -> {
                    false
                }
            }
        } else false
    }

    // 开始拉取广告
    private fun startRequestAdvertise() {
        // The operation and lower-left ads need the condition card to exist, but the 15-day,
        // below-24 and bottom ads are refreshed whether or not it does.
        if (!isAdded)
            return

        val adapter = mWeatherAdapter ?: return
        adapter.conditionCard?.let {
            // 1. 请求运营活动广告
            if (AppPreferences.getBoolean("enable_operation_activity_key", false)) {
                // The operation ad stays hidden on any day that is the same as the stored close
                // time.
                val sameDay = AppUtils.isSameDay(
                    AppPreferences.getLong("sp_home_operate_ad_close_key", 0L),
                    System.currentTimeMillis()
                )
                if (!sameDay) {
                    val operations = try {
                        val dataList = ObjectCache.getCachedObject("sp_operator_adver_data_key") as OperatorData.OperatorAdvers?
                        // 缓存数据无效时清除
                        if (dataList == null || dataList.version.isNullOrEmpty()) {
                            val storage = AppPreferences.getInstance().storage
                            runCatching {
                                val editor = storage.preferences.edit()
                                editor.remove("sp_operator_adver_data_key")
                                editor.commit()
                            }
                        }
                        dataList?.operations
                    } catch (e: Exception) {
                        null
                    }
                    // Only items whose category is hudong are kept, and the first one becomes the
                    // card's operator ad. An empty or missing list gives null and hides the view.
                    val filter = if (operations == null || operations.isEmpty()) null else ArrayList<BaseAdvertise>().apply {
                        for (item in operations) {
                            if (item.category == "hudong") {
                                add(item)
                            }
                        }
                    }
                    val opAd = filter?.firstOrNull()
                    it.operatorAdver = opAd as OperatorAdver?
                    // 设置运营活动广告
                    val opActivity = it.binding.conditionWeatherRedAdView
                    // The view is shown only when the ad has an icon URL; the icon is then loaded
                    // and its close button shown.
                    if (opAd?.iconUrl.isNullOrEmpty()) {
                        opActivity.visibility = View.GONE
                    } else {
                        opActivity.visibility = View.VISIBLE
                        opAd?.iconUrl?.let { url ->
                            ChartUtils.loadImage(opActivity.binding.operatorImageStyleImageView, url, null, null)
                            opActivity.binding.operatorImageStyleCloseView.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // 当天已关闭过
                    it.binding.conditionWeatherRedAdView.visibility = View.GONE
                }
            } else {
                // 活动广告不显示
                it.binding.conditionWeatherRedAdView.visibility = View.GONE
            }
            // 2. 请求左下角广告
            if (AppPreferences.getBoolean("enable_advertise_left_key", false)) {
                it.binding.conditionWeatherLeftAdView.requestAdvertise()
            }
        }
        // 15日广告刷新
        adapter.fifteenDayCard?.let { card ->
            card.resumeTextChainAd()
        }
        // 24小时广告刷新
        adapter.below24AdCard?.updateVisibility()
        // 底部广告刷新
        adapter.bottomAdsCard?.updateVisibility()
    }

    // 缓存时刷新一次缓存数据
    fun refreshFragmentWithCacheWhenEmpty() {
        // Acts only while nothing has been bound yet. With no cache and no network the empty view
        // shows. Otherwise only the selected page or a neighbour binds the cache, which may be
        // null. Example: with selectedIndex 3, pages 2 to 4 preload and page 5 does not.
        if (mCurrentWeather == null && isAdded) {
            val weather = WeatherRepository.getCachedWeather(mCurrentMenuCity?.cityId)
            if (weather == null && !NetworkUtils.isNetworkConnected(activity)) {
                showEmptyCityWeatherView()
            } else if (shouldPreLoadWeather()) {
                showFillCityWeatherView()
                notifyRefreshCityWeather(weather, false)
                refreshWeatherBackground()
            }
        }
    }

    private fun isCurrentVisibleToUser(): Boolean {
        return mPosition == CityUtils.selectedIndex
    }

    private fun isCurrentWeatherEmpty(): Boolean {
        return mCurrentWeather == null
    }

    private fun shouldPreLoadWeather(): Boolean {
        // Absolute distance from the selected page; 1 covers both neighbours.
        return Math.abs(CityUtils.selectedIndex - mPosition) <= 1
    }

    // 空列表
    private fun showEmptyCityWeatherView() {
        binding.cityWeatherFragNoNetwork.root.visibility = View.VISIBLE
        // INVISIBLE keeps the list's layout space while the no-network view is shown over the
        // page.
        binding.cityWeatherFragRecyclerView.visibility = View.INVISIBLE
    }

    private fun showFillCityWeatherView() {
        binding.cityWeatherFragNoNetwork.root.visibility = View.GONE
        binding.cityWeatherFragRecyclerView.visibility = View.VISIBLE
    }

    // 控制页面背景变化控制
    private fun refreshWeatherBackground() {
        // Only the selected page changes the shared background, so neighbours binding cache do not
        // replace it.
        if (!isCurrentVisibleToUser())
            return
        val background = getCurrentBackground()
        mCityFragmentCtrl?.changeBackground(background)
    }

    /**
     * Uses the weather's own background with isDayTime set from the current time. Without one it
     * builds a cleared Background whose code comes from the condition id, if any. A background
     * whose code is null also gets the condition id.
     */
    private fun getCurrentBackground(): Background {
        val conditions = mCurrentWeather?.conditions
        conditions?.background?.isDayTime = AppUtils.isDaytime()
        val background = conditions?.background ?: Background().apply {
            clearType()
            code = conditions?.conditionId ?: ""
            isDayTime = AppUtils.isDaytime()
        }
        if (background.code == null) {
            background.code = conditions?.conditionId
        }
        return background
    }

    fun setFragCtrl(ctrl: WeatherHomeCallback?) {
        // Every host notification (refresh state, background, news title, ad refresh) goes through
        // this callback and is skipped while it is null.
        mCityFragmentCtrl = ctrl
    }

    override fun toString(): String {
        // Gives the city name, or the text null when no city or name is set.
        return mCurrentMenuCity?.cityName.toString()
    }

    /**
     * Hides the news title, stops the list from passing scroll to its nested child, resets the
     * news-flow card's scroll and then moves to the first item. Any exception along the way is
     * swallowed.
     */
    fun scrollToTopPosition(needSmooth: Boolean = true) {
        if (!this.isAdded)
            return
        try {
            // 隐藏新闻标题栏
            mCityFragmentCtrl?.showOrHideNewsTitle(false)
            binding.cityWeatherFragRecyclerView.apply {
                setDispatchToChild(false)
                mWeatherAdapter?.newsFlowCard?.resetScrollPosition()
                if (needSmooth) {
                    smoothScrollToPosition(0)
                } else {
                    scrollToPosition(0)
                }
            }
        } catch (e: Throwable) {
            // 滚动失败时忽略
        }
    }

    /**
     * Pauses every ad view the adapter currently holds. The 15-day text chain ad is paused by
     * setting its flag and removing its pending switch runnable directly.
     */
    fun doPauseActions() {
        if (!isAdded)
            return

        mWeatherAdapter?.apply {
            // 停止左下角广告
            conditionCard?.binding?.conditionWeatherLeftAdView?.pauseAdvertise()
            // 停止15天文字链广告
            fifteenDayCard?.binding?.dailyForecastTitleTextChainView?.let { adView ->
                adView.paused = true
                adView.removeCallbacks(adView.switchRunnable)
                AppLogger.infoWithTag("BaiTextChainAdView", "pauseAdvertise")
            }
            // 停止below 24h
            below24AdCard?.binding?.secondAdView?.pauseAdvertise()
            // 停止底部广告
            bottomAdsCard?.binding?.secondAdView?.pauseAdvertise()
        }
    }

    /**
     * Returns null while the fragment is not added.
     */
    override fun getRecyclerView(): View? {
        return if (isAdded) {
            binding.cityWeatherFragRecyclerView
        } else {
            null
        }
    }

    // 获取收藏城市的ShareView绑定绘制
    fun getShareBitmap(bitmapShared: Bitmap?, bitmapFooter: Bitmap?): Bitmap? {
        // Needs both bitmaps and at least one child in the list. It captures the list using the
        // 15-day card position and, when the daily ad is enabled, the below-24 ad position, or -1
        // otherwise. Any exception, a missing adapter or a missing input gives null.
        try {
            if (bitmapShared != null && bitmapFooter != null && binding.cityWeatherFragRecyclerView.childCount > 0) {
                mWeatherAdapter?.let {
                    val positionFifteen = it.findPositionOfType(4)
                    val positionBottomAdvertise =
                        if (AppPreferences.getBoolean("enable_advertise_daily_key", false)) {
                            mWeatherAdapter!!.findPositionOfType(3)
                        } else {
                            -1
                        }
                    return captureRecyclerView(binding.cityWeatherFragRecyclerView, positionFifteen, bitmapShared, bitmapFooter, positionBottomAdvertise)
                }
            }
        } catch (e: Throwable) {
            // 绘制失败时返回null
        }
        return null
    }

    /**
     * Removes the repository observer first so no answer reaches this view after it is gone. It
     * then releases the ad views, stops voice, and stops and drops the location chain so the next
     * view builds a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterWeatherDataChangedListener()
        mWeatherAdapter?.apply {
            conditionCard?.binding?.conditionWeatherLeftAdView?.release()
            fifteenDayCard?.binding?.dailyForecastTitleTextChainView?.let { adView ->
                adView.paused = true
                adView.removeCallbacks(adView.switchRunnable)
            }
            below24AdCard?.binding?.secondAdView?.release()
            bottomAdsCard?.binding?.secondAdView?.release()
        }
        VoiceBroadcastManager.stopVoice()
        mLocationExecutor?.stop()
        mLocationExecutor = null
    }

    /**
     * The id and result are not used; any finished lookup simply makes the live-index card reload
     * its data.
     */
    override fun getLunarInfoComplete(id: Int, lunarInfo: LunarRequestResult.LunarInfo?) {
        mWeatherAdapter?.liveIndexCard?.refreshData()
    }
}
