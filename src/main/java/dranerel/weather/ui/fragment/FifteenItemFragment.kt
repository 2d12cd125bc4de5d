/*
 * Shows one day of a fifteen-day forecast. newInstance stores a WeatherCondition, and initView
 * fills the icon, temperature, AQI, life-index, hourly-trend, lunar and advice views from it; each
 * block is skipped when the condition is null. initView also creates and attaches two presenters
 * and asks YiJiPresenter for the day's yi/ji data, which comes back through onYiJiLoaded and is
 * written out by lazyLoadIfReady. A main-looper Handler runs the delayed refresh runnable, and
 * onDestroyView clears that Handler so nothing pending touches the views after they are gone.
 */
package dranerel.weather.ui.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.graphics.drawable.VectorDrawableCompat
import com.scwang.smartrefresh.layout.a.g
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.c.d
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import dranerel.weather.R
import dranerel.weather.base.BaseSupportFragment
import dranerel.weather.bean.WeatherDetailBean
import dranerel.weather.bean.YiJiBean
import dranerel.weather.helper.AirQualityUtil
import dranerel.weather.helper.WeatherIconMapper
import dranerel.weather.mvp.contract.LifeIndexContract
import dranerel.weather.mvp.contract.YiJiContract
import dranerel.weather.mvp.presenter.LifeIndexPresenter
import dranerel.weather.mvp.presenter.YiJiPresenter
import dranerel.weather.home.HomeFragController
import dranerel.weather.home.tab.HomeTab
import dranerel.weather.util.DateUtils
import dranerel.weather.ui.activity.WebViewActivity
import kotlinx.android.synthetic.main.fragment_fifteen_item.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 十五日预报
 */
class FifteenItemFragment : BaseSupportFragment(), LifeIndexContract.LifeIndexView, YiJiContract.YiJiView {
    /**
     * Opens the page only while the fragment is added, so activity!! has a host; a null url does
     * nothing.
     */
    override fun openWebPage(url: String?) {
        if (isAdded && url != null) {
            WebViewActivity.start(activity!!, url, "")
        }
    }

    /**
     * Stores the result even when the fragment is not added; initView calls lazyLoadIfReady again,
     * so stored data still reaches the views.
     */
    override fun onYiJiLoaded(yiJiBean: YiJiBean?) {
        this.yiJiData = yiJiBean
        if (isAdded) {
            lazyLoadIfReady()
        }
    }

    private var lifeIndexPresenter: LifeIndexPresenter? = null
    private var yiJiPresenter: YiJiPresenter? = null
    private var weatherCondition: WeatherDetailBean.WeatherCondition? = null
    private var aqiIcon: VectorDrawableCompat? = null
    private var mainHandler: Handler? = null
    /**
     * Set only by onYiJiLoaded; while it is null, lazyLoadIfReady returns at once.
     */
    private var yiJiData: YiJiBean? = null

