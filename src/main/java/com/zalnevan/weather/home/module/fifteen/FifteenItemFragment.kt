/*
 * Renders one day of a fifteen-day forecast page: the day's icon, condition, temperature range,
 * AQI, wind, humidity, pressure, UV, sunrise and sunset, an hourly trend chart, a lunar date line
 * and four life-index tiles. initView reads the weatherInfo and almanacInfo fields as they are
 * when it runs, and fills every view in one pass, mostly from the day's dailyWeather. The almanac
 * may arrive later. When almanacInfo is null, initView starts AlmanacLoader with this fragment as
 * listener, and onAlmanacLoaded stores the result and repaints the yi and ji lines through
 * showAlmanac. Two click handlers switch to the AQI tab or open the almanac's action, and
 * checkAdContainer hides the ad slot on install or upgrade days.
 */
package com.zalnevan.weather.home.module.fifteen

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.navigation.TabNavigator
import com.zalnevan.weather.R
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.common.lunar.LunarConverter
import app.log.AppUtils
import com.zalnevan.weather.common.widget.HourlyTrendView
import com.zalnevan.weather.data.almanac.AlmanacLoader
import com.zalnevan.weather.data.almanac.model.AlmanacResult.AlmanacInfo
import com.zalnevan.weather.data.weather.utils.AqiUtils
import com.zalnevan.weather.data.weather.utils.LifeIndexIconUtils
import com.zalnevan.weather.data.weather.utils.WeatherIconUtils
import com.zalnevan.weather.home.HomeFragController
import com.zalnevan.weather.home.module.fifteen.controller.FifteenController
import com.zalnevan.weather.home.module.fifteen.model.FifteenDayItem
import com.zalnevan.weather.home.tab.HomeTabType
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import core.ListUtils
import com.dordenia.common.app.KiiBaseFragment
import app.prefs.AppPreferences
import com.dordenia.common.utils.NetworkUtils
import app.ui.AppHelpers
import app.report.ArrayUtils as ValueUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements the almanac listener so that AlmanacLoader can hand its result back to
 * onAlmanacLoaded on this same fragment.
 */
class FifteenItemFragment : KiiBaseFragment(), AlmanacLoader.OnAlmanacLoadedListener {

    /**
     * Source of all day data; when it or its dailyWeather is null, each block guarded by a let
     * below is skipped and those views keep their layout defaults.
     */
    var weatherInfo: FifteenDayItem? = null
    /**
     * Set either before initView or by onAlmanacLoaded; while it is null, initView requests it,
     * showAlmanac does nothing and the life-more tap is a no-op.
     */
    var almanacInfo: AlmanacInfo? = null
    var controller: FifteenController? = null
    var lastState: Int = -1

    override fun getLayoutId(): Int {
        return dranerel.weather.R.layout.fragment_fifteen_item
    }

