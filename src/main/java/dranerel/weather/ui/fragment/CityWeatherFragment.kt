/*
 * Shows one city's weather page inside a parent HomeFragment. It reads the city from its
 * arguments, paints whatever is cached for that city, and starts network requests whose presenter
 * callbacks cache each result and call the same bind methods that loadData uses. Cache and
 * preference keys are a section prefix plus cityId, so pages for different cities never overwrite
 * each other's data. The realTime, alert and aqi loaded flags decide when tryFinishRefresh calls
 * e() on the refresh layout. The companion object gives outside helper listener classes access to
 * private state and holds requestAllData; its two properties are shared by every instance.
 */
package dranerel.weather.ui.fragment

import android.content.ContentValues
import android.os.Bundle
import android.os.Handler
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.common.http.RetrofitUtil
import com.common.http.Subscriber
import com.common.http.parse.RequestHelper
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import dranerel.weather.R
import dranerel.weather.api.ApiHeaders
import dranerel.weather.api.ApiService
import dranerel.weather.api.CommonParams
import dranerel.weather.app.WeatherApplication
import dranerel.weather.base.BaseSupportFragment
import dranerel.weather.bean.AqiBean
import dranerel.weather.bean.CalculateToolBean
import dranerel.weather.bean.FifteenDaysBean
import dranerel.weather.bean.HourlyBean
import dranerel.weather.bean.LivingIndexBean
import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.bean.WeatherAlertBean
import dranerel.weather.bean.WeatherRealTimeBean
import dranerel.weather.bean.YiJiBean
import dranerel.weather.data.AqiCache
import dranerel.weather.data.ForecastParser
import dranerel.weather.database.dao.CityDatabase
import dranerel.weather.home.HomeFragController
import dranerel.weather.home.HomePageActivity
import dranerel.weather.home.manager.CurrentCityHolder
import dranerel.weather.home.tab.HomeTab
import dranerel.weather.listener.MultiClickListener
import dranerel.weather.mvp.contract.AlertContract
import dranerel.weather.mvp.contract.AqiContract
import dranerel.weather.mvp.contract.CalculateContract
import dranerel.weather.mvp.contract.HourlyContract
import dranerel.weather.mvp.contract.LifeIndexContract
import dranerel.weather.mvp.contract.LivingIndexContract
import dranerel.weather.mvp.contract.MinWeatherContract
import dranerel.weather.mvp.contract.RealTimeContract
import dranerel.weather.mvp.contract.YiJiContract
import dranerel.weather.mvp.model.ApiRepository
import dranerel.weather.mvp.presenter.AlertPresenter
import dranerel.weather.mvp.presenter.AqiPresenter
import dranerel.weather.mvp.presenter.CalculatePresenter
import dranerel.weather.mvp.presenter.HourlyPresenter
import dranerel.weather.mvp.presenter.LifeIndexPresenter
import dranerel.weather.mvp.presenter.LivingIndexPresenter
import dranerel.weather.mvp.presenter.MinWeatherPresenter
import dranerel.weather.mvp.presenter.RealTimePresenter
import dranerel.weather.mvp.presenter.YiJiPresenter
import dranerel.weather.ui.activity.WebViewActivity
import dranerel.weather.ui.adapter.AlertAdapter
import dranerel.weather.ui.adapter.CalculateAdapter
import dranerel.weather.ui.adapter.FifteenDaysWeatherAdapter
import dranerel.weather.ui.adapter.LivingIndexAdapter
import dranerel.weather.utils.AppPreferences
import dranerel.weather.utils.DateUtils
import dranerel.weather.utils.DecodeUtils
import dranerel.weather.utils.DensityUtils
import dranerel.weather.utils.FontUtils
import dranerel.weather.utils.ImageLoader
import dranerel.weather.utils.Logger
import dranerel.weather.utils.NetworkUtils
import dranerel.weather.utils.WeatherIconUtils
import dranerel.weather.widget.MarqueeTextView
import dranerel.weather.widget.WeatherAlertDialog
import dranerel.weather.widget.graph.GraphWeatherView
import dranerel.weather.widget.graph.hourly.GraphWeatherHourlyView
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * initView must run before loadData and requestAllData, because cache, presenters and adapters are
 * created there and stay null until then. Most calls on them go through ?., so an earlier call
 * binds nothing.
 */
class CityWeatherFragment : BaseSupportFragment(), AqiContract.AqiView, CalculateContract.CalculateView, RealTimeContract.RealTimeView, HourlyContract.HourlyView, LivingIndexContract.LivingIndexView, MinWeatherContract.MinWeatherView, AlertContract.AlertView, LifeIndexContract.LifeIndexView, YiJiContract.YiJiView {

    /**
     * Created and attached in initView. requestAllData reads each presenter's model and context to
     * build its request directly, so these must be set before any refresh starts.
     */
    private var realTimePresenter: RealTimePresenter? = null
    private var livingIndexPresenter: LivingIndexPresenter? = null
    private var aqiPresenter: AqiPresenter? = null
    private var alertPresenter: AlertPresenter? = null
    private var hourlyPresenter: HourlyPresenter? = null
    /**
     * Only checked for presence: requestAllData builds the fifteen-day and AQI-forecast streams
     * only when this is non-null, and it uses ApiRepository's mapper and error-handler objects for
     * them.
     */
    private var apiRepository: ApiRepository? = null
    private var yiJiPresenter: YiJiPresenter? = null
    private var calculatePresenter: CalculatePresenter? = null
    private var minWeatherPresenter: MinWeatherPresenter? = null
    /**
     * Used by the rlMore click handler to call requestMore, and exposed to outside classes through
     * getMorePresenter.
     */
    private var morePresenter: LifeIndexPresenter? = null

    /**
     * Each flag becomes true when its request succeeds or fails, so a failed section never holds
     * the refresh open. The companion's reset functions set them back to false. Only
     * realTimeLoaded, alertLoaded and aqiLoaded are read, by tryFinishRefresh.
     */
    private var aqiLoaded: Boolean = false
    private var hourlyLoaded: Boolean = false
    private var livingIndexLoaded: Boolean = false
    private var realTimeLoaded: Boolean = false
    private var alertLoaded: Boolean = false

    /**
     * Top of ll_wind, captured the first time more than three alerts are bound. Keeping it means
     * later binds add the offset to the original position rather than to a position that was
     * already shifted.
     */
    private var windBaseTop: Int? = null

    /**
     * This is the parent HomeFragment's pages map, keyed by this page's position.
     * setWeatherBackground writes into it, and onResumeRefresh reads it back to restore the
     * background when the page returns.
     */
    private var conditionIdCache: HashMap<Int, String>? = null

    /**
     * Per-city cache. Every key is a section prefix plus cityId, for example RealTime plus cityId,
     * or fifteendays_type plus cityId.
     */
    private var cache: AqiCache? = null
    /**
     * In bindFifteenDays it receives temperatures, condition ids, name and index, and updates the
     * row for this cityId.
     */
    private var weatherDbHelper: CityDatabase? = null

    /**
     * Holds either fifteen_day_trend or fifteen_day_list. The show methods set it and persist it
     * per city, and loadData restores it before bindFifteenDays reads it to pick the radio button.
     */
    private var fifteenDaysType: String? = "fifteen_day_trend"

    /**
     * A "longitude,latitude" pair taken from LocalWeatherCity. It is also the suffix of every
     * cache and preference key used by this page.
     */
    private var cityId: String? = ""

    private var cityName: String? = ""

    /**
     * This page's index, read from the arguments. It is the key into conditionIdCache and is
     * passed to the menu's updateCities.
     */
    private var position: Int? = null

    /**
     * Minute weather is requested and shown only when this is 0 and cityType is location.
     */
    private var cityIndex: Int? = null

    /**
     * Used as the title prefix when onWeatherUrlClicked opens a web page.
     */
    private var locationRoad: String? = null

    private var cityType: String? = null

    private var longitude: String? = null

    private var latitude: String? = null

    /**
     * These views are looked up in the parent HomeFragment's view, not in this fragment's layout.
     * That means every city page draws into the same toolbar, background and header image.
     */
    private var toolbar: Toolbar? = null
    private var bgImageView: ImageView? = null