    override fun initView() {
        // Bound to the main looper, so the delayed refresh runnable runs on the UI thread.
        mainHandler = Handler(Looper.getMainLooper())
        aqiIcon = VectorDrawableCompat.create(resources, R.drawable.ic_icon_air, activity!!.theme)
        lifeIndexPresenter = LifeIndexPresenter(activity!!).also { it.attachView(this) }
        yiJiPresenter = YiJiPresenter(activity!!).also { it.attachView(this) }

        // Any exception, such as a host that is not a HomeFragController, is caught and ignored,
        // so the tap then does nothing.
        fifteen_item_aqi_layout?.setOnClickListener {
            try {
                val activity = supportActivity as HomeFragController
                HomeFragController.TabSwitcher.switchTo(activity, HomeTab.TAB_TYPE_AQI)
            } catch (e: Exception) {
            }
        }

        fifteen_item_life_more_view?.setOnClickListener {
            lifeIndexPresenter?.showMore()
        }

        // Requests yi/ji for the forecast day as yyyyMMdd; with no weatherCondition the time falls
        // back to 0, the epoch in the default time zone.
        if (yiJiData == null) {
            val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = weatherCondition?.time ?: 0
            yiJiPresenter?.loadByDate(format.format(calendar.time))
        }

        val secondFloorHeaderView =
            ClassicsHeader(activity).apply { setPrimaryColors(Color.TRANSPARENT, Color.WHITE) }
        fifteen_item_weather_refresh_layout?.apply {
            a()
            a(secondFloorHeaderView as g)
            // RefreshListener posts a runnable that calls e() on this layout 2000 ms after the
            // listener's a method is invoked.
            a(RefreshListener())
        }

        weatherCondition?.let {
            fifteen_item_weather_icon?.setImageResource(WeatherIconMapper.getIconRes(it.conditionIdDay))
            fifteen_item_weather_condition?.text = it.conditionDay
            // The night temperature comes first: tempNight 12 and tempDay 20 give "12~20°".
            fifteen_item_weather_temperature?.text = "${it.tempNight}~${it.tempDay}°"
        }

        weatherCondition?.let { wc ->
            aqiIcon?.let {
                // The same drawable instance is retinted with the AQI colour; if aqiIcon is null,
                // the image view is left untouched.
                it.setTint(AirQualityUtil.getColor(wc.aqi))
                fifteen_item_aqi_image?.setImageDrawable(it)
            }
            fifteen_item_aqi_level?.text = wc.aqi.toString()
            fifteen_item_aqi_desc?.text =
                    AirQualityUtil.getDescription(wc.aqi)
        }

        weatherCondition?.let {
            fifteen_item_life_index_wind_name.text = it.windDirDay
            val windLevel = "${it.windLevelDay}级"
            fifteen_item_life_index_wind_level?.text =
                    windLevel
            fifteen_item_life_index_humidity_value?.text =
                    it.humidity
            fifteen_item_life_index_pressure_value?.text =
                    it.pressure
            fifteen_item_life_index_ultraviolet_value?.text =
                    it.ultraviolet?.desc
            // One Calendar is reused for both sunrise and sunset, and the millisecond values are
            // shown as 24-hour HH:mm in the device time zone.
            val format = SimpleDateFormat("HH:mm", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.sunrise
            val sunrise = format.format(calendar.time)
            calendar.timeInMillis = it.sunset
            val sunset = format.format(calendar.time)
            fifteen_item_life_index_sunrise_value?.text =
                    sunrise
            fifteen_item_life_index_sunset_value?.text =
                    sunset
        }

        weatherCondition?.let {
            fifteen_item_hourly_weather_trend?.setWeatherData(
                it.hourWeatherCondition)
        }

        weatherCondition?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.time
            // An offset of 0, 1 or 2 picks a fixed today, tomorrow or day-after title; any other
            // value, including a negative one, uses the month-day form such as 3月5日.
            val day = DateUtils.getDayOffset(System.currentTimeMillis(), it.time)
            val formatMonAndDay = SimpleDateFormat("M月d日", Locale.getDefault()).format(calendar.time)
            val date = when (day) {
                0 -> "今天小时天气"
                1 -> "明天小时天气"
                2 -> "后天小时天气"
                else -> "${formatMonAndDay}小时天气"
            }
            fifteen_item_hourly_weather_title?.text = date

            val lunar = DateUtils.formatLunar(calendar)
            fifteen_item_life_lunar_text_view?.text =
                    lunar

            // Runs here as well as in onYiJiLoaded, so yi/ji data that arrived before the views
            // were filled still gets shown; it is reached only when weatherCondition is non-null.
            lazyLoadIfReady()

            // Dressing values 4 and 5 get the normal icon; anything outside that range, such as 3
            // or 6, gets the tip icon.
            it.dressing?.let {
                // 穿衣建议图标
                if (4 > it.value || 5 < it.value) {
                    fifteen_item_life_dressing_iv.setImageResource(R.mipmap.icon_chuan_yi_tip)
                } else {
                    fifteen_item_life_dressing_iv.setImageResource(R.mipmap.icon_chuan_yi_normal)
                }
            }

            // An ultraviolet value below 4 shows the normal icon; 4 and above shows the tip icon.
            it.ultraviolet?.let {
                // 紫外线图标
                if (4 > it.value) {
                    fifteen_item_life_ultraviolet_iv.setImageResource(R.mipmap.icon_ultraviolet_normal)
                } else {
                    fifteen_item_life_ultraviolet_iv.setImageResource(R.mipmap.icon_ultraviolet_tip)
                }
            }

            // Cold risk and car washing share one threshold: below 3 shows the normal icon, and 3
            // or more shows the tip icon.
            it.coldRisk?.let {
                // 感冒指数
                if (3 > it.value) {
                    fifteen_item_life_coldrisk_iv.setImageResource(R.mipmap.icon_gan_mao_normal)
                } else {
                    fifteen_item_life_coldrisk_iv.setImageResource(R.mipmap.icon_gan_mao_tip)
                }
            }
            it.carWashing?.let {
                // 洗车指数
                if (3 > it.value) {
                    fifteen_item_life_carwashing_iv.setImageResource(R.mipmap.icon_xi_che_normal)
                } else {
                    fifteen_item_life_carwashing_iv.setImageResource(R.mipmap.icon_xi_che_tip)
                }
            }

            fifteen_item_life_dressing_tv?.text = it.dressing?.desc
            fifteen_item_life_ultraviolet_tv?.text =
                    "紫外线${it.ultraviolet?.desc}"
            fifteen_item_life_coldrisk_tv?.text = it.coldRisk?.desc
            fifteen_item_life_carwashing_tv?.text = it.carWashing?.desc
        }
    }

