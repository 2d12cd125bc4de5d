/*
 * Shows the weather page for one city: cached weather is shown first, then fresh weather and
 * almanac data are requested, and scrolling drives a header fraction reported to scrollListener.
 * Control runs from locationListener through updateLocation, which registers weatherListener for
 * location's cityId, and refreshWeather, which sends the weather and calendar requests and loads
 * the ad slots. Results come back through weatherListener into loadWeatherForCity, which shows the
 * weather or the error view. onFragmentVisible and onFragmentRefresh both post refreshRunnable
 * after 150 ms, and refreshIfNeeded then shows the cache or reloads. The companion helpers take
 * the fragment as an argument, and onDestroyView removes the listener, resets the view model and
 * releases the location requester.
 */
package com.zalnevan.weather.home.module.main

import android.support.v4.widget.NestedScrollView
import android.view.View

import core.ListUtils
import app.eventbus.RxBus
import com.dordenia.common.utils.NetworkUtils
import app.prefs.AppPreferences
import app.common.data.db.entity.CityLocation
import app.ext.weather.cache.getCachedWeather
import app.weather.client.common.event.ReloadEvent
import app.ui.click.ThrottledClickListener
import app.weather.client.common.lunar.LunarCalendar
import app.log.AppUtils
import app.weather.client.config.AdConfig
import app.weather.client.databinding.FragmentCityWeatherBinding
import app.weather.client.events.NotificationClickEvent
import app.weather.client.events.PageChangedEvent
import app.weather.client.home.city.CityPageState
import app.weather.client.home.city.CityStore
import app.weather.client.home.module.main.CityWeatherListener
import app.weather.client.home.module.main.CityWeatherViewModel
import app.weather.client.home.module.main.InitLoadRunnable
import app.weather.client.home.module.main.PullRefreshListener
import app.weather.client.home.module.main.ReloadRunnable
import app.weather.client.home.module.main.RequestFailedRunnable
import app.weather.client.home.module.main.helper.ViewReloadHelper
import app.weather.client.service.calendar.data.bean.CalendarInfo
import app.weather.client.service.calendar.request.CalendarCallback
import app.weather.client.service.location.LocationListener
import app.weather.client.service.location.LocationRequester
import app.weather.client.service.weather.WeatherLoader
import app.weather.client.service.weather.WeatherManager
import app.weather.client.service.weather.WeatherRequest
import app.weather.client.service.weather.data.bean.WeatherObject

import java.util.Calendar

import dranerel.weather.R

import kotlinx.android.synthetic.main.fragment_city_weather.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 城市天气预报Fragment
 */
class CityWeatherFragment : BaseVMFragment<CityWeatherViewModel, FragmentCityWeatherBinding>(), CalendarCallback {

    /**
     * Released and set to null in onDestroyView.
     */
    var locationManager: LocationRequester? = null
    /**
     * Its cityId is the key for the cache lookup, the listener registration and the match check in
     * loadWeatherForCity.
     */
    var location: CityLocation? = null
    /**
     * Header collapse progress from 0 to 1. It is re-sent to scrollListener after each weather
     * update so the header matches the current scroll position.
     */
    var scrollFraction = 0f
    var scrollListener: CityWeatherListener? = null
    /**
     * Becomes true on the first refreshIfNeeded for the local city, so later refreshes can show
     * the cache instead of scrolling and reloading again.
     */
    var hasScrolledToTop = false
    /**
     * isLocalCity compares this value with CityPageState.selectedType.
     */
    var weatherType = -1
    /**
     * On success the shared store, this page's location and the listener registration are updated
     * before the request is sent. On failure the request goes out with whatever location is
     * already set.
     */
    val locationListener = object : LocationListener() {
        override fun onLocationSuccess(locationCity: CityLocation) {
            CityStore.updateLocatedCity(locationCity)
            location = locationCity
            updateLocation(locationCity)
            refreshWeather(this@CityWeatherFragment)
        }
        override fun onLocationFailed() {
            refreshWeather(this@CityWeatherFragment)
        }
    }
    /**
     * Failure passes null so loadWeatherForCity falls back to the cached weather; the int argument
     * is ignored.
     */
    val weatherListener = object : WeatherLoader.Callback() {
        override fun onWeatherSuccess(cityId: String?, weatherInfo: WeatherObject, i: Int) {
            loadWeatherForCity(this@CityWeatherFragment, cityId, weatherInfo)
        }
        override fun onWeatherFailure(cityId: String?, i: Int) {
            loadWeatherForCity(this@CityWeatherFragment, cityId, null)
        }
    }
    /**
     * Keeping a single instance lets removeRunnable cancel a pending run before it is posted
     * again, so bursts of events within 150 ms give one refresh.
     */
    val refreshRunnable = Runnable { refreshIfNeeded(this@CityWeatherFragment) }

