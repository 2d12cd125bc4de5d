/*
 * Lists the upcoming days that are not clear for the selected city, read from cached weather.
 * initView sets up the RecyclerView with a RainWeatherAdapter and a thin divider. loadData
 * resolves the city, sets the title and location icon, then hands the filtered days to that
 * adapter. Because loadData writes through the adapter field, it depends on initView having run
 * first. If a city or its cached weather is missing, loadData shows a toast and leaves the list
 * untouched.
 */
package com.zalnevan.weather.home.module.forty

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.util.CityUtils
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.ActivityRainWeatherBinding
import com.zalnevan.weather.home.module.forty.adapter.RainWeatherAdapter
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.app.KiiBaseActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dranerel.weather.R
import app.telledex.SavedLocationUtils
import app.log.AppUtils
import app.weather.cache.WeatherRepository
import java.util.Calendar

class RainSnowActivity : KiiBaseActivity<ActivityRainWeatherBinding>() {
    /**
     * Stays null until initView runs; loadData uses a safe call, so if it runs earlier the items
     * are silently dropped.
     */
    var adapter: RainWeatherAdapter? = null

    override fun initView() {
        adapter = RainWeatherAdapter(this, mutableListOf<RainWeatherAdapter.RainWeatherBean>())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.run {
            addItemDecoration(
                HorizontalDividerItemDecoration(HorizontalDividerItemDecoration.Builder(this@RainSnowActivity).apply {
                    colorResId(R.color.gray_background_color)
                    // The divider height is 0.5 dp converted to pixels and truncated, so 1.5 px
                    // becomes 1 px and anything under 1 px becomes 0.
                    size(DisplayUtils.dpToPx(0.5F).toInt())
                })
            )
        }
        binding.recyclerView.adapter = adapter

        // Tapping the back area closes this page through RainSnowLaunchListener.
        binding.backLayout.setOnClickListener(RainSnowLaunchListener())
    }

    override fun loadData() {
        var city = CityUtils.getSelectedCity()
        if (city == null) {
            AppHelpers.showToast("暂无数据")
            return
        }
        // For a located city with a saved location, the saved city replaces the selected one; the
        // result is nullable, hence city?.cityId and the second null check.
        if (city.isLocated && SavedLocationUtils.loadSavedLocation() != null) {
            city = SavedLocationUtils.getSavedCity()
        }
        val weather = WeatherRepository.getCachedWeather(city?.cityId)
        if (city == null || weather == null) {
            AppHelpers.showToast("暂无数据")
            return
        }

        binding.locationIcon.visibility = if (city.isLocated) View.VISIBLE else View.GONE
        // Title rule: a located city shows the saved location text when it is non-empty; otherwise
        // it shows the short name plus road info if there is any. A city that is not located shows
        // only its short name. Example: located, empty saved text, shortName "A" and roadInfo "B"
        // gives "A B".
        var locationText = SavedLocationUtils.getSavedLocationText()
        locationText = if (city.isLocated) {
            if (locationText.isNullOrEmpty()) {
                val roadInfo = city.roadInfo
                if (roadInfo.isNullOrEmpty()) {
                    "${city.shortName}"
                } else {
                    "${city.shortName} ${city.roadInfo}"
                }
            } else locationText
        } else {
            "${city.shortName}"
        }
        binding.titleView.text = locationText ?: ""
        val rainWeatherBeans = mutableListOf<RainWeatherAdapter.RainWeatherBean>()
        val today = Calendar.getInstance()
        // Keeps a day only when AppUtils.daysBetween from now to the day's time is zero or more
        // and the day is not clear.
        weather.daily?.forEach {
            if (AppUtils.daysBetween(today.timeInMillis, it.time) >= 0 && !it.isClear) {
                val bean = RainWeatherAdapter.RainWeatherBean()
                bean.time = it.time
                bean.conditionId = it.conditionIdDay
                bean.weatherCond = it.conditionText
                bean.temp = DailyWeather.formatTemperatureWithDefaults(it, null, 3)
                rainWeatherBeans.add(bean)
            }
        }
        // The extra days are appended after the daily ones with no de-duplication, so a day
        // present in both lists shows twice.
        weather.dailyExtra?.forEach {
            if (AppUtils.daysBetween(today.timeInMillis, it.time) >= 0 && !it.isClear) {
                val bean = RainWeatherAdapter.RainWeatherBean()
                bean.time = it.time
                bean.conditionId = it.conditionIdDay
                bean.weatherCond = it.conditionText
                bean.temp = DailyWeather.formatTemperatureWithDefaults(it, null, 3)
                rainWeatherBeans.add(bean)
            }
        }
        // The whole list is passed on even when it is empty, so the page then shows no rows.
        adapter?.setItems(rainWeatherBeans)
    }

    override fun getStatusBarTarget(): View = binding.statusView

    override fun isStatusBarLight(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityRainWeatherBinding = ActivityRainWeatherBinding.inflate(inflater)

}