    /**
     * Appends every entry with a trailing space, so ["a","b"] becomes "a b "; a null or empty list
     * leaves that view's text as it was.
     */
    private fun lazyLoadIfReady() {
        //宜
        val yiJiYiData = yiJiData ?: return

        val yiData = yiJiYiData.yi
        if (yiData != null && yiData.isNotEmpty()) {
            var yi = ""
            for (index in 0 until yiData.size) {
                yi += "${yiData[index]} "
            }
            fifteen_item_life_lunar_yi_view?.text = yi
        }

        // 忌
        val jiData = yiJiYiData.ji
        if (jiData != null && jiData.isNotEmpty()) {
            var ji = ""
            for (index in 0 until jiData.size) {
                ji += "${jiData[index]} "
            }
            fifteen_item_life_lunar_ji_view?.text = ji
        }
    }

    /**
     * Handed to the refresh layout in initView; each call to its a method creates a new
     * FinishRefreshRunnable and posts it 2000 ms later.
     */
    private inner class RefreshListener : d {
        override fun a(refreshLayout: j) {
            val finish = FinishRefreshRunnable()
            mainHandler?.postDelayed(finish, 2000)
        }

        private inner class FinishRefreshRunnable : Runnable {
            override fun run() {
                try {
                    // Runs after a delay, so the layout reference is null-checked, and any
                    // exception is printed rather than thrown.
                    fifteen_item_weather_refresh_layout?.e()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending FinishRefreshRunnable so that none runs against destroyed views.
        mainHandler?.removeCallbacksAndMessages(null)
    }

    override fun loadData() {

    }

    companion object {
        /**
         * weatherCondition is assigned straight to the field rather than put in the arguments, and
         * it must be set before initView runs, because every view block reads it.
         */
        fun newInstance(weatherCondition: WeatherDetailBean.WeatherCondition?): FifteenItemFragment {
            val fragment = FifteenItemFragment()
            fragment.weatherCondition = weatherCondition
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fifteen_item
    }

    override fun onResumeRefresh() {

    }
}