    @Override
    override fun toString(): String {
        // A null location or cityName gives the string "null", because Kotlin's toString on a
        // nullable value returns that.
        return location?.cityName.toString()
    }

    @Override
    override fun getLayoutId(): Int {
        return R.layout.fragment_city_weather
    }

    @Override
    override fun onInitView(contentView: View) {
        p.a.a.c.b().d(this)
        postRunnable(InitLoadRunnable(this))
        binding?.refreshLayout?.run {
            b0 = PullRefreshListener(this@CityWeatherFragment)
        }
        binding?.scrollView?.run {
            setOnScrollChangeListener{ v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                val maxScrollHeight = (binding?.headerView?.bottom ?: 0) + (binding?.headerLayout?.height ?: 0)
                if (scrollY <= 0) {
                    scrollFraction = 0f
                    scrollListener?.onScrollFraction(0f)
                } else if (scrollY <= maxScrollHeight) {
                    scrollFraction = scrollY * 1.0f / maxScrollHeight
                    scrollListener?.onScrollFraction(scrollFraction)
                } else if (scrollFraction < 1f) {
                    scrollFraction = 1f
                    scrollListener?.onScrollFraction(1f)
                }
            }
        }
        view_network_error_retry_button?.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                retryLoad(this@CityWeatherFragment)
            }
        })
        // The error view appears only when there is no cached weather and no network. With a
        // network but no cache, the error view is hidden and showWeather may receive null.
        val weatherInfo = WeatherManager.getCachedWeather(location?.cityId)
        if (weatherInfo == null && !NetworkUtils.isConnected(activity)) {
            showErrorView()
        } else {
            hideErrorView()
            if (isLocalCity()) {
                viewModel?.showWeather(weatherInfo, isLocationEnabled())
            }
        }
    }

    override fun registerEvents() {
        RxBus.subscribe(this, ReloadEvent::class.java, ReloadConsumer(this))
    }

    /**
     * Sticky delivery gives the last posted event when this subscriber registers, and handlers run
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNotificationClickEvent(event: NotificationClickEvent?) {
        event?.run {
            viewModel?.let {
                // dismissAllowingStateLoss avoids the IllegalStateException a normal dismiss
                // throws after state has been saved.
                if (it.dialog?.isAdded == true) {
                    it.dialog?.run { dismissAllowingStateLoss() }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun pageChangedEvent(event: PageChangedEvent?) {
        viewModel?.apply {
            this.reset()
        }
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed first so a late weather callback does not touch the destroyed
        // views.
        WeatherManager.removeListener(weatherListener)
        viewModel?.apply {
            this.reset()
        }
        locationManager?.release()
        locationManager = null
        p.a.a.c.b().e(this)
    }

    /**
     * holidayType is not used. A null info hides the whole almanac block. Non-empty yi and ji
     * lists are joined with a trailing space, so ["a","b"] becomes "a b ". An empty or null list
     * leaves that view's previous text unchanged.
     */
    override fun onCalendarLoaded(holidayType: Int, holidayInfo: CalendarInfo?) {
        viewModel?.run {
            calendarInfo = holidayInfo
            if (holidayInfo == null) {
                viewBinding?.almanacLayout?.visibility = View.GONE
            } else {
                viewBinding?.almanacLayout?.visibility = View.VISIBLE
                val yi = holidayInfo.yi
                var txt = ""
                if (yi != null && yi.isNotEmpty()) {
                    yi.map { it ->
                        txt += "$it "
                    }
                    viewBinding?.almanacYiView?.run {
                        text = txt
                    }
                }
                // Resetting the text keeps the yi items out of the ji text.
                txt = ""
                val ji = holidayInfo.ji
                if (ji != null && ji.isNotEmpty()) {
                    ji.map { it ->
                        txt += "$it "
                    }
                    viewBinding?.almanacJiView?.run {
                        text = txt
                    }
                }
                val url = holidayInfo.action?.url
                if (url.isNullOrEmpty()) {
                    viewBinding?.almanacDetailView?.visibility = View.GONE
                } else {
                    viewBinding?.almanacDetailView?.visibility = View.VISIBLE
                }
                // The lunar date comes from the info's own timestamp, not from the current time.
                val lunarCalendar = LunarCalendar
                        .convert(Calendar.getInstance().apply { timeInMillis = holidayInfo.getMillisecond() })
                viewBinding?.lunarDateView?.run {
                    text = lunarCalendar.displayText()
                }
            }
        }
    }

    /**
     * Visibility and refresh share the 150 ms debounce, so the two events together give one
     * refreshIfNeeded.
     */
    override fun onFragmentVisible() {
        removeRunnable(refreshRunnable)
        postRunnable(refreshRunnable, 150L)
    }

    override fun onFragmentRefresh() {
        removeRunnable(refreshRunnable)
        postRunnable(refreshRunnable, 150L)
    }

    /**
     * Checking the state means this can be called whether or not a pull-to-refresh is running.
     */
    fun finishRefreshing() {
        /* 如果此时正在刷新，结束刷新 */
        if (binding?.refreshLayout?.state == j.k.a.b.d.b.Refreshing) {
            binding?.refreshLayout?.b()
        }
    }

    fun isLocalCity(): Boolean {
        return weatherType == CityPageState.selectedType
    }

    /**
     * Without a location this is false.
     */
    fun isLocationEnabled(): Boolean {
        return location?.isLocation() ?: false
    }

    /**
     * INVISIBLE keeps the scroll view's layout space, while hideErrorView removes the error view
     * with GONE.
     */
    fun showErrorView() {
        binding?.networkErrorView?.visibility = View.VISIBLE
        binding?.scrollView?.visibility = View.INVISIBLE
    }

    fun hideErrorView() {
        binding?.networkErrorView?.visibility = View.GONE
        binding?.scrollView?.visibility = View.VISIBLE
    }

    /**
     * Removing before adding keeps a single registration. A null or empty cityId leaves no
     * registration, so no weather callbacks arrive for this page.
     */
    fun updateLocation(location: CityLocation?) {
        WeatherManager.removeListener(weatherListener)
        if (!location?.cityId.isNullOrEmpty()) {
            WeatherManager.addListener(location?.cityId, weatherListener)
        }
    }

    /**
     * Each step has its own try, so a failure in scrollListener does not skip the view reload.
     * Errors are printed only when ListUtils.isDebug is set.
     */
    class ReloadConsumer(val fragment: CityWeatherFragment) : k.a.b0.f<ReloadEvent> {

        @Override
        override fun accept(reloadEvent: ReloadEvent) {
            fragment.apply {
                try {
                    scrollListener?.onReload()
                } catch (e: Throwable) {
                    if (ListUtils.isDebug) e.printStackTrace()
                }
                try {
                    viewModel?.let {
                        ViewReloadHelper.reload(it.viewBinding, it.hostActivity)
                    }
                } catch (e: Throwable) {
                    if (ListUtils.isDebug) e.printStackTrace()
                }
            }
        }

    }

    companion object {

        @JvmStatic
        fun refreshWeather(fragment: CityWeatherFragment) {
            // The listener is registered again first so the response for the current cityId is
            // delivered. An invalid request skips the calendar and ad work and posts
            // RequestFailedRunnable instead.
            fragment.updateLocation(fragment.location)
            val weatherRequest = WeatherRequest(fragment.location)
            if (weatherRequest.isValid()) {
                WeatherManager.request(weatherRequest)
                CalendarCallback.request(System.currentTimeMillis(), fragment)
                fragment.viewModel?.run {
                    // If the stored time was never written, the default 0 is compared with today.
                    val sameDayAsInstall = AppUtils.isSameDay(
                            AppPreferences.getLong("new_or_upgrade_set_time_key", 0L), System.currentTimeMillis())
                    val hideOnInstallDay = AdConfig.hideOnInstallDay
                    // Both ad views are hidden only when today is the install or upgrade day and
                    // the config flag is set. Otherwise each slot loads only if its preference is
                    // true, and both default to false. These slot ids match the ones
                    // BaseVMFragment.onDestroy destroys.
                    if (sameDayAsInstall && hideOnInstallDay) {
                        viewBinding?.dailyAdView?.visibility = View.GONE
                        viewBinding?.blockAdView?.visibility = View.GONE
                    } else {
                        val daily = AppPreferences.getBoolean("enable_advertise_daily_key", false)
                        if (daily) {
                            viewBinding?.dailyAdView?.loadAd(context, "YOUR_DAILY_AD_SLOT_ID")
                        } else {
                            viewBinding?.dailyAdView?.visibility = View.GONE
                        }
                        val block = AppPreferences.getBoolean("enable_advertise_block_key", false)
                        if (block) {
                            viewBinding?.blockAdView?.loadAd(context, "YOUR_BLOCK_AD_SLOT_ID")
                        } else {
                            viewBinding?.blockAdView?.visibility = View.GONE
                        }
                    }
                }
            } else {
                fragment.postRunnable(RequestFailedRunnable(fragment))
            }
        }

        @JvmStatic
        fun retryLoad(weatherFragment: CityWeatherFragment) {
            // The refresh indicator is stopped before the reload is posted.
            weatherFragment.finishRefreshing()
            weatherFragment.postRunnable(ReloadRunnable(weatherFragment))
        }

        @JvmStatic
        fun refreshIfNeeded(fragment: CityWeatherFragment) {
            if (fragment.isLocalCity()) {
                if (fragment.hasScrolledToTop) {
                    if (!WeatherManager.isRequesting(fragment.location?.cityId)) {
                        fragment.finishRefreshing()
                        val weatherInfo = WeatherManager.getCachedWeather(fragment.location?.cityId)
                        fragment.viewModel?.showWeather(weatherInfo, fragment.isLocationEnabled())
                        val weatherData = fragment.viewModel?.currentWeather()
                        if (weatherData != null) {
                            fragment.scrollListener?.onWeatherChanged(weatherData)
                            fragment.scrollListener?.onScrollFraction(fragment.scrollFraction)
                        }
                        return
                    }
                }
                fragment.hasScrolledToTop = true
                fragment.binding?.scrollView?.smoothScrollTo(0, 0)
                fragment.finishRefreshing()
                fragment.postRunnable(ReloadRunnable(fragment))
            }
        }

        @JvmStatic
        fun loadWeatherForCity(fragment: CityWeatherFragment, cityId: String?, weatherInfo: WeatherObject?) {
            // Callbacks with an empty cityId, or one for a different city, are ignored.
            if (!cityId.isNullOrEmpty() && cityId == fragment.location?.cityId) {
                fragment.finishRefreshing()
                // With no fresh data and no cache, the error view is shown.
                val tempWeatherInfo = weatherInfo ?: WeatherManager.getCachedWeather(fragment.location?.cityId)
                if (tempWeatherInfo == null) {
                    fragment.apply {
                        showErrorView()
                    }
                } else {
                    fragment.apply {
                        hideErrorView()
                        viewModel?.showWeather(tempWeatherInfo, fragment.isLocationEnabled())
                        // Only the local page sends weather and scroll fraction to scrollListener,
                        // so results for other pages do not change it.
                        if (fragment.isLocalCity()) {
                            val weatherData = fragment.viewModel?.currentWeather()
                            if (weatherData != null) {
                                scrollListener?.onWeatherChanged(weatherData)
                                scrollListener?.onScrollFraction(fragment.scrollFraction)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun hideErrorViewSafely(fragment: CityWeatherFragment) {
            fragment.hideErrorView()
        }

    }

}