    override fun initView(view: View) {
        val dailyWeather = weatherInfo?.dailyWeather

        getView()?.findViewById<LinearLayout>(R.id.fifteen_item_aqi_layout)?.apply {
            setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    try {
                        // The cast fails when the host activity is not a HomeFragController; the
                        // exception is swallowed and printed only when DEBUG is on, so the tap
                        // then does nothing.
                        val controller = activity as HomeFragController
                        TabNavigator.switchTo(controller, HomeTabType.TAB_TYPE_AQI)
                    } catch (e: Throwable) {
                        if (ListUtils.DEBUG) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }

        getView()?.findViewById<TextView>(R.id.fifteen_item_life_more_view)?.apply {
            setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    try {
                        // An offline tap shows a toast and returns before the almanac action; a
                        // detached fragment makes context!! throw, which the catch below absorbs.
                        if (!NetworkUtils.isNetworkAvailable(this@FifteenItemFragment.context!!)) {
                            AppHelpers.showToast("请连接网络")
                            return
                        }
                        this@FifteenItemFragment.almanacInfo?.apply {
                            this.action?.open(this@FifteenItemFragment.context)
                        }
                    } catch (e: Throwable) {
                        if (ListUtils.DEBUG) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }

        // Only an absent almanac is requested; the key is the day's timestamp, or 0 when there is
        // no daily data, and the answer arrives in onAlmanacLoaded.
        if (almanacInfo == null) {
            val loadId = dailyWeather?.timeMillis() ?: 0L
            AlmanacLoader.load(loadId, this)
        }

        val headerView = ClassicsHeader(activity)
        headerView.setPrimaryColors(Color.TRANSPARENT, Color.WHITE)
        // Each of the three lookups below finds the same refresh layout again; if it is absent,
        // every step is skipped without error.
        getView()?.findViewById<SmartRefreshLayout>(R.id.fifteen_item_weather_refresh_layout)?.apply {
            this.r0 = 0.5f
        }
        getView()?.findViewById<SmartRefreshLayout>(R.id.fifteen_item_weather_refresh_layout)?.apply {
            this.setRefreshHeader(headerView)
        }
        getView()?.findViewById<SmartRefreshLayout>(R.id.fifteen_item_weather_refresh_layout)?.apply {
            this.b0 = RefreshListener(this@FifteenItemFragment)
        }

        dailyWeather?.let {
            val nowTimeMillis = System.currentTimeMillis()
            val isSameDay = AppUtils.isSameDay(nowTimeMillis, it.timeMillis())
            // Only today's icon follows the clock; any other day always shows the daytime variant,
            // so tomorrow viewed at 23:00 still gets a day icon.
            var isDaytime = true
            if (isSameDay) {
                isDaytime = AppUtils.isDaytime()
            }

            getView()?.findViewById<ImageView>(R.id.fifteen_item_weather_icon)?.apply {
                this.setImageResource(
                    WeatherIconUtils.iconFor(
                        it.conditionIdDay,
                        true,
                        false,
                        isDaytime
                    )
                )
            }
            getView()?.findViewById<TextView>(R.id.fifteen_item_weather_condition)?.apply {
                this.text = it.conditionText()
            }

            // The night value is written first, so tempNight 12 and tempDay 20 give "12~20°".
            val temperatureText = "${it.tempNight}~${it.tempDay}°"
            getView()?.findViewById<TextView>(R.id.fifteen_item_weather_temperature)?.apply {
                this.text = temperatureText
            }
        }

        dailyWeather?.let {
            // An aqi that yields a negative number, such as the -1 default passed here, leaves all
            // three AQI views as they were; 0 and above tints the icon, shows the raw aqi and adds
            // its level text.
            val aqiValue = ValueUtils.toInt(it.aqi, -1)
            if (aqiValue >= 0) {
                getView()?.findViewById<ImageView>(R.id.fifteen_item_aqi_image)?.apply {
                    setColorFilter(AqiUtils.colorFor(aqiValue))
                }
                getView()?.findViewById<TextView>(R.id.fifteen_item_aqi_level)?.apply {
                    text = it.aqi.toString()
                }
                getView()?.findViewById<TextView>(R.id.fifteen_item_aqi_desc)?.apply {
                    text = AqiUtils.levelText(aqiValue, false)
                }
            }
        }

        dailyWeather?.let {
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_index_wind_name)!!
                .apply {
                    text = it.windDirDay
                }
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_index_wind_level)
                ?.apply {
                    text = it.windLevelDayDesc
                }
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_index_humidity_value)
                ?.apply {
                    text = it.humidity
                }
            // The raw pressure is divided by 100 and then truncated, so a raw 101325 becomes
            // 1013.25 and is shown as "1013 hPa".
            val pressureActualValue = ValueUtils.toDouble(it.pressure).div(100)
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_index_pressure_value)
                ?.apply {
                    text = "${pressureActualValue.toInt()} hPa"
                }

