/*
 * Shows air quality for the current city. On resume it reads the city from CurrentCityHolder and
 * keeps the bean it already holds while AppPreferences reports the cache as valid; otherwise it
 * posts a fetch. The fetch first asks AqiPresenter for a bean stored in AqiCache. Only on a miss
 * does it zip an air-quality request with a minute-weather request into one WeatherAqiBean.
 * Results come back through the AqiView callbacks, which store the bean, save it to the cache and
 * render it into a gauge, a two-column pollutant grid and daily and hourly trend views. initView
 * must run first, because later calls reach the presenter, adapter and cache only through safe
 * calls and do nothing while those are null.
 */
package dranerel.weather.ui.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.network.http.rx.RequestHelper
import com.network.http.rx.Subscriber
import com.network.http.rx.bean.HttpResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import dranerel.weather.R
import dranerel.weather.api.HeaderParams
import dranerel.weather.api.SignParams
import dranerel.weather.bean.AqiBean
import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.bean.MinWeatherBean
import dranerel.weather.bean.WeatherAqiBean
import dranerel.weather.cache.AqiCache
import dranerel.weather.home.HomeBaseFragment
import dranerel.weather.home.city.CurrentCityHolder
import dranerel.weather.mvp.contract.AqiContract
import dranerel.weather.mvp.model.ApiFactory
import dranerel.weather.mvp.presenter.AqiPresenter
import dranerel.weather.ui.adapter.WeatherAqiAdapter
import dranerel.weather.util.AppPreferences
import dranerel.weather.widget.GridItemDecoration
import kotlinx.android.synthetic.main.fragment_air_quality.*

class AirQualityFragment : HomeBaseFragment(), AqiContract.AqiView {

    private var presenter: AqiPresenter? = null
    // The bean currently shown; null means nothing is loaded for the current city, and it is
    // cleared whenever the city changes.
    private var weatherAqi: WeatherAqiBean? = null
    private var adapter: WeatherAqiAdapter? = null
    // The city the held bean belongs to, compared by cityId against CurrentCityHolder on every
    // resume.
    private var city: LocalWeatherCity? = null
    private var cache: AqiCache? = null

    override val layoutId: Int
        get() = R.layout.fragment_air_quality

    override fun loadData() {
    }

    // The retry button calls fetchAqi directly, so it skips the cache-validity check that
    // onResumeRefresh applies to held data.
    override fun initView() {
        ImmersionBar.with(this)
            .b(air_quality_status_view)
            .a()

        val context = activity!!

        presenter = AqiPresenter(context)
        presenter?.attachView(this)

        adapter = WeatherAqiAdapter(context)
        // Two columns, so the pollutant items lay out in pairs; for example, six items give three
        // rows.
        air_quality_recycler_view.layoutManager =
            GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false)
        air_quality_recycler_view
            .addItemDecoration(GridItemDecoration())
        air_quality_recycler_view.adapter = adapter
        cache = AqiCache.getInstance(activity!!)