    private var renderScriptView: ImageView? = null
    private var abImageView: ImageView? = null
    /**
     * A single drawable that bindAqi re-tints on every call and sets on iv_air_num.
     */
    private var airIcon: VectorDrawableCompat? = null

    /**
     * Built without an explicit Looper, so it posts to the thread that constructed the fragment.
     * loadData uses it for the delayed call on the refresh layout.
     */
    private val handler = Handler()

    private var alertAdapter: AlertAdapter? = null
    private var livingIndexAdapter: LivingIndexAdapter? = null
    private var calculateAdapter: CalculateAdapter? = null
    /**
     * Reused across binds. bindLivingIndex clears and refills it before handing it to the adapter.
     */
    private var livingIndexList: MutableList<LivingIndexBean>? = null
    private var fifteenDaysAdapter: FifteenDaysWeatherAdapter? = null


    override val layoutId: Int
        get() = R.layout.fragment_city_weather

    /**
     * Reads position and a serialized LocalWeatherCity from the arguments. Any exception, such as
     * a missing city or one of another type, is printed, and the fields not yet assigned keep
     * their defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val arguments = arguments
            if (arguments != null) {
                Logger.info("CityWeatherFragment", "初始化:handleArguments" + cityName)
                position = arguments.getInt("position")
                // This cast to a non-null type throws when the argument is absent, which jumps
                // straight to the catch.
                val localWeatherCity = arguments.getSerializable("LOCALWEATHERCITY") as LocalWeatherCity
                cityName = localWeatherCity.cityName
                cityId = localWeatherCity.cityId
                // cityId holds "longitude,latitude"
                longitude = cityId?.split(",")?.get(0)
                // Example: a cityId of 116.4,39.9 gives longitude 116.4 and latitude 39.9. A
                // cityId without a comma makes get(1) throw, so cityIndex, locationRoad and
                // cityType remain unset.
                latitude = cityId?.split(",")?.get(1)
                cityIndex = localWeatherCity.cityIndex
                locationRoad = localWeatherCity.locationRoad
                cityType = localWeatherCity.cityType
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets up the offline state, presenters, adapters and click handlers. Everything sits in one
     * try block. If a step throws, such as the parentFragment cast, every later step is skipped
     * and the earlier ones stay done.
     */
    override fun initView() {
        try {
            if (activity == null) {
                return
            }

            cache = AqiCache.get(activity!!)
            // When offline, the page still shows content if both the realtime and hourly entries
            // for this city are cached. If either one is missing, the no-network layout replaces
            // the scroll view.
            if (!NetworkUtils.isNetworkAvailable(activity!!)) {
                val realTime = cache?.getAsObject("RealTime$cityId")
                val hourly = cache?.getAsObject("24h$cityId")
                if (realTime != null && hourly != null) {
                    showContent()
                } else {
                    view?.findViewById<View>(R.id.layout_no_network)?.visibility = View.VISIBLE
                    view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.visibility = View.INVISIBLE
                }
            } else {
                showContent()
            }

            val refresh = view?.findViewById<TextView>(R.id.tvRetry)
            refresh?.setOnClickListener(RefreshClickListener(this))
            post(TopLayoutRunnable(this))

            // Each presenter is attached with this fragment as its view, so results come back
            // through the onXxxLoaded and onXxxFailed callbacks below.
            aqiPresenter = AqiPresenter(activity!!)
            aqiPresenter?.attachView(this)

            alertPresenter = AlertPresenter(activity!!)
            alertPresenter?.attachView(this)

            realTimePresenter = RealTimePresenter(activity!!)
            realTimePresenter?.attachView(this)

            livingIndexPresenter = LivingIndexPresenter(activity!!)
            livingIndexPresenter?.attachView(this)


            hourlyPresenter = HourlyPresenter(activity!!)
            hourlyPresenter?.attachView(this)

            apiRepository = ApiRepository()

            yiJiPresenter = YiJiPresenter(activity!!)
            yiJiPresenter?.attachView(this)

            calculatePresenter = CalculatePresenter(activity!!)
            calculatePresenter?.attachView(this)

            minWeatherPresenter = MinWeatherPresenter(activity!!)
            minWeatherPresenter?.attachView(this)

            morePresenter = LifeIndexPresenter(activity!!)
            morePresenter?.attachView(this)

            weatherDbHelper = CityDatabase(activity!!)

            // The cast assumes this fragment is hosted by a HomeFragment. The map and the four
            // views that follow come from that parent.
            conditionIdCache = (parentFragment as HomeFragment).pages
            bgImageView = (parentFragment as HomeFragment).requireView().findViewById(R.id.ivWeatherBg)
            renderScriptView = (parentFragment as HomeFragment).requireView().findViewById(R.id.ivRenderScript)
            toolbar = (parentFragment as HomeFragment).requireView().findViewById(R.id.toolbar)
            abImageView = (parentFragment as HomeFragment).requireView().findViewById(R.id.ivAbImg)
            // Reads the companion's advertBean at click time. It therefore opens whatever
            // bindCalculate stored last, in whichever city page that was, and does nothing while
            // it is null.
            abImageView?.setOnClickListener(object : MultiClickListener() {
                override fun onMultiClick(v: View?) {
                    val bean = advertBean
                    if (bean != null) {
                        WebViewActivity.start(activity!!, bean.url, "")
                    }
                }
            })


            airIcon = VectorDrawableCompat.create(resources, R.drawable.ic_icon_air, activity!!.theme)

            alertAdapter = AlertAdapter(activity!!, arrayListOf())
            view?.findViewById<RecyclerView>(R.id.recyclerAlert)?.layoutManager = LinearLayoutManager(activity!!)
            view?.findViewById<RecyclerView>(R.id.recyclerAlert)?.adapter = alertAdapter
            alertAdapter?.setOnItemClickListener(ItemClickListener(this))

            // The 24-hour graph gets the same line type and width as the fifteen-day graph below.
            view?.findViewById<GraphWeatherHourlyView>(R.id.weather_24h)?.setLineType(2)
            view?.findViewById<GraphWeatherHourlyView>(R.id.weather_24h)?.setLineWidth(3f)

            // The adapter is built on nextDaysForecasts itself. bindFifteenDays refills that list
            // in place, so this adapter keeps working on the same object.
            fifteenDaysAdapter = FifteenDaysWeatherAdapter(activity!!, nextDaysForecasts)
            view?.findViewById<RecyclerView>(R.id.recycler_day_weather)?.layoutManager = LinearLayoutManager(activity!!)
            view?.findViewById<RecyclerView>(R.id.recycler_day_weather)?.adapter = fifteenDaysAdapter
            view?.findViewById<RecyclerView>(R.id.recycler_day_weather)?.setHasFixedSize(true)
            view?.findViewById<RecyclerView>(R.id.recycler_day_weather)?.setNestedScrollingEnabled(false)
            view?.findViewById<GraphWeatherView>(R.id.weather_view_15)?.setLineType(2)
            view?.findViewById<GraphWeatherView>(R.id.weather_view_15)?.setLineWidth(3f)

            view?.findViewById<RadioGroup>(R.id.radioGroup)?.setOnCheckedChangeListener(RadioGroupCheckListener(this))

            view?.findViewById<GraphWeatherView>(R.id.weather_view_15)?.setOnWeatherItemClickListener(GraphItemClickListener(this))

            fifteenDaysAdapter?.setOnItemClickListener(FifteenDaysItemClickListener(this))

            livingIndexAdapter = LivingIndexAdapter(activity!!, arrayListOf())
            // Four columns; the calculate grid below uses the same layout.
            view?.findViewById<RecyclerView>(R.id.recyclerLivingIndex)?.layoutManager = GridLayoutManager(activity!!, 4)
            view?.findViewById<RecyclerView>(R.id.recyclerLivingIndex)?.adapter = livingIndexAdapter
            livingIndexAdapter?.setOnItemClickListener(LivingIndexItemClickListener(this))

            calculateAdapter = CalculateAdapter(activity!!, arrayListOf())
            view?.findViewById<RecyclerView>(R.id.recyclerCalculate)?.layoutManager = GridLayoutManager(activity!!, 4)
            view?.findViewById<RecyclerView>(R.id.recyclerCalculate)?.adapter = calculateAdapter
            calculateAdapter?.setOnItemClickListener(CalculateItemClickListener(this))

            view?.findViewById<ImageView>(R.id.ivWeatherVideo)?.setOnClickListener(VideoClickListener(this))
            view?.findViewById<ImageView>(R.id.ivWeatherVideoForecast)?.setOnClickListener(VideoPlayClickListener(this))

            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.a(RefreshListener(this))

            view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.setOnScrollChangeListener(ScrollChangeListener(this))

            // Tapping the minute-weather text re-requests it directly, using MinWeatherPresenter's
            // callback. Latitude is sent under the parameter name dimension, and a null coordinate
            // is simply left out. Nothing is sent when the presenter or its model is null.
            view?.findViewById<MarqueeTextView>(R.id.tvMinWeather)?.setOnClickListener(object : MultiClickListener() {
                override fun onMultiClick(v: View?) {
                    val presenter = minWeatherPresenter
                    if (presenter != null) {
                        val longitude = longitude
                        val latitude = latitude
                        if (presenter.model != null) {
                            val context = presenter.context
                            val subscriber = Subscriber(presenter.context, MinWeatherPresenter.RequestCallback(presenter, longitude, latitude))
                            val params = HashMap<String, String>()
                            if (longitude != null) {
                                params["longitude"] = longitude
                            }
                            if (latitude != null) {
                                params["dimension"] = latitude
                            }
                            params["key"] = "YOUR_API_KEY"
                            RetrofitUtil.request(context,
                                    RetrofitUtil.createApiService("http://www.weather-service.example/", ApiService::class.java).getMinWeatherUrl(params),
                                    subscriber)
                        }
                    }
                }
            })

            // Asks the life-index presenter for more content; the result comes back through that
            // presenter.
            view?.findViewById<RelativeLayout>(R.id.rlMore)?.setOnClickListener(object : MultiClickListener() {
                override fun onMultiClick(v: View?) {
                    morePresenter?.requestMore()
                }
            })

            // Switches the host to the AQI tab with no arguments. The host activity must implement
            // HomeFragController.
            view?.findViewById<RelativeLayout>(R.id.rl_air)?.setOnClickListener(object : MultiClickListener() {
                override fun onMultiClick(v: View?) {
                    (hostActivity as HomeFragController).showTab(HomeTab.TAB_TYPE_AQI, null)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Swaps the no-network layout out for the scroll view. It is also reachable from outside
     * through the companion's showContent.
     */
    private fun showContent() {
        view?.findViewById<View>(R.id.layout_no_network)?.visibility = View.GONE
        view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.visibility = View.VISIBLE
    }

    /**
     * Paints every section from the cache without using the network. Each section is bound only
     * when its key exists, so a first visit with an empty cache shows nothing until requests
     * return. One try block covers all sections, so a failed cast or parse skips the sections
     * after it. The delayed call after the try always runs.
     */
    override fun loadData() {
        try {
            if (cache?.getAsObject("RealTime$cityId") != null) {
                val realTime = cache?.getAsObject("RealTime$cityId") as WeatherRealTimeBean
                bindRealTime(realTime)
            }
            if (cache?.getAsObject("24h$cityId") != null) {
                val hourly = cache?.getAsObject("24h$cityId") as HourlyBean
                bindHourlyWeather(hourly)
            }
            if (cache?.getAsObject("Aqi$cityId") != null) {
                val aqi = cache?.getAsObject("Aqi$cityId") as AqiBean
                bindAqi(aqi)
            }

            // The fifteen-day data is kept as a JSON string and parsed with a TypeToken. The saved
            // list-or-trend choice is read first, so bindFifteenDays checks the matching radio
            // button.
            if (cache?.getAsString("15Day$cityId") != null) {
                val list: MutableList<FifteenDaysBean.FifteenForecast> = RequestHelper.parseList(cache?.getAsString("15Day$cityId"),
                        object : TypeToken<List<FifteenDaysBean.FifteenForecast>>() {}.type)

                if (cache?.getAsString("fifteendays_type$cityId") != null) {
                    fifteenDaysType = cache?.getAsString("fifteendays_type$cityId")
                }
                bindFifteenDays(list)
            }

            if (cache?.getAsString("LivingIndex$cityId") != null) {
                val value: String? = cache?.getAsString("LivingIndex$cityId")
                if (value != null) {
                    bindLivingIndex(value)
                }
            }

            if (cache?.getAsObject("YiJi$cityId") != null) {
                val almanac = cache?.getAsObject("YiJi$cityId") as YiJiBean
                bindAlmanac(almanac)
            }

            if (cache?.getAsObject("Calculate$cityId") != null) {
                val calculate = cache?.getAsObject("Calculate$cityId") as CalculateToolBean
                bindCalculate(calculate)
            }

            if (cache?.getAsObject("WeatherAlert$cityId") != null) {
                val alert = cache?.getAsObject("WeatherAlert$cityId") as WeatherAlertBean
                bindAlerts(alert)
            }

            if (cache?.getAsString("MinWeather$cityId") != null) {
                val minWeather: String? = cache?.getAsString("MinWeather$cityId")
                if (minWeather != null) {
                    // Shown only when the text is non-empty and this page is the first, located
                    // city. Otherwise the view is made INVISIBLE, which keeps its space in the
                    // layout.
                    if (!TextUtils.isEmpty(minWeather) && cityIndex == 0 && cityType == "location") {
                        view?.findViewById<MarqueeTextView>(R.id.tvMinWeather)?.visibility = View.VISIBLE
                        view?.findViewById<MarqueeTextView>(R.id.tvMinWeather)?.text = minWeather
                    } else {
                        view?.findViewById<MarqueeTextView>(R.id.tvMinWeather)?.visibility = View.INVISIBLE
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Posted 200 ms later, whether or not the cached sections bound.
        handler.postDelayed({ view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.g() }, 200L)
    }

    /**
     * Restores the background from the shared condition map. It calls g() on the refresh layout
     * only when this city's real-time data was never fetched, or was fetched more than an hour
     * ago. onRealTimeLoaded writes that fetch time.
     */
    override fun onResumeRefresh() {
        view?.findViewById<RelativeLayout>(R.id.rlWeather)?.visibility = View.VISIBLE
        if (conditionIdCache != null && conditionIdCache!![position] != null) {
            setWeatherBackground(conditionIdCache!![position])
        }
        val cityId = cityId
        var refresh = true
        if (!cityId.isNullOrEmpty()) {
            // A missing store or key yields 0, so the age spans the whole epoch and refresh stays
            // true. Example: data fetched 30 minutes ago gives a difference of 1800000, which is
            // at most 3600000, so refresh becomes false.
            val lastTime = AppPreferences.store()?.getLong("cache_time_city_weather_prefix" + cityId, 0L) ?: 0L
            // cached weather stays fresh for one hour
            if (System.currentTimeMillis() - lastTime <= 3600000L) {
                refresh = false
            }
        }
        if (refresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).g()
        }
    }


    /**
     * Converts predictDate, in yyyy-MM-dd form, to a long time value and opens the fifteen-day tab
     * with it under extra_set_show_position_time. Nothing happens for a null forecast or when
     * DateUtils.parse returns null.
     */
    fun onFifteenForecastClick(forecast: FifteenDaysBean.FifteenForecast?) {
        if (forecast == null) {
            return
        }
        val targetDay = DateUtils.parse(forecast.predictDate, "yyyy-MM-dd")
        if (targetDay == null) {
            return
        }

        val controller = hostActivity as HomeFragController
        val args = Bundle()
        args.putLong("extra_set_show_position_time", targetDay)
        controller.showTab(HomeTab.TAB_TYPE_FIFT, args)
    }


    /**
     * The whole incoming list, including index 0. showFifteenTrend feeds it to the graph.
     * bindFifteenDays replaces the reference with the caller's list.
     */
    private var fifteenForecasts: MutableList<FifteenDaysBean.FifteenForecast>? = arrayListOf()
    /**
     * Holds every forecast after index 0. The fifteen-day adapter was created on this object, so
     * it is cleared and refilled rather than reassigned.
     */
    private var nextDaysForecasts: MutableList<FifteenDaysBean.FifteenForecast> = arrayListOf()

    private var tomorrowForecast: FifteenDaysBean.FifteenForecast? = null
    private var todayForecast: FifteenDaysBean.FifteenForecast? = null

    /**
     * The four temperatures come from forecasts[0] and forecasts[1]. A null string keeps the
     * previous value, and a non-numeric one throws out of the parsing block.
     */
    private var todayHighTemp: Int = 0

    private var todayLowTemp: Int = 0

    private var tomorrowHighTemp: Int = 0

    private var tomorrowLowTemp: Int = 0


    /**
     * A null or empty list hides the block. With two or more entries it compares the temperatures
     * at indexes 0 and 1 and refills nextDaysForecasts. With four or more it fills the two summary
     * cards from indexes 1 and 2 and writes index 1 to the city database. Finally it restores the
     * list or trend view from fifteenDaysType.
     */
    private fun bindFifteenDays(forecasts: MutableList<FifteenDaysBean.FifteenForecast>?) {
        if (forecasts == null) {
            view?.findViewById<LinearLayout>(R.id.ll15DayForcast)?.visibility = View.GONE
            return
        }
        if (forecasts.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.ll15DayForcast)?.visibility = View.GONE
            return
        }
        view?.findViewById<LinearLayout>(R.id.ll15DayForcast)?.visibility = View.VISIBLE
        fifteenForecasts?.clear()
        fifteenForecasts = forecasts

        if (forecasts.size > 1) {
            todayForecast = forecasts[0]
            tomorrowForecast = forecasts[1]
            val today = todayForecast
            val tomorrow = tomorrowForecast
            try {
                if (today != null) {
                    val tempDay = today.tempDay
                    if (tempDay != null) {
                        todayHighTemp = Integer.parseInt(tempDay)
                    }
                    val tempNight = today.tempNight
                    if (tempNight != null) {
                        todayLowTemp = Integer.parseInt(tempNight)
                    }
                }
                if (tomorrow != null) {
                    val tempDay = tomorrow.tempDay
                    if (tempDay != null) {
                        tomorrowHighTemp = Integer.parseInt(tempDay)
                    }
                    val tempNight = tomorrow.tempNight
                    if (tempNight != null) {
                        tomorrowLowTemp = Integer.parseInt(tempNight)
                    }
                }
                // Whichever offset is larger decides which message is shown. Example: day
                // temperatures 20 then 24 and night 12 then 13 give highOffSet 4 and lowOffset 1,
                // so the high-temperature text with 4 is shown, worded by 24 > 20. When the
                // offsets are equal, the low-temperature branch is used.
                val highOffSet = Math.abs(tomorrowHighTemp - todayHighTemp)
                val lowOffset = Math.abs(tomorrowLowTemp - todayLowTemp)
                if (highOffSet > lowOffset) {
                    if (tomorrowHighTemp > todayHighTemp) {
                        view?.findViewById<TextView>(R.id.tvTodayHighestTemp)?.text = "今天最高温上升" + highOffSet + "℃"
                    } else {
                        view?.findViewById<TextView>(R.id.tvTodayHighestTemp)?.text = "今天最高温下降" + highOffSet + "℃"
                    }
                } else {
                    if (tomorrowLowTemp > todayLowTemp) {
                        view?.findViewById<TextView>(R.id.tvTodayHighestTemp)?.text = "今天最低温上升" + lowOffset + "℃"
                    } else {
                        view?.findViewById<TextView>(R.id.tvTodayHighestTemp)?.text = "今天最低温下降" + lowOffset + "℃"
                    }
                }

                // Built from the index 0 values, low first. For example, 12 and 20 give 12～20℃
                // after the label.
                view?.findViewById<TextView>(R.id.tvYestTemp)?.text = "昨天" + todayLowTemp + "～" + todayHighTemp + "℃"
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Skips index 0, so five forecasts leave four here. With a single forecast this block
            // does not run and the old contents stay.
            nextDaysForecasts.clear()
            for (i in 1 until forecasts.size) {
                nextDaysForecasts.add(forecasts[i])
            }
        }
        // Both cards need at least four entries. The first card reads index 1 and the second reads
        // index 2.
        if (forecasts.size > 3) {
            view?.findViewById<LinearLayout>(R.id.ll_today_and_tomorrow)?.visibility = View.VISIBLE
            val todayForecast = forecasts[1]
            if (todayForecast != null) {
                val values = ContentValues()
                // The database row and the side menu are refreshed only when both temperatures of
                // this entry are present.
                if (!todayForecast.tempNight.isNullOrEmpty() && !todayForecast.tempDay.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.tvTempToday)?.setText(todayForecast.tempNight + "~" + todayForecast.tempDay + "°")

                    values.put("tempNight", todayForecast.tempNight)
                    values.put("tempDay", todayForecast.tempDay)
                    values.put("conditionIdDay", todayForecast.conditionIdDay)
                    values.put("conditionIdNight", todayForecast.conditionIdNight)
                    values.put("cityName", cityName)
                    values.put("cityIndex", cityIndex)
                    // The row is updated by cityId. CurrentCityHolder is then reloaded so the menu
                    // gets the new values for this page's position. The cast requires the host
                    // activity to be a HomePageActivity.
                    weatherDbHelper?.update(cityId, values)
                    CurrentCityHolder.load()
                    val homePageActivity = activity!! as HomePageActivity
                    val refreshMenu: Boolean? = true
                    if (refreshMenu != null && refreshMenu) {
                        CurrentCityHolder.load()
                        homePageActivity.menuFragment?.updateCities(CurrentCityHolder.getCities(), position)
                    }
                }
                if (!TextUtils.isEmpty(todayForecast.predictDate)) {
                    val dateTime: String = todayForecast.predictDate
                    // Drops everything up to and including the first dash, so a yyyy-MM-dd date
                    // shows as MM-dd. A date without a dash leaves the text unchanged.
                    val indexStart = dateTime.indexOf("-", 0)
                    if (indexStart >= 0) {
                        view?.findViewById<TextView>(R.id.tvTimeToday)?.text = dateTime.substring(indexStart + 1)
                    }
                }

                val calendar = Calendar.getInstance()
                // The current hour, 0 to 23, is passed as a string. DateUtils decides whether it
                // counts as day, which selects the day or night icon and text.
                val hourOfDay = calendar?.get(Calendar.HOUR_OF_DAY)?.toString()
                if (DateUtils.isDaytime(hourOfDay)) {
                    //白天
                    WeatherIconUtils.setDayIcon(view?.findViewById(R.id.ivWeatherToday), todayForecast.conditionIdDay)
                    view?.findViewById<TextView>(R.id.tvWeatherToday)?.text = todayForecast.conditionDay
                } else {
                    //晚上
                    WeatherIconUtils.setNightIcon(view?.findViewById(R.id.ivWeatherToday), todayForecast.conditionIdNight)
                    view?.findViewById<TextView>(R.id.tvWeatherToday)?.text = todayForecast.conditionNight
                }
                // The card's click goes through a listener holding this forecast and the fragment,
                // leading to the fifteen-day tab.
                view?.findViewById<RelativeLayout>(R.id.rlToday)?.setOnClickListener(FifteenForecastClickListener(todayForecast, this))
            }
            val tomorrowForecast = forecasts[2]
            if (tomorrowForecast != null) {
                if (!tomorrowForecast.tempNight.isNullOrEmpty() && !tomorrowForecast.tempDay.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.tvTempTom)?.setText(tomorrowForecast.tempNight + "~" + tomorrowForecast.tempDay + "°")
                }
                if (!TextUtils.isEmpty(tomorrowForecast.predictDate)) {
                    val dateTime: String = tomorrowForecast.predictDate
                    val indexStart = dateTime.indexOf("-", 0)
                    if (indexStart >= 0) {
                        view?.findViewById<TextView>(R.id.tvTimeTom)?.text = dateTime.substring(indexStart + 1)
                    }
                }

                // The second card always uses the day icon and text, unlike the first card, which
                // follows the current hour.
                WeatherIconUtils.setDayIcon(view?.findViewById<ImageView>(R.id.ivWeatherTom), tomorrowForecast.conditionIdDay)
                view?.findViewById<TextView>(R.id.tvWeatherTom)?.text = tomorrowForecast.conditionDay
                view?.findViewById<RelativeLayout>(R.id.rlTom)?.setOnClickListener(FifteenForecastClickListener2(tomorrowForecast, this))
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_today_and_tomorrow)?.visibility = View.INVISIBLE
        }
        // A null type leaves the view as it is. Any value other than fifteen_day_list selects the
        // trend graph.
        val type = fifteenDaysType
        if (type != null) {
            if ("fifteen_day_list" == type) {
                view?.findViewById<RadioGroup>(R.id.radioGroup)?.check(R.id.rbList)
                showFifteenList()
            } else {
                view?.findViewById<RadioGroup>(R.id.radioGroup)?.check(R.id.rbTrend)
                showFifteenTrend()
            }
        }
    }


    /**
     * The list view shows nextDaysForecasts, which excludes index 0. The choice is written back to
     * the cache so this city reopens in the same view.
     */
    private fun showFifteenList() {
        view?.findViewById<GraphWeatherView>(R.id.weather_view_15)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.recycler_day_weather)?.visibility = View.VISIBLE
        fifteenDaysAdapter?.setData(nextDaysForecasts)
        fifteenDaysType = "fifteen_day_list"
        cache?.put("fifteendays_type$cityId", fifteenDaysType)
    }

    private fun showFifteenTrend() {
        // The trend graph gets the full list including index 0, while the list view starts at
        // index 1.
        view?.findViewById<GraphWeatherView>(R.id.weather_view_15)?.setFifteenDaysList(fifteenForecasts)
        view?.findViewById<GraphWeatherView>(R.id.weather_view_15)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.recycler_day_weather)?.visibility = View.GONE

        fifteenDaysType = "fifteen_day_trend"
        cache?.put("fifteendays_type$cityId", fifteenDaysType)
    }


    /**
     * Returns early once the fragment is detached, without even setting the flag. A null entity is
     * neither cached nor timestamped but still counts as loaded.
     */
    override fun onRealTimeLoaded(entity: WeatherRealTimeBean?) {
        if (!isAdded) {
            return
        }

        if (entity != null) {
            // Alongside the cache entry, the fetch time is stored in preferences. onResumeRefresh
            // compares against it to skip refreshes within an hour.
            cache?.put("RealTime$cityId", entity, 3600000)
            val cityId = cityId
            if (cityId != null) {
                AppPreferences.store()?.putLong("cache_time_city_weather_prefix" + cityId, System.currentTimeMillis())
            }
            bindRealTime(entity)
        }
        realTimeLoaded = true
        tryFinishRefresh()
    }

    /**
     * Marks real-time as done without any data, so the refresh can finish once the alert and AQI
     * flags are also set.
     */
    override fun lazyLoadIfReady() {
        realTimeLoaded = true
        tryFinishRefresh()
    }

    override fun onWeatherUrlClicked(url: String?) {
        if (!isAdded) {
            return
        }

        if (url == null) {
            return
        }


        WebViewActivity.start(activity!!, url, locationRoad + "天气")
    }

    /**
     * The raw string is cached exactly as received. bindLivingIndex decodes it on every bind,
     * whether it came from the network or from loadData.
     */
    override fun onLivingIndexLoaded(content: String?) {
        if (!isAdded) return
        cache?.saveString("LivingIndex$cityId", content)
        bindLivingIndex(content)
        livingIndexLoaded = true
        tryFinishRefresh()
    }

    /**
     * Decodes the string with DecodeUtils and parses it into a map keyed by index name. It then
     * rewrites each entry's content from its status plus fixed text and hands eight entries, in a
     * fixed order, to the grid. Names absent from the map are skipped, so the grid can hold fewer
     * than eight. A parse error is printed and leaves the previous display.
     */
    private fun bindLivingIndex(content: String?) {
        if (content.isNullOrEmpty()) {
            view?.findViewById<LinearLayout>(R.id.llLivingIndex)?.visibility = View.GONE
            return
        }
        try {
            if (content.length > 0) {
                view?.findViewById<LinearLayout>(R.id.llLivingIndex)?.visibility = View.VISIBLE
                val livingIndexHashMap = ForecastParser.parseLivingIndex(DecodeUtils.decode(content))
                if (livingIndexHashMap != null) {
                    if (livingIndexHashMap.size > 0) {
                        // This first entry is not put in the grid. It fills the header row, and
                        // levels 1, 2, 7 or 8 pick the tip icon instead of the normal one.
                        val chuanyi = livingIndexHashMap["穿衣"]
                        if (chuanyi != null) {
                            chuanyi.setContent("天气" + chuanyi.status)
                        }
                        view?.findViewById<TextView>(R.id.tvChaunYiIndex)?.text = chuanyi?.getContent()
                        if (arrayListOf("1", "2", "7", "8").contains(chuanyi?.level)) {
                            view?.findViewById<ImageView>(R.id.ivChaunYiIndex)?.setImageResource(R.mipmap.icon_chuan_yi_tip)
                        } else {
                            view?.findViewById<ImageView>(R.id.ivChaunYiIndex)?.setImageResource(R.mipmap.icon_chuan_yi_normal)
                        }

                        view?.findViewById<TextView>(R.id.tvTempTip)?.text = chuanyi?.desc

                        val diaoyu = livingIndexHashMap["钓鱼"]
                        if (diaoyu != null) {
                            diaoyu.setContent(diaoyu.status + "钓鱼")
                        }

                        val ganmao = livingIndexHashMap["感冒"]
                        if (ganmao != null) {
                            ganmao.setContent(ganmao.status + "感冒")
                        }

                        val guomin = livingIndexHashMap["过敏"]
                        if (guomin != null) {
                            guomin.setContent(guomin.status + "过敏")
                        }

                        val huazhuang = livingIndexHashMap["化妆"]
                        if (huazhuang != null) {
                            // This entry gets fixed content that ignores its status.
                            huazhuang.setContent("化妆保湿")
                        }

                        val yundong = livingIndexHashMap["运动"]
                        if (yundong != null) {
                            yundong.setContent(yundong.status + "运动")
                        }

                        val lvyou = livingIndexHashMap["旅游"]
                        if (lvyou != null) {
                            lvyou.setContent(lvyou.status + "旅游")
                        }

                        val jiaotong = livingIndexHashMap["交通"]
                        if (jiaotong != null) {
                            jiaotong.setContent("交通" + jiaotong.status)
                        }

                        val xiche = livingIndexHashMap["洗车"]
                        if (xiche != null) {
                            xiche.setContent(xiche.status + "洗车")
                        }

                        if (livingIndexList == null) {
                            livingIndexList = ArrayList()
                        }
                        val list = livingIndexList
                        if (list != null) {
                            list.clear()
                            if (diaoyu != null) list.add(diaoyu)
                            if (ganmao != null) list.add(ganmao)
                            if (guomin != null) list.add(guomin)
                            if (huazhuang != null) list.add(huazhuang)
                            if (yundong != null) list.add(yundong)
                            if (lvyou != null) list.add(lvyou)
                            if (jiaotong != null) list.add(jiaotong)
                            if (xiche != null) list.add(xiche)
                        }

                        // The grid order is fixed by the add sequence above, not by the map's
                        // iteration order.
                        livingIndexAdapter?.setData(livingIndexList)

                    }
                }

            } else {
                view?.findViewById<LinearLayout>(R.id.llLivingIndex)?.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The flag is still set, so a failure does not block the refresh. The cached string is left
     * untouched, so the last good data stays on screen.
     */
    override fun onLivingIndexFailed() {
        livingIndexLoaded = true
        tryFinishRefresh()
    }

    /**
     * Does nothing once the fragment is detached. Otherwise the result is written to the cache and
     * bound; bindAqi hides the air block for a null entity.
     */
    override fun onAqiLoaded(entity: AqiBean?) {
        if (!isAdded) {
            return
        }

        cache?.put("Aqi$cityId", entity, 3600000)

        bindAqi(entity)
        aqiLoaded = true
        tryFinishRefresh()
    }

    override fun onAqiFailed() {
        aqiLoaded = true
        tryFinishRefresh()
    }

    /**
     * Same pattern as onAqiLoaded. A null bean leaves the alert list as it was, because bindAlerts
     * ignores null.
     */
    override fun onAlertLoaded(bean: WeatherAlertBean?) {
        if (!isAdded) {
            return
        }

        cache?.put("WeatherAlert$cityId", bean, 3600000)

        bindAlerts(bean)
        alertLoaded = true
        tryFinishRefresh()
    }

    override fun onAlertFailed() {
        alertLoaded = true
        tryFinishRefresh()
    }

    /**
     * The hourly flag is set here, but tryFinishRefresh does not wait on it.
     */
    override fun onHourlyLoaded(bean: HourlyBean?) {
        if (!isAdded) {
            return
        }

        cache?.put("24h$cityId", bean, 3600000)
        bindHourlyWeather(bean)
        hourlyLoaded = true
        tryFinishRefresh()
    }


    /**
     * A null bean hides the 24-hour block. A bean whose list is null leaves both its visibility
     * and the graph unchanged.
     */
    private fun bindHourlyWeather(hourly: HourlyBean?) {
        if (hourly == null) {
            view?.findViewById<RelativeLayout>(R.id.rl_24h)?.visibility = View.GONE
            return
        }

        val hourlyList = hourly.hourly
        if (hourlyList != null) {
            view?.findViewById<RelativeLayout>(R.id.rl_24h)?.visibility = View.VISIBLE
            view?.findViewById<GraphWeatherHourlyView>(R.id.weather_24h)?.setList(hourlyList)
        }
    }

    /**
     * Calls e() only once all three gating flags are true; hourly and living-index results are not
     * waited for. Every later callback that arrives while all three are still true calls it again.
     */
    private fun tryFinishRefresh() {
        if (realTimeLoaded && alertLoaded && aqiLoaded) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).e()
        }
    }

    override fun onHourlyFailed() {
        hourlyLoaded = true
        tryFinishRefresh()
    }

    /**
     * Cached without the expiry argument that the other sections pass.
     */
    override fun onAlmanacLoaded(bean: YiJiBean?) {
        if (!isAdded) {
            return
        }
        cache?.put("YiJi$cityId", bean)
        bindAlmanac(bean)
    }

    /**
     * Each list is joined with a space after every item, so [a, b] becomes "a b ". An empty or
     * null list leaves the previous text. The lunar text is always rewritten from bean.day.
     */
    private fun bindAlmanac(bean: YiJiBean?) {
        if (bean != null) {
            if (!bean.yi.isNullOrEmpty()) {
                var yi = ""
                for (i in 0 until bean.yi.size) {
                    yi += bean.yi[i] + " "
                }
                view?.findViewById<TextView>(R.id.tvYi)?.text = yi
            }
            if (!bean.ji.isNullOrEmpty()) {
                var ji = ""
                for (j in 0 until bean.ji.size) {
                    ji += bean.ji[j] + " "
                }
                view?.findViewById<TextView>(R.id.tvJi)?.text = ji
            }

            view?.findViewById<TextView>(R.id.tvLunar)?.text = DateUtils.getLunarDate(bean.day)
        }
    }

    override fun onUrlClicked(url: String?) {
        if (!isAdded) {
            return
        }
        if (url == null) {
            return
        }

        WebViewActivity.start(activity!!, url, "")
    }

    /**
     * Cached without an expiry argument, then bound.
     */
    override fun onCalculateLoaded(bean: CalculateToolBean?) {
        if (!isAdded) {
            return
        }

        cache?.put("Calculate$cityId", bean)

        bindCalculate(bean)
    }

    /**
     * The first hudong entry becomes the companion's advertBean, which the header image opens on
     * click. Because advertBean lives in the companion, the latest bind in any city page wins. A
     * null bean hides both the grid and the image.
     */
    private fun bindCalculate(bean: CalculateToolBean?) {
        if (bean != null) {
            if (!bean.cesuan.isNullOrEmpty()) {
                calculateAdapter?.setData(bean.cesuan)
                view?.findViewById<RecyclerView>(R.id.recyclerCalculate)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<RecyclerView>(R.id.recyclerCalculate)?.visibility = View.GONE
            }

            if (!bean.hudong.isNullOrEmpty() && bean.hudong[0] != null) {
                advertBean = bean.hudong[0]
                abImageView?.setVisibility(View.VISIBLE)
                ImageLoader.load(activity!!, advertBean?.pic, abImageView)
            } else {
                abImageView?.setVisibility(View.GONE)
            }
        } else {
            view?.findViewById<RecyclerView>(R.id.recyclerCalculate)?.visibility = View.GONE
            abImageView?.setVisibility(View.GONE)
        }
    }

    /**
     * A null condition leaves the whole section as it was. Otherwise it stores the condition id in
     * the companion, repaints the shared background, and fills the temperature, humidity, wind and
     * UV texts.
     */
    private fun bindRealTime(entity: WeatherRealTimeBean) {
        val condition = entity.condition
        if (condition != null) {
            view?.findViewById<ImageView>(R.id.iv_degree)?.setVisibility(View.VISIBLE)
            view?.findViewById<LinearLayout>(R.id.ll_wind)?.setVisibility(View.VISIBLE)
            currentConditionId = condition.conditionId
            setWeatherBackground(condition.conditionId)

            view?.findViewById<TextView>(R.id.tv_weather_condition)?.text = condition.condition

            view?.findViewById<TextView>(R.id.tv_temp)?.text = condition.temp
            view?.findViewById<TextView>(R.id.tv_temp)?.setTypeface(FontUtils.numberTypeface)
            val humidity = condition.humidity
            // The humidity string gets a percent sign appended, so 65 shows as 65%.
            view?.findViewById<TextView>(R.id.tvHumidityLevel)?.text = humidity + "%"

            view?.findViewById<TextView>(R.id.tvWindDir)?.text = condition.windDir
            view?.findViewById<TextView>(R.id.tvWindLevel)?.text = condition.windLevel

            val uvi = condition.uvi

            val uviStr: String
            // Only the strings 1 to 4 get their own labels. Anything else, including null, empty
            // or 5, falls to the else label.
            when (uvi) {
                "1" -> uviStr = "最弱"
                "2" -> uviStr = "弱"
                "3" -> uviStr = "中等"
                "4" -> uviStr = "强"
                else -> uviStr = "最强"
            }
            requireView().findViewById<TextView>(R.id.tvUltravioletRaysLevel).text = uviStr
        }
    }

    /**
     * Stores the id under this page's position, then picks a day or night image by list
     * membership; the first matching branch wins. An id outside every list keeps clear_day at any
     * hour. A null id returns before anything is stored.
     */
    private fun setWeatherBackground(conditionId: String?) {
        if (conditionId == null) {
            return
        }
        // Requires position to have been read from the arguments.
        conditionIdCache?.put(position!!, conditionId)
        val calendar = Calendar.getInstance()
        val currentHour = calendar?.get(Calendar.HOUR_OF_DAY)?.toString()
        var bgRes = R.mipmap.clear_day

        val qingTian = listOf("1", "2", "3", "4", "5", "6", "7")
        val yunTian = listOf("8", "9", "10", "11", "12", "80", "81", "82")
        val yinTian = listOf("13", "14", "36", "85")
        val fuChenTian = listOf("26", "27", "28", "83", "84")
        val shaChenTian = listOf("29", "30", "31", "32", "33")
        val fuYunTian = listOf("34", "35", "79")

        val yuTian = listOf("15", "16", "17", "18", "19", "20", "21", "22", "23", "86",
                "37", "38", "39", "40", "41", "42", "43", "87", "88", "89", "90")

        val huYu = listOf("44", "45", "46", "47", "48", "64", "65")
        val yuJiaXue = listOf("49", "50")
        val xiaoYu = listOf("51", "52", "53", "66", "67", "78", "91")

        val zhongDaYu = listOf("54", "55", "56", "57", "68", "69", "70", "92", "93")


        val xiaoxue = listOf("58", "59", "60", "61", "71", "72", "73")


        val zhongDaXue = listOf("24", "25", "62", "63", "74", "75", "76", "77", "94")


        if (qingTian.contains(conditionId)) {
            if (DateUtils.isDayHour(currentHour)) {
                bgRes = R.mipmap.clear_day
            } else {
                bgRes = R.mipmap.clear_night
            }
        } else if (yunTian.contains(conditionId)) {
            if (DateUtils.isDayHour(currentHour)) {
                bgRes = R.mipmap.partly_cloudy_day
            } else {
                bgRes = R.mipmap.partly_cloudy_night
            }
        } else if (yinTian.contains(conditionId)) {
            if (DateUtils.isDayHour(currentHour)) {
                bgRes = R.mipmap.overcast_day
            } else {
                bgRes = R.mipmap.overcast_night
            }
        } else if (fuChenTian.contains(conditionId) || shaChenTian.contains(conditionId) || fuYunTian.contains(conditionId)) {
            if (DateUtils.isDayHour(currentHour)) {
                bgRes = R.mipmap.overcast_day
            } else {
                bgRes = R.mipmap.overcast_night
            }
        } else if (xiaoYu.contains(conditionId) || zhongDaYu.contains(conditionId) || yuTian.contains(conditionId)) {
            if (DateUtils.isDayHour(currentHour)) {
                bgRes = R.mipmap.rain_day
            } else {
                bgRes = R.mipmap.rain_night
            }
        } else if (xiaoxue.contains(conditionId) || zhongDaXue.contains(conditionId) || yuJiaXue.contains(conditionId) || huYu.contains(conditionId)) {
            if (DateUtils.isDayHour(currentHour)) {
                bgRes = R.mipmap.snow_day
            } else {
                bgRes = R.mipmap.snow_night
            }
        }
        bgImageView?.setImageResource(bgRes)
    }


    /**
     * A null bean leaves the list as it was, and an empty or null alert list hides it. With more
     * than three alerts, ll_wind is pushed down by 45 dp from its base top. For example, if that
     * converts to 90 px and the base top is 300, the top margin becomes 390.
     */
    private fun bindAlerts(bean: WeatherAlertBean?) {
        if (bean != null) {
            if (bean.alert != null && bean.alert.size > 0) {
                alertAdapter?.setData(bean.alert)
                view?.findViewById<RecyclerView>(R.id.recyclerAlert)?.visibility = View.VISIBLE

                if (bean.alert.size > 3) {
                    // push the wind row below the alert list
                    val top = (windBaseTop ?: requireView().findViewById<LinearLayout>(R.id.ll_wind).getTop().also { windBaseTop = it }) + DensityUtils.dp2px(activity!!, 45f)
                    val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lp.setMargins(0, top, 0, 0)
                    // The new params carry no RelativeLayout rules, so only this top margin and
                    // the horizontal gravity place the row.
                    requireView().findViewById<LinearLayout>(R.id.ll_wind).gravity = Gravity.CENTER_HORIZONTAL
                    requireView().findViewById<LinearLayout>(R.id.ll_wind).layoutParams = lp
                }
            } else {
                view?.findViewById<RecyclerView>(R.id.recyclerAlert)?.visibility = View.GONE
            }
        }
    }

    /**
     * A null entity or a null aqi makes the block INVISIBLE, which keeps its space. Otherwise the
     * value is parsed and mapped to a label and colour. A non-numeric value throws in parseInt, so
     * the previous texts and icon stay.
     */
    private fun bindAqi(entity: AqiBean?) {
        if (entity == null || entity.aqi == null) {
            view?.findViewById<RelativeLayout>(R.id.rl_air)?.visibility = View.INVISIBLE
        } else {
            view?.findViewById<RelativeLayout>(R.id.rl_air)?.visibility = View.VISIBLE
            val aqi = entity.aqi
            val aqiString = aqi.value
            if (aqiString != null) {
                try {

                    val aqiNum = Integer.parseInt(aqiString)
                    var aqiLevelStr = "空气优"
                    var color = R.color.color_7ACC7A
                    // Ranges are checked from the top down. Example: 120 falls in 101..150 and
                    // gets color_FFA64D. Values of 50 or less, including negatives, keep the
                    // default label and color_7ACC7A. Anything above 500 gets color_661466.
                    if (aqiNum > 500) {
                        aqiLevelStr = "污染爆表"
                        color = R.color.color_661466
                    } else {
                        if (aqiNum in 301..500) {
                            aqiLevelStr = "严重污染"
                            color = R.color.color_992E52
                        } else {
                            if (aqiNum in 201..300) {
                                aqiLevelStr = "重度污染"
                                color = R.color.color_E64545
                            } else {
                                if (aqiNum in 151..200) {
                                    aqiLevelStr = "中度污染"
                                    color = R.color.color_E66045
                                } else {
                                    if (aqiNum in 101..150) {
                                        aqiLevelStr = "轻度污染"
                                        color = R.color.color_FFA64D
                                    } else {
                                        if (aqiNum in 51..100) {
                                            aqiLevelStr = "空气良"
                                            color = R.color.color_F5DC62
                                        }
                                    }
                                }
                            }
                        }
                    }


                    view?.findViewById<TextView>(R.id.tv_air_text)?.text = aqiLevelStr
                    view?.findViewById<TextView>(R.id.tv_air_num)?.text = aqiString


                    if (airIcon != null) {
                        // The colour is resolved against the application context, not the
                        // activity.
                        airIcon!!.setTint(ContextCompat.getColor(WeatherApplication.getAppContext(), color))
                        view?.findViewById<ImageView>(R.id.iv_air_num)?.setImageDrawable(airIcon)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        Logger.info("CityWeatherFragment", "当前页面销毁" + cityName)
    }

    /**
     * Both properties belong to the class, not to an instance, so every city page reads and writes
     * the same two values.
     */
    companion object {
        private var currentConditionId: String? = null
        private var advertBean: CalculateToolBean.AdvertBean? = null

        /**
         * These accessors expose private members to outside listener classes that receive the
         * fragment.
         */
        fun getMinWeatherPresenter(cityWeatherFragment: CityWeatherFragment): MinWeatherPresenter? {
            return cityWeatherFragment.minWeatherPresenter
        }

        fun getLongitude(cityWeatherFragment: CityWeatherFragment): String? {
            return cityWeatherFragment.longitude
        }

        fun getLatitude(cityWeatherFragment: CityWeatherFragment): String? {
            return cityWeatherFragment.latitude
        }

        fun getMorePresenter(cityWeatherFragment: CityWeatherFragment): LifeIndexPresenter? {
            return cityWeatherFragment.morePresenter
        }

        fun showFifteenTrend(cityWeatherFragment: CityWeatherFragment) {
            cityWeatherFragment.showFifteenTrend()
        }

        fun showFifteenList(cityWeatherFragment: CityWeatherFragment) {
            cityWeatherFragment.showFifteenList()
        }

        fun getFifteenDaysAdapter(cityWeatherFragment: CityWeatherFragment): FifteenDaysWeatherAdapter? {
            return cityWeatherFragment.fifteenDaysAdapter
        }

        fun showContent(cityWeatherFragment: CityWeatherFragment) {
            cityWeatherFragment.showContent()
        }

        /**
         * The reset functions clear one loaded flag each, so tryFinishRefresh waits again for that
         * section.
         */
        fun resetAqiLoaded(cityWeatherFragment: CityWeatherFragment) {
            cityWeatherFragment.aqiLoaded = false
        }

        fun resetHourlyLoaded(cityWeatherFragment: CityWeatherFragment) {
            cityWeatherFragment.hourlyLoaded = false
        }

        fun getAdvertBean(): CalculateToolBean.AdvertBean? {
            return advertBean
        }

        fun resetLivingIndexLoaded(cityWeatherFragment: CityWeatherFragment) {
            cityWeatherFragment.livingIndexLoaded = false
        }

        fun resetRealTimeLoaded(cityWeatherFragment: CityWeatherFragment) {
            cityWeatherFragment.realTimeLoaded = false
        }

        fun resetAlertLoaded(cityWeatherFragment: CityWeatherFragment) {
            cityWeatherFragment.alertLoaded = false
        }

        fun getRenderScriptView(cityWeatherFragment: CityWeatherFragment): ImageView? {
            return cityWeatherFragment.renderScriptView
        }

        fun getCityIndex(cityWeatherFragment: CityWeatherFragment): Int? {
            return cityWeatherFragment.cityIndex
        }

        fun getCityType(cityWeatherFragment: CityWeatherFragment): String? {
            return cityWeatherFragment.cityType
        }

        fun getCache(cityWeatherFragment: CityWeatherFragment): AqiCache? {
            return cityWeatherFragment.cache
        }

        fun getCityId(cityWeatherFragment: CityWeatherFragment): String? {
            return cityWeatherFragment.cityId
        }


        /**
         * Lets outside code bind a fresh fifteen-day list through the same path as loadData.
         */
        fun updateFifteenDays(cityWeatherFragment: CityWeatherFragment, forecasts: MutableList<FifteenDaysBean.FifteenForecast>?) {
            cityWeatherFragment.bindFifteenDays(forecasts)
        }

        /**
         * Opens a dialog for the alert at this position in the adapter's data. Nothing happens if
         * the adapter, its data or that entry is null.
         */
        fun showAlertDetail(cityWeatherFragment: CityWeatherFragment, position: Int) {
            val alertAdapter = cityWeatherFragment.alertAdapter ?: return
            val alerts = alertAdapter.getData() ?: return
            val bean = alerts.get(position)
            if (bean == null) {
                return
            }

            val dialog = WeatherAlertDialog.newInstance(bean.name, bean.level, bean.content)
            dialog.show(cityWeatherFragment.activity!!.supportFragmentManager, "alert")
        }

        /**
         * Starts every network request for the page at once. The requests are independent, so
         * results arrive in any order through the presenters' callbacks and the zip observer. Each
         * presenter block runs only when the presenter and its model exist.
         */
        fun requestAllData(fragment: CityWeatherFragment) {
            val alertPresenter = fragment.alertPresenter
            if (alertPresenter != null) {
                val longitude = fragment.longitude
                val latitude = fragment.latitude
                // Each request pairs a presenter's RequestCallback with CommonParams built from
                // the same coordinates and that request's own key string.
                if (alertPresenter.model != null) {
                    val context = alertPresenter.context
                    val subscriber = Subscriber(alertPresenter.context,
                            AlertPresenter.RequestCallback(alertPresenter, longitude, latitude, "d01246ac6284b5a591f875173e9e2a18"))
                    val params = CommonParams.create(longitude, latitude, "d01246ac6284b5a591f875173e9e2a18")
                    val apiService = RetrofitUtil.createApiService("http://aliv1.data.moji.com/", ApiService::class.java)
                    RetrofitUtil.request(context, apiService.getAlertData(ApiHeaders.create(), params), subscriber)
                }
            }

            val realTimePresenter = fragment.realTimePresenter
            if (realTimePresenter != null) {
                val longitude = fragment.longitude
                val latitude = fragment.latitude
                if (realTimePresenter.model != null) {
                    val context = realTimePresenter.context
                    val subscriber = Subscriber(realTimePresenter.context,
                            RealTimePresenter.RequestCallback(realTimePresenter, longitude, latitude, "ff826c205f8f4a59701e64e9e64e01c4"))
                    val params = CommonParams.create(longitude, latitude, "ff826c205f8f4a59701e64e9e64e01c4")
                    val apiService = RetrofitUtil.createApiService("http://aliv8.data.moji.com/", ApiService::class.java)
                    RetrofitUtil.request(context, apiService.getRealTimeData(ApiHeaders.create(), params), subscriber)
                }
            }

            val livingIndexPresenter = fragment.livingIndexPresenter
            if (livingIndexPresenter != null) {
                val longitude = fragment.longitude
                val latitude = fragment.latitude
                if (livingIndexPresenter.model != null) {
                    val context = livingIndexPresenter.context
                    val subscriber = Subscriber(livingIndexPresenter.context,
                            LivingIndexPresenter.RequestCallback(livingIndexPresenter, longitude, latitude, "42b0c7e2e8d00d6e80d92797fe5360fd"))
                    val params = CommonParams.create(longitude, latitude, "42b0c7e2e8d00d6e80d92797fe5360fd")
                    val apiService = RetrofitUtil.createApiService("http://aliv8.data.moji.com/", ApiService::class.java)
                    RetrofitUtil.request(context, apiService.getLivingIndexData(ApiHeaders.create(), params), subscriber)
                }
            }

            val aqiPresenter = fragment.aqiPresenter
            if (aqiPresenter != null) {
                val longitude = fragment.longitude
                val latitude = fragment.latitude
                if (aqiPresenter.model != null) {
                    val context = aqiPresenter.context
                    val subscriber = Subscriber(aqiPresenter.context,
                            AqiPresenter.RequestCallback(aqiPresenter, longitude, latitude, "6e9a127c311094245fc1b2aa6d0a54fd"))
                    val params = CommonParams.create(longitude, latitude, "6e9a127c311094245fc1b2aa6d0a54fd")
                    val apiService = RetrofitUtil.createApiService("http://aliv1.data.moji.com/", ApiService::class.java)
                    RetrofitUtil.request(context, apiService.getAqiData(ApiHeaders.create(), params), subscriber)
                }
            }

            val hourlyPresenter = fragment.hourlyPresenter
            if (hourlyPresenter != null) {
                val longitude = fragment.longitude
                val latitude = fragment.latitude
                if (hourlyPresenter.model != null) {
                    val context = hourlyPresenter.context
                    val subscriber = Subscriber(hourlyPresenter.context,
                            HourlyPresenter.RequestCallback(hourlyPresenter, longitude, latitude, "1b89050d9f64191d494c806f78e8ea36"))
                    val params = CommonParams.create(longitude, latitude, "1b89050d9f64191d494c806f78e8ea36")
                    val apiService = RetrofitUtil.createApiService("http://aliv8.data.moji.com/", ApiService::class.java)
                    RetrofitUtil.request(context, apiService.getHourlyData(ApiHeaders.create(), params), subscriber)
                }
            }

            // minute-level weather is only requested for the located city
            val cityIndex = fragment.cityIndex
            // The consumer receives the result on the main thread. The path takes the coordinates
            // joined by a comma.
            if (cityIndex != null && cityIndex == 0 && fragment.cityType == "location") {
                RetrofitUtil.createApiService("https://api.caiyunapp.com/v2.5/", ApiService::class.java)
                        .getCaiyunMinWeather(fragment.longitude + "," + fragment.latitude)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MinWeatherConsumer(fragment))
            }

            val longitude = fragment.longitude
            val latitude = fragment.latitude
            try {
                // The fifteen-day and AQI-forecast streams use onErrorReturn to turn an error into
                // a value, so a failure in one still lets the zip emit.
                val fifteenDays = if (fragment.apiRepository != null) {
                    RetrofitUtil.createApiService("http://aliv8.data.moji.com/", ApiService::class.java)?.let {
                        it.getFifteenDaysData(ApiHeaders.create(), CommonParams.create(longitude, latitude, "7538f7246218bdbf795b329ab09cc524"))
                                .flatMap(ApiRepository.FifteenDaysMapper)
                                .onErrorReturn(ApiRepository.FifteenDaysErrorHandler)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                } else {
                    null
                }
                val aqiForecast = if (fragment.apiRepository != null) {
                    RetrofitUtil.createApiService("http://aliv8.data.moji.com/", ApiService::class.java)?.let {
                        it.getAqiForecastData(ApiHeaders.create(), CommonParams.create(longitude, latitude, "17dbf48dff33b6228f3199dce7b9a6d6"))
                                .flatMap(ApiRepository.AqiForecastMapper)
                                .onErrorReturn(ApiRepository.AqiForecastErrorHandler)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                } else {
                    null
                }
                // zip emits a single pair once both sources have produced an item, and
                // FinishObserver receives it on the main thread. Exceptions raised while
                // assembling are caught and printed below.
                Observable.zip(fifteenDays, aqiForecast,
                        BiFunction<Any, Any, Pair<Any, Any>> { fifteenDaysData, aqiForecastData -> Pair(fifteenDaysData, aqiForecastData) })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FinishObserver(fragment))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The almanac is requested for today's date in yyyyMMdd form; the result arrives
            // through onAlmanacLoaded.
            fragment.yiJiPresenter?.requestYiJi(DateUtils.format("yyyyMMdd"))

            val calculatePresenter = fragment.calculatePresenter
            if (calculatePresenter != null) {
                if (calculatePresenter.model != null) {
                    val context = calculatePresenter.context
                    val subscriber = Subscriber(calculatePresenter.context, CalculatePresenter.RequestCallback(calculatePresenter))
                    // Built without coordinates, unlike the other requests. The result comes back
                    // through onCalculateLoaded.
                    val params = CommonParams.create()
                    RetrofitUtil.request(context,
                            RetrofitUtil.createApiService("http://www.weather-service.example/", ApiService::class.java).getCalculateTools(params),
                            subscriber)
                }
            }

        }
    }
}
