/*
 * Runs the home weather screen: a ViewPager with one CityWeatherFrag per city, a title bar that
 * shows refresh status and location controls, and a shared animated background. CityUtils holds
 * the city list and selectedIndex, which every other method reads. refreshWeatherFragments
 * rebuilds mPageFragments from that list, and WeatherPagerAdapter serves those fragments to the
 * pager. Selecting a page writes the index back and refreshes the title. Each onVisibleToUser
 * reads the launch arguments through dealArguments, which may select a city and start
 * auto-location. onViewInitialized must run first, because it creates the location executor.
 */
package com.zalnevan.weather.home.module.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.AppGlobals
import app.ui.AppHelpers
import com.zalnevan.weather.common.app.KiiNavFragment
import com.zalnevan.weather.databinding.FragmentHomeBinding
import com.zalnevan.weather.event.EventCityChanged
import com.zalnevan.weather.event.EventJumpToPage
import com.zalnevan.weather.event.EventLocationRefresh
import com.zalnevan.weather.event.EventPageChanged
import com.zalnevan.weather.home.HomeBaseFragment
import com.zalnevan.weather.home.module.main.bean.LocModBean
import com.zalnevan.weather.home.module.main.dialog.WeatherAlertDialog
import com.zalnevan.weather.home.module.main.location.TelleDexActivity
import com.zalnevan.weather.home.module.main.widget.WeatherTitleView
import com.zalnevan.weather.home.widget.TelleDexResetConfirmDialog
import com.zalnevan.weather.module.share.ShareImageActivity
import com.zalnevan.weather.module.weather.objects.weather.Background
import com.zalnevan.weather.module.weather.objects.weather.PreAlert
import com.dordenia.common.utils.AppUtils as ActivityUtils
import com.dordenia.common.utils.ChartUtils
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import app.share2.ScreenshotUtilsKt.drawViewToBitmap
import app.eventbus.RxBus
import app.weather.callback.WeatherHomeCallback
import app.util.CityUtils
import app.ui.click.ThrottledClickListener
import core.ListUtils
import app.log.AppUtils
import util.gson.GsonProvider
import app.location.chain.LocationCallback
import app.location.chain.LocationTimeoutChain
import app.telledex.LocModBeanTypeToken
import app.telledex.SavedLocationUtils
import app.log2.AppLogger
import app.notification.WeatherNotificationUtils
import app.prefs.AppPreferences
import push.PushSettings
import app.resource.util.ResourceUtils
import synoptic.SynopticBackgroundManager
import app.weather.ui.WeatherBackground
import dranerel.weather.R

/**
 * 天气首页页面
 */
class HomeFragment : HomeBaseFragment<FragmentHomeBinding>(), WeatherHomeCallback {

    /**
     * A single reusable runnable lets changeBackground cancel a background change that is still
     * pending before it posts a new one.
     */
    private val mChangeBackgroundRunnable = ChangeBackgroundRunnable()

    // 定位执行器
    private var mLocationExecutor: LocationTimeoutChain? = null

    /**
     * Launch origin read from the arguments. It is cleared 100 ms after each onVisibleToUser and
     * also by clearSourceFrom.
     */
    private var mSourceFrom: String? = null

    private var mWeatherPagerAdapter: WeatherPagerAdapter? = null
    /**
     * After refreshWeatherFragments, this list matches CityUtils.getCities() index for index, so
     * CityUtils.selectedIndex, the pager position and the adapter all index into it.
     */
    private val mPageFragments = ArrayList<CityWeatherFrag>()

    /**
     * Alert carried by the launch arguments; refreshByMenuSelect shows it only for the
     * alert-notification origin.
     */
    private var mPreAlert: PreAlert? = null

    companion object {
        /** Forgets the entry origin once it has been handled (DispatchRunnable case 9). */
        @JvmStatic
        fun clearSourceFrom(fragment: HomeFragment) {
            fragment.mSourceFrom = null
        }
    }

    // The entries that already chose their city page (notification, alert, widget)
    private val locateSkipSources = listOf("start_origin_value_notification", "start_origin_value_weather_notification",
        "start_origin_value_alert_notification", "start_origin_value_widget")

