/*
 * Shows a multi-day forecast pager for the city that FifteenController reports, switching between
 * a loading, a content and an empty state. loadWeather resolves the city and re-registers the
 * WeatherManager listener when the city changes. It then either shows data WeatherManager already
 * holds or requests new data. Outcomes come back through the listener into onCityLoaded, which
 * chooses the content or empty state and rebuilds the pager items. Pages ask for refreshes through
 * scheduleRefresh; their positions wait in pendingPositions until the next load outcome arrives.
 */
package com.zalnevan.weather.home.module.fifteen

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalnevan.weather.R
import app.ui.click.ThrottledClickListener
import app.log.AppUtils
import com.zalnevan.weather.common.widget.FixedViewPager
import com.zalnevan.weather.data.weather.WeatherLoader
import com.zalnevan.weather.data.weather.WeatherManager
import com.zalnevan.weather.data.weather.WeatherRequest
import com.zalnevan.weather.data.weather.model.bean.WeatherData
import com.zalnevan.weather.home.HomeBaseFragment
import com.zalnevan.weather.home.HomeFragController
import com.zalnevan.weather.home.manager.FifteenController
import com.zalnevan.weather.home.module.fifteen.adapter.FifteenPagerAdapter
import com.zalnevan.weather.home.module.fifteen.callback.FifteenRefreshCallback
import com.zalnevan.weather.home.module.fifteen.model.FifteenMapper
import com.zalnevan.weather.home.module.fifteen.widget.FifteenTabLayout
import com.zalnevan.weather.home.tab.HomeTabType
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dordenia.database.core.model.CityInfo
import core.ListUtils

class FifteenFragment : HomeBaseFragment(), FifteenRefreshCallback {

    private var pagerAdapter: FifteenPagerAdapter? = null

    private var city: CityInfo? = null
    private var weather: WeatherData? = null
    /**
     * Timestamp of the day page to open once content shows, or -1 for none. loadWeather reads it
     * from the arguments, and showContent resets it after one attempt.
     */
    private var showPositionTime = -1L

    /**
     * Positions of pages waiting for a load outcome. A position added twice is processed twice,
     * and the list is emptied after each drain.
     */
    private val pendingPositions = ArrayList<Int>()

    override fun getLayoutId(): Int = dranerel.weather.R.layout.fragment_fifteen_weather

    override fun getStatusView(): View? = view?.findViewById(R.id.statusView)