        air_quality_retry_button
            .setOnClickListener { fetchAqi() }
    }

    override fun onResumeRefresh() {
        // This is read before the city check below, so the loading layout appears only when no
        // bean was held on entry; a city switch that clears weatherAqi further down does not by
        // itself show it.
        val needRefresh = weatherAqi == null
        val currentCity = CurrentCityHolder.getCity()
        // Without a current city, nothing is requested and only the empty layout is shown.
        if (currentCity == null) {
            showEmptyState()
            return
        }

        // A changed cityId drops the old bean so that data from the previous city is not shown
        // under the new title.
        if (city == null || city!!.cityId != currentCity.cityId) {
            city = currentCity
            weatherAqi = null
        }

        city?.let {
            air_quality_title_view
                .text = it.cityName
        }

        // A held bean is kept without any request only while AppPreferences reports this city's
        // cache as valid.
        if (weatherAqi != null &&
            AppPreferences.isCacheValid(city?.cityId)
        ) {
            return
        }

        if (needRefresh) {
            air_quality_loading_layout
                .visibility = View.VISIBLE
            air_quality_content_layout
                .visibility = View.GONE
            air_quality_empty_layout
                .visibility = View.GONE
        }

        post(Runnable { fetchAqi() })
    }

    // The presenter's stored bean for the city takes priority; the two network requests are built
    // only when it returns null.
    private fun fetchAqi() {
        val cached = presenter?.loadAqi(cache, city?.cityId)
        if (cached != null) {
            weatherAqi = cached
            lazyLoadIfReady()
        } else {
            // If the presenter is null, no request is made and the layouts stay as they are.
            presenter?.let { p ->
                val lon = city?.lon
                val lat = city?.lat
                System.currentTimeMillis()
                val apiFactory = p.apiFactory
                val subscriber = Subscriber(p.context, AqiPresenter.AqiCallback(p), false)
                // Air quality and minute-level weather are requested together and merged
                val aqiObservable: Observable<HttpResult<AqiBean>> =
                    ApiFactory.create("http://aliv8.data.moji.com/")
                        .getAqi(
                            HeaderParams.create(),
                            SignParams.create(lon, lat, "YOUR_MOJI_APP_KEY")
                        )
                val minWeatherObservable: Observable<MinWeatherBean> =
                    ApiFactory.create("https://api.caiyunapp.com/v2.5/")
                        .getMinWeather("$lon,$lat", 24, 15)
                // zip emits only once both requests have emitted, and passes the pair to
                // toWeatherAqi; if either request errors, no merged bean is produced and the
                // subscriber built with AqiPresenter.AqiCallback receives the outcome.
                RequestHelper.execute(
                    p.context,
                    Observable.zip(
                        aqiObservable,
                        minWeatherObservable,
                        BiFunction { aqiResult: HttpResult<AqiBean>, minWeather: MinWeatherBean ->
                            apiFactory.toWeatherAqi(aqiResult, minWeather)
                        }
                    ),
                    subscriber
                )
            }
        }
    }

    // Stores the merged bean, saves it in the cache under the current cityId and renders it.
    override fun onAqiLoaded(weatherAqiBean: WeatherAqiBean) {
        weatherAqi = weatherAqiBean
        presenter?.saveAqi(cache, weatherAqiBean, city?.cityId)
        lazyLoadIfReady()
    }

    // Fallback order: the in-memory bean first, then the cache, and the empty state only when both
    // are missing.
    override fun showCachedOrEmpty() {
        if (weatherAqi == null) {
            val cached = presenter?.loadAqi(cache, city?.cityId)
            if (cached != null) {
                weatherAqi = cached
            }
            if (weatherAqi == null) {
                showEmptyState()
                return
            }
        }
        lazyLoadIfReady()
    }

    private fun showEmptyState() {
        air_quality_loading_layout
            .visibility = View.GONE
        air_quality_content_layout
            .visibility = View.GONE
        air_quality_empty_layout
            .visibility = View.VISIBLE
    }

    // The content layout is shown before the null check, so the widgets below are filled only when
    // a bean is held.
    private fun lazyLoadIfReady() {
        air_quality_loading_layout
            .visibility = View.GONE
        air_quality_content_layout
            .visibility = View.VISIBLE
        air_quality_empty_layout
            .visibility = View.GONE

        val wa = weatherAqi
        if (wa != null) {
            air_quality_circle_view
                .setAirQuality(wa.aqi)
        }

        if (wa != null) {
            // Pollutants are added in a fixed order, PM2.5, PM10, SO₂, NO₂, CO and O₃, and each is
            // skipped when its value is null; for example, with so2C and coC null the grid gets
            // four items in two rows.
            val mList = ArrayList<dranerel.weather.ui.adapter.WeatherAqiAdapter.AqiItem>()
            if (wa.pm25C != null) {
                val item = dranerel.weather.ui.adapter.WeatherAqiAdapter.AqiItem()
                item.itemName = "PM2.5"
                item.itemValue = wa.pm25C!!
                item.itemDesc = "可入肺颗粒物"
                item.itemUnit = "μg/m³"
                mList.add(item)
            }
            if (wa.pm10C != null) {
                val item = dranerel.weather.ui.adapter.WeatherAqiAdapter.AqiItem()
                item.itemName = "PM10"
                item.itemValue = wa.pm10C!!
                item.itemDesc = "可入肺颗粒物"
                item.itemUnit = "μg/m³"
                mList.add(item)
            }
            if (wa.so2C != null) {
                val item = dranerel.weather.ui.adapter.WeatherAqiAdapter.AqiItem()
                item.itemName = "SO₂"
                item.itemValue = wa.so2C!!
                item.itemDesc = "二氧化硫"
                item.itemUnit = "μg/m³"
                mList.add(item)
            }
            if (wa.no2C != null) {
                val item = dranerel.weather.ui.adapter.WeatherAqiAdapter.AqiItem()
                item.itemName = "NO₂"
                item.itemValue = wa.no2C!!
                item.itemDesc = "二氧化氮"
                item.itemUnit = "μg/m³"
                mList.add(item)
            }
            if (wa.coC != null) {
                val item = dranerel.weather.ui.adapter.WeatherAqiAdapter.AqiItem()
                item.itemName = "CO"
                item.itemValue = wa.coC!!
                item.itemDesc = "一氧化碳"
                // CO is the only entry labelled in mg/m³; all other entries use μg/m³.
                item.itemUnit = "mg/m³"
                mList.add(item)
            }
            if (wa.o3C != null) {
                val item = dranerel.weather.ui.adapter.WeatherAqiAdapter.AqiItem()
                item.itemName = "O₃"
                item.itemValue = wa.o3C!!
                item.itemDesc = "臭氧"
                item.itemUnit = "μg/m³"
                mList.add(item)
            }
            adapter?.setAqiItems(mList)
        }

        if (wa != null) {
            // The daily series is passed with true and the hourly series below with false.
            air_quality_daily_trend_view
                .setWeatherAqiData(wa.dailyAQI, true)
        }

        if (wa != null) {
            air_quality_hourly_trend_view
                .setWeatherAqiData(wa.hourlyAQI, false)
        }
    }

    companion object
}