    // 刷新状态：1 刷新中，2 刷新失败，3 刷新完成，0/4 复位
    override fun notifyRefreshState(currentState: Int, progressState: Int) {
        // titleView.refreshState remembers the last state shown, so a repeated 1 or 2 is ignored.
        // States 3 and 4 keep the loading animation up for at least minLoadingDuration. For
        // example, if that duration were 800 ms and completion came 300 ms after loading began,
        // showRefreshComplete would be posted 500 ms later.
        when (currentState) {
            1 -> {
                val titleView = binding.homeWeatherTitleView
                // Returning here keeps the animation running and stops loadingStartTime from being
                // reset while a refresh is already shown.
                if (titleView.refreshState == 1) {
                    return
                }
                titleView.refreshState = 1
                // States 3 and 4 measure the elapsed loading time from this start time.
                titleView.loadingStartTime = System.currentTimeMillis()
                titleView.binding.refreshLayout.visibility = View.VISIBLE
                titleView.binding.refreshIconView.setImageResource(R.mipmap.weather_title_icon_refresh_loading)
                titleView.binding.refreshTextView.text = "正在更新..."
                titleView.binding.refreshTextView.setTextColor(Color.parseColor("#CCFFFFFF"))
                titleView.binding.refreshIconView.startAnimation(titleView.loadingAnimation)
            }
            2 -> {
                val titleView = binding.homeWeatherTitleView
                if (titleView.refreshState == 2) {
                    return
                }
                titleView.refreshState = 2
                titleView.binding.refreshLayout.visibility = View.VISIBLE
                titleView.binding.refreshIconView.clearAnimation()
                titleView.binding.refreshIconView.setImageResource(R.mipmap.weather_title_icon_refresh_error)
                titleView.binding.refreshTextView.text = "网络异常，请稍后重试"
                titleView.binding.refreshTextView.setTextColor(Color.parseColor("#FFBD24"))
            }
            3 -> {
                val titleView = binding.homeWeatherTitleView
                // The minimum-duration wait applies only when the previous state was loading; from
                // any other state completion shows at once.
                if (titleView.refreshState == 1) {
                    // The state is set before the delay is posted, so a later call sees 3 rather
                    // than 1 and does not post a second delayed callback.
                    titleView.refreshState = 3
                    // abs keeps the elapsed time non-negative even if the system clock moves
                    // backwards.
                    val elapsed = Math.abs(System.currentTimeMillis() - titleView.loadingStartTime)
                    val minDuration = titleView.minLoadingDuration
                    if (elapsed < minDuration) {
                        // 加载动画至少显示最短时长
                        titleView.postDelayed({ titleView.showRefreshComplete() }, minDuration - elapsed)
                        return
                    }
                }
                titleView.refreshState = 3
                titleView.showRefreshComplete()
            }
            0, 4 -> {
                val titleView = binding.homeWeatherTitleView
                val state = titleView.refreshState
                // If the view is already reset (0 or 4), nothing is done.
                if (state != 0 && state != 4) {
                    // A reset that arrives while loading is held back until the minimum duration
                    // has passed, just like completion.
                    if (state == 1) {
                        titleView.refreshState = 4
                        val elapsed = Math.abs(System.currentTimeMillis() - titleView.loadingStartTime)
                        val minDuration = titleView.minLoadingDuration
                        if (elapsed < minDuration) {
                            titleView.postDelayed({ titleView.resetRefreshStatus() }, minDuration - elapsed)
                            return
                        }
                    }
                    titleView.refreshState = 4
                    titleView.resetRefreshStatus()
                }
            }
        }
    }

    /**
     * Reads the launch origin and alert. Notification origins select the located city and the
     * widget origin selects the default city, in both cases through the controller. After that,
     * the method decides whether to start auto-location.
     */
    fun dealArguments() {
        // Pending args set on mChangeFragmentArgs take priority over the fragment arguments. They
        // are cleared after handling so the same launch is processed once, and the launch keys
        // are removed from the bundle so the next visibility does not read them again.
        mChangeFragmentArgs = mChangeFragmentArgs ?: arguments
        mChangeFragmentArgs?.apply {
            mSourceFrom = getString("start_origin_key")
            mPreAlert = getSerializable("start_prealert_key") as PreAlert?
            mSourceFrom?.let { sourceFrom ->
                when (sourceFrom) {
                    "start_origin_value_notification",
                    "start_origin_value_weather_notification",
                    "start_origin_value_alert_notification" -> {
                        // A result of -1 means there is no located city, and no page is selected.
                        val cityIndex = CityUtils.findLocatedCityIndex()
                        if (cityIndex > -1) mHomeFragController?.onMenuItemSelected(cityIndex, mSourceFrom)
                    }
                    "start_origin_value_widget" -> {
                        // A database error is logged and treated as no default city, which leads
                        // to index -1.
                        val defCity = try {
                            AppDatabase.getInstance().menuCityDao().getDefaultCity()
                        } catch (e: Throwable) {
                            AppLogger.e("Utils.runSafety", e)
                            null
                        }
                        val defCityId = defCity?.cityId
                        val defCityIndex =
                            if (!defCityId.isNullOrEmpty()) CityUtils.findCityIndex(defCityId) ?: -1 else -1
                        if (defCityIndex > -1) {
                            mHomeFragController?.onMenuItemSelected(defCityIndex, mSourceFrom)
                        }
                    }
                    else -> {
                    }
                }
            }
            remove("start_origin_key")
            remove("start_prealert_key")
            mChangeFragmentArgs = null
        }

        // 针对不同的进入方式定位操作
        val sourceFrom = mSourceFrom ?: return
        // Only a visibility with a launch origin still set gets here. Because mSourceFrom is
        // cleared shortly after each onVisibleToUser, a plain return to the screen leaves before
        // this point.
        val locateCity = try {
            AppDatabase.getInstance().menuCityDao().getLocatedCity()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        val locateStatus = locateCity?.isLocated
        // For the four entry origins, location is skipped only when a located-city record exists
        // and its isLocated is false. A null record or a database error gives null, and location
        // goes ahead. Any other origin always requests location.
        if (locateSkipSources.contains(sourceFrom)) {
            if (locateStatus != null && !locateStatus) {
                return
            }
        }
        requestLocation()
    }

    /**
     * Location starts when there are no cities at all or when the selected city is the located
     * one. Before onViewInitialized the executor is null, and this does nothing.
     */
    private fun requestLocation() {
        // 没有添加过城市时也需要定位
        val hasNoCity = CityUtils.getCities().isEmpty()
        if (hasNoCity) {
            mLocationExecutor?.start()
        } else {
            CityUtils.getSelectedCity()?.let { city ->
                if (city.isLocated) mLocationExecutor?.start()
            }
        }
    }

    /**
     * LocModConfirmListener starts TelleDexActivity from the activity, so the result reaches the
     * activity; this method handles it when it is passed on. The request code matches the one used
     * there.
     */
    fun onFragmentActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAdded) return