    override fun initViews(rootView: View) {
        // The back button opens the main tab only when the hosting context implements
        // HomeFragController; otherwise the click does nothing.
        view?.findViewById<ImageView?>(R.id.fifteen_weather_back_view)?.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val context = context
                if (context is HomeFragController) {
                    context.openHomeTab(HomeTabType.TAB_TYPE_MAIN)
                }
            }
        })

        pagerAdapter = FifteenPagerAdapter(childFragmentManager, this)

        view?.findViewById<FixedViewPager?>(R.id.fifteen_weather_view_pager)?.adapter = pagerAdapter
        // Keeps up to 15 pages on each side attached, so refreshPendingPages can still find those
        // child fragments by position.
        view?.findViewById<FixedViewPager?>(R.id.fifteen_weather_view_pager)?.offscreenPageLimit = 15
        view?.findViewById<FifteenTabLayout?>(R.id.fifteen_weather_sliding_tab)?.setViewPager(view?.findViewById<FixedViewPager?>(R.id.fifteen_weather_view_pager))
        // Retry requests data for the stored city again; the outcome arrives through the listener.
        view?.findViewById<TextView?>(R.id.fifteen_weather_retry_button)?.setOnClickListener {
            reloadWeather()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so WeatherManager no longer calls back into this fragment after it is
        // destroyed.
        WeatherManager.removeListener(listener)
    }

    override fun loadWeather() {
        val curCity = FifteenController.currentCity()
        if(curCity == null) {
            showEmpty()
            return
        }
        // Read before a city change clears weather, so it records whether data was held when this
        // call began.
        val isFirstTime = weather == null
        // An invalid current city counts as a change even when its id is unchanged. This forces
        // the listener to be registered again and drops the old weather.
        val cityChanged = this.city == null || curCity.isInvalid || city?.cityId != curCity.cityId
        if(cityChanged) {
            // remove first
            WeatherManager.removeListener(listener)
            // add again
            val cityId = curCity.cityId
            // With a null or empty id no listener is registered, so later results for this city
            // never reach this fragment.
            if (!cityId.isNullOrEmpty()) {
                WeatherManager.addListener(cityId, listener)
            }

            this.city = curCity
            this.weather = null
        }

        // 解析Intent参数
        val args = extraArguments ?: arguments
        // The bundle is kept for later calls. Removing the key below makes the requested day apply
        // only once.
        extraArguments = args
        if (args != null) {
            showPositionTime = args.getLong("extra_set_show_position_time", -1)
            args.remove("extra_set_show_position_time")
        }

        // 更新标题栏
        val city = this.city
        if (city != null) {
            view?.findViewById<TextView?>(R.id.fifteen_weather_title_view)?.text = city.shortName
        }

        // 根据情况更新uiState
        if(isFirstTime) {
            view?.findViewById<LinearLayout?>(R.id.fifteen_weather_loading_layout)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout?>(R.id.fifteen_weather_content_layout)?.visibility = View.GONE
            view?.findViewById<LinearLayout?>(R.id.fifteen_weather_empty_layout)?.visibility = View.GONE
        }

        // Content is shown at once only when WeatherManager holds data and isCached is false for
        // the city; every other case issues a new request.
        weather = WeatherManager.findWeather(this.city?.cityId)
        if(weather != null && !WeatherManager.isCached(this@FifteenFragment.city?.cityId)) {
            runAfterInit { showContent() }
        } else {
            runAfterInit { reloadWeather() }
        }
    }

    /**
     * With a city, the queued position is drained when the listener reports the next outcome.
     * Without a city it is drained at once.
     */
    override fun scheduleRefresh(position: Int) {
        pendingPositions.add(position)
        if(city != null) {
            reloadWeather()
        } else {
            refreshPendingPages()
        }
    }

    private val listener = object : WeatherLoader.Listener {
        override fun onWeatherLoaded(cityId: String?, weather: WeatherData, index: Int) {
            this@FifteenFragment.onCityLoaded(cityId, weather)
        }

        override fun onWeatherFailed(cityId: String?, index: Int) {
            this@FifteenFragment.onCityLoaded(cityId, null)
        }
    }

    /**
     * Both success and failure land here. Pending pages are drained first, even when the result
     * belongs to another city.
     */
    private fun onCityLoaded(cityId: String?, weather: WeatherData?) {
        refreshPendingPages()
        if(city?.cityId != cityId) {
            showEmpty()
            return
        }

        // A failed load keeps the previous data, so the old content stays visible. The empty state
        // appears only when no data exists at all.
        this.weather = weather ?: this.weather
        if(this.weather == null) {
            showEmpty()
            return
        }
        showContent()
    }

    private fun refreshPendingPages() {
        // Each queued position is matched to the child FifteenItemFragment with the same position.
        // Positions with no such fragment in childFragmentManager are skipped.
        for(pos in pendingPositions) {
            val adapter = pagerAdapter
            if (adapter != null) {
                val fragment = childFragmentManager.fragments
                    .filterIsInstance<FifteenItemFragment>()
                    .firstOrNull { it.position == pos }
                fragment?.view?.findViewById<SmartRefreshLayout?>(R.id.fifteen_item_weather_refresh_layout)?.c()
            }
        }
        pendingPositions.clear()
    }

    private fun showContent() {
        view?.findViewById<LinearLayout?>(R.id.fifteen_weather_loading_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout?>(R.id.fifteen_weather_content_layout)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout?>(R.id.fifteen_weather_empty_layout)?.visibility = View.GONE

        // 刷新数据
        pagerAdapter?.apply {
            // Items are rebuilt from the current weather on every call, and the tabs are updated
            // afterwards to match them.
            items = FifteenMapper.buildItems(weather)
            notifyDataSetChanged()
        }

        // 设置Tab title
        view?.findViewById<FifteenTabLayout?>(R.id.fifteen_weather_sliding_tab)?.updateTabs()


        // 设置默认页面
        runAfterInit {
            // Picks the first page whose daily timestamp falls on the same day as
            // showPositionTime, according to AppUtils.dayDiff. For example, with items for days 0,
            // 1 and 2 and a time on day 2, scrollPosition becomes 2. Items without daily are
            // skipped.
            if (showPositionTime >= 0) {
                var scrollPosition = -1
                try {
                    val items = pagerAdapter?.items
                    if (!items.isNullOrEmpty()) {
                        for (i in items.indices) {
                            if (items[i].daily == null) {
                                continue
                            }
                            if (AppUtils.dayDiff(items[i].daily!!.timestamp(), showPositionTime) == 0L) {
                                scrollPosition = i
                                break
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any exception while matching leaves scrollPosition at -1, so the pager stays
                    // on its current page. The trace is printed only when ListUtils.isDebug is
                    // set.
                    if (ListUtils.isDebug) {
                        e.printStackTrace()
                    }
                }
                if (scrollPosition >= 0) {
                    view?.findViewById<FixedViewPager?>(R.id.fifteen_weather_view_pager)?.setCurrentItem(scrollPosition)
                }
                // Reset whether or not a page matched, so later showContent calls do not jump back
                // to that day.
                showPositionTime = -1L
            }
        }
    }

    private fun showEmpty() {
        view?.findViewById<LinearLayout?>(R.id.fifteen_weather_loading_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout?>(R.id.fifteen_weather_content_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout?>(R.id.fifteen_weather_empty_layout)?.visibility = View.VISIBLE
    }

    private fun reloadWeather() {
        val curCity = city
        if(curCity == null) {
            showEmpty()
            return
        }
        // Nothing is returned here; the outcome reaches onCityLoaded through the listener
        // registered in loadWeather.
        WeatherManager.requestData(WeatherRequest(curCity))
    }
}