            // The UV value is the status of the first life index whose type is 2; with no such
            // entry the text is set to null.
            val uvLifeIndex = it.liveIndexData?.firstOrNull {
                ValueUtils.toInt(it.type) == 2
            }
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_index_ultraviolet_value)
                ?.apply {
                    text = uvLifeIndex?.status
                }

            val format = SimpleDateFormat("HH:mm", Locale.getDefault())
            val calendar = Calendar.getInstance()
            // sunrise and sunset are scaled from seconds to milliseconds, so 3600 becomes
            // 3,600,000, and they are formatted as HH:mm in the device's default time zone.
            calendar.timeInMillis = it.sunrise * 1000L
            val sunRiseText = format.format(calendar.time)
            calendar.timeInMillis = it.sunset * 1000L
            val sunDownText = format.format(calendar.time)
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_index_sunrise_value)
                ?.apply {
                    text = sunRiseText
                }
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_index_sunset_value)
                ?.apply {
                    text = sunDownText
                }
        }

        // The hourly chart takes its list from weatherInfo itself, so it is filled even when
        // dailyWeather is null.
        weatherInfo?.apply info@{
            getView()?.findViewById<HourlyTrendView>(R.id.fifteen_item_hourly_weather_trend)
                ?.apply {
                    setWeatherData(this@info.hourlyWeather)
                }
        }

        dailyWeather?.let {
            val calendar = it.toCalendar()
            // biasDays counts days from now to the forecast day; 0, 1 and 2 pick fixed titles for
            // the coming 24 hours, tomorrow and the day after, and any other offset puts the M月d日
            // date in front of the same suffix.
            val biasDays = AppUtils.daysBetween(System.currentTimeMillis(), calendar.timeInMillis)
            val simpleDateFormat = SimpleDateFormat("M月d日", Locale.getDefault())
            val date = simpleDateFormat.format(calendar.time)

            val title = when (biasDays) {
                0L -> "未来24小时天气"
                1L -> "明天24小时天气"
                2L -> "后天24小时天气"
                else -> date + "24小时天气"
            }

            getView()?.findViewById<TextView>(R.id.fifteen_item_hourly_weather_title)
                ?.apply {
                    text = title
                }

            // The lunar text comes from the same calendar as the title, so both lines describe the
            // same day.
            val convert =
                LunarConverter.convert(calendar).displayText()

            getView()?.findViewById<TextView>(R.id.fifteen_item_life_lunar_text_view)
                ?.apply {
                    text = convert
                }

            // Renders the almanac if it is already held; otherwise onAlmanacLoaded does it later,
            // so the yi and ji lines are filled whichever arrives first.
            showAlmanac()

            // Each life-index tile uses the first entry whose type converts to its code: 1
            // dressing, 2 ultraviolet, 6 cold risk, 10 car washing; a missing entry passes null to
            // LifeIndexIconUtils and sets the title text to null.
            val dressingIndex = it.liveIndexData?.firstOrNull({
                ValueUtils.toInt(it.type) == 1
            })
            getView()?.findViewById<ImageView>(R.id.fifteen_item_life_dressing_iv)?.apply {
                this.setImageResource(LifeIndexIconUtils.iconFor(dressingIndex))
            }
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_dressing_tv)?.apply {
                this.text = dressingIndex?.title
            }

            val ultravioletIndex = it.liveIndexData?.firstOrNull({
                ValueUtils.toInt(it.type) == 2
            })
            getView()?.findViewById<ImageView>(R.id.fifteen_item_life_ultraviolet_iv)?.apply {
                this.setImageResource(LifeIndexIconUtils.iconFor(ultravioletIndex))
            }
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_ultraviolet_tv)?.apply {
                this.text = ultravioletIndex?.title
            }

            val coldRiskIndex = it.liveIndexData?.firstOrNull({
                ValueUtils.toInt(it.type) == 6
            })
            getView()?.findViewById<ImageView>(R.id.fifteen_item_life_coldrisk_iv)?.apply {
                this.setImageResource(LifeIndexIconUtils.iconFor(coldRiskIndex))
            }
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_coldrisk_tv)?.apply {
                this.text = coldRiskIndex?.title
            }

            val carWashingIndex = it.liveIndexData?.firstOrNull({
                ValueUtils.toInt(it.type) == 10
            })
            getView()?.findViewById<ImageView>(R.id.fifteen_item_life_carwashing_iv)?.apply {
                this.setImageResource(LifeIndexIconUtils.iconFor(carWashingIndex))
            }
            getView()?.findViewById<TextView>(R.id.fifteen_item_life_carwashing_tv)?.apply {
                this.text = carWashingIndex?.title
            }
        }
    }

    // Hides the ad container on the day the app was installed or upgraded.
    override fun checkAdContainer() {
        val adContainer = getView()?.findViewById<FrameLayout>(R.id.adContainer)
        // Only a container that is currently visible is hidden by this check. When the view is
        // gone, the lookup below yields null and nothing changes.
        if ((adContainer != null && adContainer.visibility == View.VISIBLE)
            && AppUtils.isSameDay(
                AppPreferences.getLong("new_or_upgrade_set_time_key", 0L),
                System.currentTimeMillis()
            )
        ) {
            getView()?.findViewById<FrameLayout>(R.id.adContainer)?.apply {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * Joins each yi and ji entry with a trailing space, so ["a","b"] becomes "a b "; a null or
     * empty list leaves that view's current text unchanged.
     */
    fun showAlmanac() {
        almanacInfo?.also {
            if (!it.yi.isNullOrEmpty()) {
                var text = ""
                for (yi in it.yi!!) {
                    text += "$yi "
                }
                getView()?.findViewById<TextView>(R.id.fifteen_item_life_lunar_yi_view)
                    ?.apply {
                        this.text = text
                    }
            }
            if (!it.ji.isNullOrEmpty()) {
                var text = ""
                for (yi in it.ji!!) {
                    text += "$yi "
                }
                getView()?.findViewById<TextView>(R.id.fifteen_item_life_lunar_ji_view)
                    ?.apply {
                        this.text = text
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null result is ignored and keeps any almanac already held, while loadId is not compared,
     * so any non-null delivery replaces almanacInfo. The isAdded check skips the repaint on a
     * detached fragment, but the data is still stored, so a later initView skips the load.
     */
    override fun onAlmanacLoaded(loadId: Int, dataInfo: AlmanacInfo?) {
        dataInfo?.also {
            this.almanacInfo = it
            if (isAdded) {
                showAlmanac()
            }
        }
    }
}
