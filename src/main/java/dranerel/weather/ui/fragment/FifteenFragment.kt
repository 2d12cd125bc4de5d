/*
 * Shows a fifteen-day forecast for the current city in a tabbed pager, switching between loading,
 * content and empty layouts. initView sets up the pager, the tab strip, the retry button and a
 * repository that reports back through WeatherListener, so it must run before onResumeRefresh. On
 * each resume the fragment reads the current city, drops held data when the city changes, takes a
 * one-shot target time from extras, and then either reuses the held detail or schedules
 * fetchWeather. fetchWeather uses the repository cache first and otherwise zips two network
 * requests; results come back through onDetailLoaded, which caches them before showContent draws
 * them and applies any pending page.
 */
package dranerel.weather.ui.fragment

import android.view.View
import com.common.net.rx.RequestHelper
import com.common.net.rx.Subscriber
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.Observable
import dranerel.weather.R
import dranerel.weather.api.HeaderParams
import dranerel.weather.api.SignParams
import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.bean.WeatherDetailBean
import dranerel.weather.cache.AqiCache
import dranerel.weather.home.HomeBaseFragment
import dranerel.weather.home.city.CurrentCityHolder
import dranerel.weather.mvp.contract.WeatherContract
import dranerel.weather.mvp.model.WeatherApi
import dranerel.weather.mvp.presenter.WeatherRepository
import dranerel.weather.ui.adapter.FifteenPagerAdapter
import dranerel.weather.util.AppPreferences
import kotlinx.android.synthetic.main.fragment_fifteen_weather.*

class FifteenFragment : HomeBaseFragment(), WeatherContract.WeatherListener {

    private var pagerAdapter: FifteenPagerAdapter? = null
    private var weatherRepository: WeatherRepository? = null
    // City that currentDetail belongs to; on resume it is compared with the current city by
    // cityId.
    private var localCity: LocalWeatherCity? = null
    private var weatherCache: AqiCache? = null
    // Detail on screen; null means nothing is loaded for localCity.
    private var currentDetail: WeatherDetailBean? = null
    // Page index waiting to be applied, or -1 for none; restorePosition applies it and then clears
    // it.
    private var pendingPosition = -1

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.fragment_fifteen_weather

    override fun initView() {
        ImmersionBar.with(this).b(statusView).a()

        val pm = childFragmentManager
        pagerAdapter = FifteenPagerAdapter(pm)
        fifteen_weather_view_pager.adapter = pagerAdapter
        // The tab strip is bound after the adapter is set, so it can read the pager's pages.
        fifteen_weather_sliding_tab.setViewPager(fifteen_weather_view_pager)

        fifteen_weather_retry_button.setOnClickListener { fetchWeather() }

        weatherRepository = WeatherRepository(activity!!)
        // Attaching the view lets the repository's callback reach onDetailLoaded.
        weatherRepository!!.attachView(this)
        weatherCache = AqiCache.get(activity!!)
    }

    override fun onResumeRefresh() {
        // needFetch is read before the city check, so after a city change the old content stays
        // visible while the fetch runs.
        val needFetch = currentDetail == null
        // With no current city, the empty layout is shown and nothing is fetched.
        val city: LocalWeatherCity? = CurrentCityHolder.currentCity() ?: run {
            lazyLoadIfReady()
            return
        }

        if (localCity == null || localCity!!.cityId != city!!.cityId) {
            localCity = city
            currentDetail = null
        }

        pendingPosition = -1
        extras?.let { args ->
            val time = args.getLong("extra_set_show_position_time", -1)
            // The key is removed after it is read, so the jump happens once. The index comes from
            // the adapter's current pages.
            args.remove("extra_set_show_position_time")
            if (time > 0) {
                pendingPosition = pagerAdapter?.indexOfTime(time) ?: -1
            }
        }

        localCity?.let {
            fifteen_weather_title_view.text = it.cityName
        }

        // Held data is reused unless AppPreferences asks for a refresh for this city; only the
        // pending page is applied.
        if (currentDetail != null && !AppPreferences.needRefresh(localCity?.cityId)) {
            restorePosition()
            return
        }

        if (needFetch) {
            fifteen_weather_loading_layout.visibility = View.VISIBLE
            fifteen_weather_content_layout.visibility = View.GONE
            fifteen_weather_empty_layout.visibility = View.GONE
        }

        postTask(Runnable { fetchWeather() })
    }

    private fun lazyLoadIfReady() {
        fifteen_weather_loading_layout.visibility = View.GONE
        fifteen_weather_content_layout.visibility = View.GONE
        fifteen_weather_empty_layout.visibility = View.VISIBLE
    }

    private fun fetchWeather() {
        // A cache hit skips the network and onDetailLoaded, so the cache is not written again.
        val cached = weatherRepository?.getCachedWeather(weatherCache, localCity?.cityId)
        if (cached != null) {
            currentDetail = cached
            showContent()
            return
        }

        // No cached data: request the fifteen-day forecast together with the minutely forecast
        val repository = weatherRepository ?: return
        val lon = localCity?.lon
        val lat = localCity?.lat
        System.currentTimeMillis()
        val api = repository.weatherApi
        val context = repository.context
        val subscriber = Subscriber(repository.context, WeatherRepository.FifteenWeatherCallback(repository), false)
        val fifteenDays = WeatherApi.createService("http://aliv8.data.moji.com/")
                .getFifteenDays(HeaderParams.headers(), SignParams.create(lon, lat, "YOUR_APP_KEY"))
        val minWeather = WeatherApi.createService("https://api.caiyunapp.com/v2.5/")
                .getMinWeather("$lon,$lat", 360, 15)
        // zip emits only after both requests respond, and FifteenZipFunction merges the two
        // results; an error from either request fails the whole call.
        RequestHelper.request(context, Observable.zip(fifteenDays, minWeather, WeatherApi.FifteenZipFunction(api)), subscriber)
    }

    override fun onDetailLoaded(weatherDetail: WeatherDetailBean) {
        this.currentDetail = weatherDetail
        weatherRepository?.saveWeather(weatherCache, weatherDetail, localCity?.cityId)
        showContent()
    }

    // Falls back to the cache only when nothing is held, and shows the empty layout if there is
    // still no data.
    override fun refreshFromCache() {
        if (currentDetail == null) {
            val cached = weatherRepository?.getCachedWeather(weatherCache, localCity?.cityId)
            if (cached != null) currentDetail = cached
        }
        if (currentDetail == null) {
            lazyLoadIfReady()
        } else {
            showContent()
        }
    }

    private fun showContent() {
        fifteen_weather_loading_layout.visibility = View.GONE
        fifteen_weather_content_layout.visibility = View.VISIBLE
        fifteen_weather_empty_layout.visibility = View.GONE

        pagerAdapter?.conditions = currentDetail?.fifteenWeather
        pagerAdapter?.notifyDataSetChanged()
        // The tab strip is refreshed along with the adapter so its tabs match the new pages.
        fifteen_weather_sliding_tab.notifyDataSetChanged()

        // The pending page is applied after the data is set, so the index points at pages that
        // exist.
        restorePosition()
    }

    private fun restorePosition() {
        if (pendingPosition >= 0) {
            fifteen_weather_view_pager.currentItem = pendingPosition
            pendingPosition = -1
        }
    }

    // Loading is driven by onResumeRefresh instead of this hook.
    override fun loadData() = Unit
}