        if (requestCode == 63021 && resultCode == 63022) {
            // The corrected location goes into the memory cache and is saved as JSON under the key
            // that refreshWeatherNewsTitle reads.
            val modLocation = data?.getSerializableExtra("intent_loc_mod_key") as LocModBean?
            SavedLocationUtils.cachedLocation = modLocation
            try {
                val content = GsonProvider.getGson().toJson(modLocation)
                AppPreferences.prefs.putString("sp_loc_city_mod_record_key", content)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }

            // Rebuilding here makes the title show the corrected location at once.
            notifyDataChanged()
        }
    }

    private fun initHomeViewPager() {
        // Runs once per fragment instance; once the adapter exists, later calls do nothing.
        if (mWeatherPagerAdapter == null) {
            mWeatherPagerAdapter = WeatherPagerAdapter(childFragmentManager)
            binding.homeWeatherViewPager.adapter = mWeatherPagerAdapter
            // Passing 0 still raises the limit to the floor of 20 pages.
            refreshViewPagerOffscreenPageLimit(0)
            binding.homeWeatherViewPager.currentItem = 0
            binding.homeWeatherViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Writing the index back keeps CityUtils as the single source of the selection
                    // for the title, preload and share code.
                    CityUtils.selectedIndex = position
                    refreshWeatherTitle()
                    // 预加载天气数据
                    postRunnable(Runnable { preloadWeatherFragment() }, 0)
                    RxBus.post(EventPageChanged())
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            binding.homeWeatherTitleView.setViewPager(binding.homeWeatherViewPager)
            refreshWeatherTitle()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, parent, attachToParent)
    }

    override fun provideStatusBarView(): View {
        return binding.homeWeatherStatusView
    }

    fun changeTitleBackground(ratio: Float) {
    }

    /**
     * (1)当页面切换导致fragment状态变化时
     * (2)当fragment进入前台被显示时
     * 以上这两个时间用户已经可以看到这个fragment
     */
    override fun onVisibleToUser() {
        // Brings the pager back to CityUtils.selectedIndex in case the selection changed while
        // this fragment was hidden.
        correctCurrentItem()
        refreshWeatherTitle()
        resumeCurrentBackgroundAnim()

        // 处理启动参数
        dealArguments()

        // dealArguments has already used the origin by this point. Clearing it makes later calls
        // to dealArguments return before requesting location.
        postRunnable({ mSourceFrom = null }, 100)
    }

    /**
     * (3)fragment的View不再适合用户显示时
     */
    override fun onHiddenToUser() {
        pauseCurrentBackgroundAnim()
    }

    private fun pauseCurrentBackgroundAnim() {
        SynopticBackgroundManager.currentAnimation?.pause()
    }

    private fun resumeCurrentBackgroundAnim() {
        SynopticBackgroundManager.currentAnimation?.resume()
    }

    private fun scrollToTop() {
        postRunnable({ getCurrentWeatherFragment()?.scrollToTopPosition() })
    }

    /**
     * Reacts to city list changes sent over RxBus, but only while the fragment is attached.
     */
    private fun handleCityChanged(event: EventCityChanged?) {
        event ?: return
        if (!isAdded) return
        notifyDataChanged()
    }

    // 数据改变逻辑分三步：①修改数据源的数据为最新的 ②通知下方viewPager数据变化，重设FragmentState
    // ③更新顶部城市位置数据
    private fun notifyDataChanged() {
        // Order matters: raise the page limit, read the selection, rebuild the fragments, tell the
        // adapter, then restore the page. The index is read first because adapter updates may fire
        // onPageSelected and overwrite CityUtils.selectedIndex. Any failure, or a missing
        // activity, returns before the notification and widget updates run.
        val activity = try {
            refreshViewPagerOffscreenPageLimit(CityUtils.getCities().size)
            val selectedIndex = CityUtils.selectedIndex
            refreshWeatherFragments()
            mWeatherPagerAdapter?.notifyDataSetChanged()
            binding.homeWeatherViewPager.currentItem = selectedIndex
            refreshWeatherTitle()
            this.activity ?: return
        } catch (err: Throwable) {
            AppLogger.e("Utils.runSafety", err)
            return
        }

        // A failure of the resident notification is swallowed without logging. Widget failures are
        // logged by the inner catch and affect nothing else.
        try {
            // 刷新常驻通知栏
            WeatherNotificationUtils.instance.showResidentNotification(
                ListUtils.application.applicationContext, false
            )

            try {
                // 更新天气小部件
                val widgetUtils = WeatherNotificationUtils.alternateInstance
                if (widgetUtils.hasAnyWeatherWidget(activity)) {
                    widgetUtils.refreshWeatherNotification(activity, true)
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        } catch (e: Throwable) {
            // 刷新通知失败时忽略
        }
    }

    /**
     * Same rebuild as notifyDataChanged, but it jumps to the page without animation and leaves
     * notifications and widgets alone.
     */
    private fun notifyDataChangedClickPushNotification() {
        try {
            refreshViewPagerOffscreenPageLimit(CityUtils.getCities().size)
            val selectedIndex = CityUtils.selectedIndex
            refreshWeatherFragments()
            mWeatherPagerAdapter?.notifyDataSetChanged()
            binding.homeWeatherViewPager.setCurrentItem(selectedIndex, false)
            refreshWeatherTitle()
        } catch (err: Throwable) {
            AppLogger.e("Utils.runSafety", err)
        }
    }

    /**
     * The limit only ever grows and is never below 20. For example, 5 cities give 20 and 25 cities
     * give 25. An existing limit of 30 stays at 30.
     */
    private fun refreshViewPagerOffscreenPageLimit(cityCount: Int) {
        val oldLimit = binding.homeWeatherViewPager.offscreenPageLimit
        // 最少保留20个页面
        val realCount = if (cityCount >= 20) cityCount else 20
        if (realCount > oldLimit) binding.homeWeatherViewPager.offscreenPageLimit = realCount
    }

    /**
     * 预加载前后两个城市的天气数据
     * */
    fun preloadWeatherFragment() {
        // Neighbouring pages get their scroll position reset and their cache loaded; the current
        // page only loads its cache. If an index falls outside the list, for example -1 on the
        // first page, that side is skipped.
        val selectedIndex = CityUtils.selectedIndex
        (ListUtils.getOrNull(mPageFragments, selectedIndex - 1) as? CityWeatherFrag)?.let { fragment ->
            if (fragment.isAdded) {
                fragment.resetRecyclerViewPosition()
                fragment.refreshFragmentWithCacheWhenEmpty()
            }
        }


        (ListUtils.getOrNull(mPageFragments, selectedIndex + 1) as? CityWeatherFrag)?.let { fragment ->
            if (fragment.isAdded) {
                fragment.resetRecyclerViewPosition()
                fragment.refreshFragmentWithCacheWhenEmpty()
            }
        }

        (ListUtils.getOrNull(mPageFragments, selectedIndex) as? CityWeatherFrag)?.let { fragment ->
            if (fragment.isAdded) {
                fragment.refreshFragmentWithCacheWhenEmpty()
            }
        }
    }

    /**
     * 选中城市后刷新页面
     * */
    fun refreshByMenuSelect(index: Int, sourceFrom: String?) {
        // Sets the selection and rebuilds the pages. The alert dialog opens only when the origin
        // is the alert notification, and it uses the mPreAlert read from the launch arguments.
        if (!isAdded) return
        CityUtils.selectedIndex = index
        notifyDataChangedClickPushNotification()

        // 通知栏预警点击
        if (!sourceFrom.isNullOrEmpty()) {
            if (sourceFrom == "start_origin_value_alert_notification") {
                showAlertDialogFragment(mPreAlert)
            }
        }
    }

    fun pauseFragmentAdvertise() {
        // Only attached pages other than the selected one are paused.
        mPageFragments.forEachIndexed { index, item ->
            val isSelected = index == CityUtils.selectedIndex
            if (!isSelected && item.isAdded) {
                item.doPauseActions()
            }
        }
    }

    override fun onRegisterEvents() {
        RxBus.register(this, EventCityChanged::class.java) { handleCityChanged(it) }
        RxBus.register(this, EventJumpToPage::class.java) { handleJumpToPage(it) }
    }

    override fun onUnregisterEvents() {

    }

    /**
     * The pager is built before anything else uses binding.homeWeatherViewPager. The location
     * executor is created here, so requestLocation has no effect before this method runs.
     */
    override fun onViewInitialized(view: View) {
        initHomeViewPager()

        binding.homeWeatherMenuView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val frag = mHomeFragController
                // Toggles the side menu: closes it when it is open, and opens it otherwise,
                // including when there is no controller.
                if (frag != null && frag.isSideMenuOpen()) {
                    mHomeFragController?.closeSideMenu()
                } else {
                    mHomeFragController?.openSideMenu()
                }
            }
        })

        binding.homeWeatherTitleShareView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                onHomeWeatherShare()
            }
        })

        mLocationExecutor = LocationTimeoutChain(requireContext(), AutoLocateListener())

        binding.homeWeatherNewsTitleBackView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                try {
                    val fragment = getCurrentWeatherFragment()
                    // Passes false, unlike scrollToTop, which uses the method's default argument.
                    fragment?.scrollToTopPosition(false)
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        })
        binding.homeWeatherTitleView.setOnWeatherTitleListener(object : WeatherTitleView.OnWeatherTitleListener {
            override fun onResetClick() {
                try {
                    ListUtils.trackEvent("hfxgdw_dj", "")
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
                // The reset button opens the dialog with fromLocationTitle false, which shows the
                // reset title and text.
                showModLocationConfirmDialog(false)
            }

            override fun onLocationClick() {
                try {
                    ListUtils.trackEvent("xgdw_dj", "")
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
                showModLocationConfirmDialog(true)
            }
        })
        // 刷新背景
        refreshWeatherBackground(null)
        refreshAdvertise()
    }

    private fun handleJumpToPage(event: EventJumpToPage?) {
        event ?: return
        if (!isAdded) return

        // "tab_forty" passes a bundle only when the event has a time, and null otherwise. Any
        // other page type is ignored.
        when (event.pageType) {
            "tab_forty" -> {
                val controller = mHomeFragController
                if (controller != null) {
                    val bundle = run {
                        val mills = event.timeMills ?: return@run null
                        Bundle().apply {
                            putLong("extra_set_show_position_time", mills)
                        }
                    }

                    controller.showTab("tab_forty", bundle)
                }
            }
            "tab_aqi" -> {
                mHomeFragController?.showTab("tab_aqi")
            }
        }
    }

    override fun getAdjacentChildFragmentsAsViewPager(): List<KiiNavFragment<*>>? {
        val pageList = ArrayList<KiiNavFragment<*>>()
        val selectedIndex = CityUtils.selectedIndex

        // The order is current page, then next, then previous, and indices outside the list are
        // skipped. On the first page only the current and next pages are returned.
        if (selectedIndex in mPageFragments.indices) {
            pageList.add(mPageFragments[selectedIndex])
        }

        val nextIndex = selectedIndex + 1
        if (nextIndex in mPageFragments.indices) {
            pageList.add(mPageFragments[nextIndex])
        }

        val previousIndex = selectedIndex - 1
        if (previousIndex in mPageFragments.indices) {
            pageList.add(mPageFragments[previousIndex])
        }
        return pageList
    }


    override fun refreshAdvertise() {
    }

    private fun refreshWeatherBackground(bg: Background?) {
        // A null background only binds the default (static, type 0) when nothing is cached yet.
        // Otherwise the current background is left as is.
        if (bg == null) {
            // Background().clearType() is the default bound on first install. Passing false here
            // differs from the true used for real backgrounds.
            if (SynopticBackgroundManager.cachedBackground == null) {
                // 首次安装默认初始化显示
                SynopticBackgroundManager.bind(binding.homeWeatherBackgroundView, Background().apply {
                    clearType()
                }, false)
            }
        } else {
            SynopticBackgroundManager.bind(binding.homeWeatherBackgroundView, bg, true)
        }
    }

    override fun changeBackground(background: Background?) {
        // If two changes come before the runnable runs, only the last background set is applied.
        removeCallbacks(mChangeBackgroundRunnable)
        mChangeBackgroundRunnable.background = background
        postRunnable(mChangeBackgroundRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the location executor, the location correction (both the memory cache and the
        // saved JSON) and the shared background state. After this, a new instance's
        // refreshWeatherBackground(null) finds no cache and binds the default.
        mLocationExecutor?.stop()
        mLocationExecutor = null

        // 清除定位修改城市缓存
        SavedLocationUtils.cachedLocation = null
        AppPreferences.prefs.putString("sp_loc_city_mod_record_key", "")

        SynopticBackgroundManager.cachedBackground = null
        SynopticBackgroundManager.currentAnimation?.pause()
        SynopticBackgroundManager.currentAnimation = null
    }

    override fun performDataRequest() {
        val prefs = AppPreferences.prefs
        // The reg id is uploaded at most once per calendar day. The stored time defaults to 0, so
        // the first run always uploads.
        val timeMills = prefs.getLong("sp_request_with_reg_id_count_key", 0L)
        if (!AppUtils.isSameDay(timeMills, System.currentTimeMillis())) {
            val locateCity = try {
                AppDatabase.getInstance().menuCityDao().getLocatedCity()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                null
            }
            PushSettings.uploadRegId(locateCity)
            prefs.putLong("sp_request_with_reg_id_count_key", System.currentTimeMillis())
        }
        notifyDataChanged()
        val activity = activity
        if (activity != null) {
            try {
                val widgetUtils = WeatherNotificationUtils.alternateInstance
                if (widgetUtils.hasAnyWeatherWidget(activity)) {
                    widgetUtils.refreshWeatherNotification(activity, true)
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }


    /**
     * Serves mPageFragments directly. The overrides below let a fragment that was reused for a
     * city keep its place and get removed only when its city is gone.
     */
    inner class WeatherPagerAdapter(val fragmentManager: FragmentManager)
        : FragmentStatePagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            return mPageFragments[position]
        }

        override fun getCount(): Int {
            return mPageFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val item = mPageFragments[position]
            return getCityShowName(item.getMenuCity())
        }

        override fun getItemPosition(`object`: Any): Int {
            // 不再监控FragmentState 不同情况的更新状态做不同判断
            val frag = `object` as Fragment
            // Returning the index keeps the page. POSITION_NONE makes the ViewPager destroy it.
            // For example, a fragment whose city was removed is no longer in the list, gets
            // POSITION_NONE, and is then removed in destroyItem.
            if (frag.isAdded && mPageFragments.contains(frag)) {
                return mPageFragments.indexOf(frag)
            } else {
                return PagerAdapter.POSITION_NONE
            }
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            try {
                if (obj is Fragment) {
                    return super.isViewFromObject(view, obj)
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
            return false
        }

        override fun saveState(): Parcelable? {
            // With null, FragmentStatePagerAdapter restores no page states from a saved state.
            return null
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            try {
                if (obj is Fragment) {
                    super.setPrimaryItem(container, position, obj)
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var result: Any? = null
            try {
                // super may hand back a different fragment than the one in the list for this
                // position, for example after the list was reordered. In that case the fragment
                // from the list is added directly. If anything fails, the Int position is
                // returned, which is why isViewFromObject and setPrimaryItem accept only Fragment
                // objects.
                val async = super.instantiateItem(container, position) as Fragment
                val targetFragment = mPageFragments[position]
                if (async === targetFragment) {
                    result = async
                } else {
                    // 手动插入Fragment
                    fragmentManager.beginTransaction().add(container.id, targetFragment)
                        .commitNowAllowingStateLoss()
                    result = targetFragment
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
            return result ?: position
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            try {
                val frag = obj as Fragment
                // Fragments still in the list go through super, which saves their state. Fragments
                // that have been dropped are removed with a direct transaction.
                if (mPageFragments.contains(frag)) {
                    super.destroyItem(container, position, frag)
                } else {
                    fragmentManager.beginTransaction().remove(frag).commitNowAllowingStateLoss()
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }

    private inner class ChangeBackgroundRunnable : Runnable {

        var background: Background? = null

        override fun run() {
            refreshWeatherBackground(background)
        }
    }

    /**
     * Confirming from the title starts TelleDexActivity, whose result comes back through
     * onFragmentActivityResult. Confirming a reset clears the memory cache and posts
     * EventLocationRefresh. Cancelling only tracks an event.
     */
    private class LocModConfirmListener(
        val fromLocationTitle: Boolean,
        val fragment: HomeFragment
    ) : TelleDexResetConfirmDialog.ModLocConfirmListener {

        override fun onConfirm() {
            if (fromLocationTitle) {
                try {
                    ListUtils.trackEvent("xgdwtc_yes_dj", "")
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
                val activity = fragment.requireActivity()
                try {
                    activity.startActivityForResult(
                        Intent(activity, TelleDexActivity::class.java),
                        63021
                    )
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            } else {
                try {
                    ListUtils.trackEvent("hfxgdwtc_yes_dj", "")
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
                SavedLocationUtils.cachedLocation = null
                RxBus.post(EventLocationRefresh())
            }
        }

        override fun onCancel() {
            if (fromLocationTitle) {
                try {
                    ListUtils.trackEvent("xgdwtc_no_dj", "")
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            } else {
                try {
                    ListUtils.trackEvent("hfxgdwtc_no_dj", "")
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        }
    }

    private fun getCityShowName(city: DBMenuCity?): String? {
        // For a located city, road info is appended after a space. For example, shortName "A" with
        // a null roadInfo gives "A ", with a trailing space.
        return city?.let { menuCity ->
            if (menuCity.isLocated) {
                "${menuCity.shortName} ${menuCity.roadInfo ?: ""}"
            } else {
                menuCity.shortName
            }
        }
    }

    private fun getCurrentWeatherFragment(): CityWeatherFrag? {
        // Goes by the pager's current item, not CityUtils.selectedIndex. The two can differ until
        // correctCurrentItem runs.
        return binding.homeWeatherViewPager?.let { viewPager ->
            val position = viewPager.currentItem
            if (position in mPageFragments.indices) mPageFragments[position] else null
        }
    }

    private fun correctCurrentItem() {
        val currentPage = binding.homeWeatherViewPager.currentItem
        val selectedIndex = CityUtils.selectedIndex
        if (currentPage != selectedIndex) {
            binding.homeWeatherViewPager.currentItem = selectedIndex
        }
    }

    /**
     * Fragments are reused by cityId, so pages that already loaded keep their data. For example,
     * [A, B] becoming [B, C] reuses B at index 0, creates C, and drops A. Every fragment gets its
     * city, its index and this controller again.
     */
    private fun refreshWeatherFragments() {
        val menuCities = CityUtils.getCities()
        if (menuCities.isNullOrEmpty()) {
            mPageFragments.clear()
        } else {
            val reuseFragments = HashMap<String?, CityWeatherFrag>()
            mPageFragments.forEach { fragment ->
                fragment.getMenuCity()?.let {
                    reuseFragments[it.cityId] = fragment
                }
            }
            mPageFragments.clear()
            menuCities.forEachIndexed { index, city ->
                val fragment = if (reuseFragments.containsKey(city.cityId)) {
                    reuseFragments[city.cityId]
                } else {
                    CityWeatherFrag()
                }
                fragment?.apply {
                    setMenuCity(city)
                    setPosition(index)
                    setFragCtrl(this@HomeFragment)
                    mPageFragments.add(this)
                }
            }
        }
    }

    private class AutoLocateListener : LocationCallback {
        /**
         * A match is saved as the located city. A miss is only logged.
         */
        override fun onMatched(city: DBMenuCity) {
            AppGlobals.cityManager.saveLocatedCity(city)
        }

        override fun onMiss() {
            AppLogger.d("HomeFragment", "自动定位失败")
        }
    }

    private fun onHomeWeatherShare() {
        try {
            ListUtils.trackEvent("share_index_dj", "")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }

        try {
            // Does nothing if the fragment is detached or the selection is outside the page list.
            // The capture is posted so it runs on a later message-queue pass.
            if (!isAdded || mPageFragments.isEmpty()) return
            val index = CityUtils.selectedIndex
            if (index !in mPageFragments.indices) return
            val fragment = mPageFragments[index]
            postRunnable({ captureAndShare(fragment) })
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    private fun captureAndShare(currentFrag: CityWeatherFrag) {
        // 获取当前背景图片
        val bg = drawViewToBitmap(binding.homeWeatherBackgroundView)
        // 开始分享隐藏"分享布局"
        val originalVisibility = binding.homeWeatherTitleShareView.visibility
        // The share button is hidden while the title bar is drawn, so it does not appear in the
        // image. Its previous visibility is restored right after.
        binding.homeWeatherTitleShareView.visibility = View.GONE
        val titleView = drawViewToBitmap(binding.homeWeatherTitleBar)
        // 恢复"分享布局"
        binding.homeWeatherTitleShareView.visibility = originalVisibility

        val shareBmp = currentFrag.getShareBitmap(titleView, bg)
        if (shareBmp != null) {
            // The bitmap is handed to ShareImageActivity through a static field, not through the
            // Intent.
            ShareImageActivity.shareBitmap = shareBmp
            val context = requireContext()
            ActivityUtils.startActivitySafely(context, Intent(context, ShareImageActivity::class.java))
        } else {
            AppHelpers.showToast(ResourceUtils.getString(R.string.home_weather_share_init_failed))
        }
    }

    private fun showAlertDialogFragment(preAlert: PreAlert?) {
        // A null alert does nothing. The dialog uses the activity's fragment manager, so it is not
        // tied to this fragment's children.
        preAlert ?: return
        try {
            val dialog = WeatherAlertDialog().apply { setAlertData(preAlert) }
            activity?.supportFragmentManager?.let {
                dialog.show(it, "alert")
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    private fun showModLocationConfirmDialog(fromLocationTitle: Boolean) {
        try {
            val dialog = TelleDexResetConfirmDialog()
            // The title path keeps the dialog's own default text; only the reset path sets its
            // title and content.
            if (!fromLocationTitle) {
                dialog.setTitleString(ResourceUtils.getString(R.string.dialog_mod_loc_reset_title))
                dialog.setContentString(ResourceUtils.getString(R.string.dialog_mod_loc_reset_content))
            }
            dialog.setCancelOutside(true)
            dialog.setOnModLocConfirmListener(LocModConfirmListener(fromLocationTitle, this))
            dialog.show(childFragmentManager, "loc_mod_dialog")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    private fun refreshWeatherTitle() {
        val titleView = binding.homeWeatherTitleView
        val curCity = CityUtils.getSelectedCity() ?: return
        try {
            // A located city shows the saved corrected location text, plus the reset button, only
            // when both the saved city and a non-empty text exist. Otherwise it shows the city and
            // road with the location button.
            if (curCity.isLocated) {
                titleView.binding.titleLocatedView.visibility = View.VISIBLE

                var titleString = "${curCity.shortName ?: ""} ${curCity.roadInfo ?: ""}"
                // 从SP中读取缓存的定位结果
                val spCacheCity = SavedLocationUtils.getSavedCity()
                val latestLocationName = SavedLocationUtils.getSavedLocationText()
                if (spCacheCity != null && !latestLocationName.isNullOrEmpty()) {
                    titleView.binding.titleLocationView.visibility = View.GONE
                    titleView.binding.titleResetView.visibility = View.VISIBLE
                    titleString = latestLocationName
                } else {
                    titleView.binding.titleLocationView.visibility = View.VISIBLE
                    titleView.binding.titleResetView.visibility = View.GONE
                }
                titleView.binding.titleLocatedView.visibility = View.VISIBLE
                titleView.binding.titleCityView.text = titleString
            } else {
                titleView.binding.titleLocationView.visibility = View.GONE
                titleView.binding.titleResetView.visibility = View.GONE
                // 非定位城市不显示定位图标，直接显示城市名称
                titleView.binding.titleLocatedView.visibility = View.GONE
                titleView.binding.titleCityView.text = curCity.shortName ?: ""

                titleView.binding.titleLocatedView.visibility = View.GONE
                titleView.binding.titleLocationView.visibility = View.GONE
                titleView.binding.titleCityView.text = curCity.shortName ?: ""
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    /**
     * 控制是否显示新闻模式的标题，该标题包括城市+天气状态
     */
    override fun showOrHideNewsTitle(visible: Boolean) {
        // News mode locks pager swiping and paints the title and status bars. Leaving it makes
        // them transparent again.
        if (visible) {
            refreshWeatherNewsTitle()
        }
        binding.homeWeatherViewPager.forbiddenScroll = visible// 禁止viewPager滑动
        binding.homeWeatherTitleBar.setBackgroundColor(if (visible) Color.parseColor("#4791FF") else Color.TRANSPARENT)// 首页大标题背景显示
        binding.homeWeatherStatusView.setBackgroundColor(if (visible) Color.parseColor("#4791FF") else Color.TRANSPARENT)// 首页状态栏显示背景
        binding.homeWeatherNormalTitle.visibility = if (visible) View.GONE else View.VISIBLE
        binding.homeWeatherNewsTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun refreshWeatherNewsTitle() {
        val fragment = getCurrentWeatherFragment()
        // The current page's city comes first, then the selected city; if neither exists, the
        // method returns.
        val city = fragment?.getMenuCity() ?: CityUtils.getSelectedCity() ?: return
        val weatherObject = fragment?.weatherData

        if (city.isLocated) {
            binding.homeWeatherNewsTitleLocationView.visibility = View.VISIBLE
            var titleString = "${city.shortName ?: ""} ${city.roadInfo ?: ""}"

            // 从SP中读取缓存的定位结果
            val spCacheCity = try {
                // Reads the saved JSON, not the memory cache. Blank or unparseable JSON leaves the
                // default name.
                val json = AppPreferences.prefs.getString("sp_loc_city_mod_record_key", null)
                if (json.isNullOrBlank()) {
                    null
                } else {
                    val type = LocModBeanTypeToken().type
                    GsonProvider.getGson().fromJson<LocModBean>(json, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            spCacheCity?.let { modCity ->
                val cityName = modCity.cityName ?: ""
                val poiName = modCity.poiName ?: ""
                titleString = "$cityName $poiName"
            }
            binding.homeWeatherNewsTitleCityView.text = titleString
        } else {
            binding.homeWeatherNewsTitleLocationView.visibility = View.GONE
            binding.homeWeatherNewsTitleCityView.text = city.shortName ?: ""
        }

        // 更新天气图标以及温度显示
        if (weatherObject != null) {
            binding.homeWeatherNewsTitleWeatherView.setImageResource(WeatherBackground.iconRes(weatherObject.conditions?.conditionId))
            weatherObject.conditions?.temperature?.let { temp ->
                binding.homeWeatherNewsTitleTempView.text = temp + "°"
            }
        }
    }
}
