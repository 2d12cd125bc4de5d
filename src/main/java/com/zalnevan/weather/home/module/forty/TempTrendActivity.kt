/*
 * Lists the upcoming days whose temperature moves in the direction given by the forecast tips. It
 * reuses the rain page's binding and RainWeatherAdapter. initView builds the list, and loadData
 * resolves the city, sets the title and location icon, then filters the cached days. loadData
 * needs the adapter that initView creates. A missing city or missing cached weather only shows a
 * toast.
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

class TempTrendActivity : KiiBaseActivity<ActivityRainWeatherBinding>() {
    /**
     * Stays null until initView runs; loadData's safe call drops the items if it runs earlier.
     */
    var adapter: RainWeatherAdapter? = null

    override fun initView() {
        adapter = RainWeatherAdapter(this, mutableListOf<RainWeatherAdapter.RainWeatherBean>())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.run {
            addItemDecoration(
                HorizontalDividerItemDecoration(HorizontalDividerItemDecoration.Builder(this@TempTrendActivity).apply {
                    colorResId(R.color.gray_background_color)
                    // 0.5 dp converted to pixels is truncated to an Int, so 1.5 px gives a 1 px
                    // divider.
                    size(DisplayUtils.dpToPx(0.5F).toInt())
                })
            )
        }
        binding.recyclerView.adapter = adapter

        // The back area closes this page through TempTrendLaunchListener.
        binding.backLayout.setOnClickListener(TempTrendLaunchListener())
    }

    override fun loadData() {
        var city = CityUtils.getSelectedCity()
        if (city == null) {
            AppHelpers.showToast("暂无数据")
            return
        }
        // A located city with a saved location is swapped for the saved city, which can be null;
        // the check below handles that.
        if (city.isLocated && SavedLocationUtils.loadSavedLocation() != null) {
            city = SavedLocationUtils.getSavedCity()
        }
        val weather = WeatherRepository.getCachedWeather(city?.cityId)
        if (city == null || weather == null) {
            AppHelpers.showToast("暂无数据")
            return
        }

        binding.locationIcon.visibility = if (city.isLocated) View.VISIBLE else View.GONE
        // A located city shows the saved text, or otherwise its short name plus any road info; any
        // other city shows only its short name.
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
        // tempFlag picks the filter: 1 keeps rising days, -1 keeps falling days, and any other
        // value keeps nothing.
        var tempFlag = 0
        // When both day lists are null, this block is skipped and an empty list reaches the
        // adapter.
        if (weather.daily != null || weather.dailyExtra != null) {
            // If the tips or their temperature part are missing, the flag falls back to 0, so the
            // list comes out empty.
            tempFlag = weather.dailyTips?.dailyTipsTemp?.tempFlag ?: 0
            weather.daily?.forEach {
                // Days for which daysBetween from now is negative are skipped before the direction
                // test.
                if (AppUtils.daysBetween(today.timeInMillis, it.time) >= 0) {
                    // Example: with tempFlag 1, a day kept by the date test is added only if
                    // isTempRising() is true; isTempFalling() is never checked.
                    if (tempFlag == 1) {
                        if (it.isTempRising()) {
                            val bean = RainWeatherAdapter.RainWeatherBean()
                            bean.time = it.time
                            bean.conditionId = it.conditionIdDay
                            bean.weatherCond = it.conditionText
                            bean.temp = DailyWeather.formatTemperatureWithDefaults(it, null, 3)
                            rainWeatherBeans.add(bean)
                        }
                    } else if (tempFlag == -1) {
                        if (it.isTempFalling()) {
                            val bean = RainWeatherAdapter.RainWeatherBean()
                            bean.time = it.time
                            bean.conditionId = it.conditionIdDay
                            bean.weatherCond = it.conditionText
                            bean.temp = DailyWeather.formatTemperatureWithDefaults(it, null, 3)
                            rainWeatherBeans.add(bean)
                        }
                    }
                }
            }
            // The extra days follow the daily ones under the same rules, with no de-duplication
            // between the two lists.
            weather.dailyExtra?.forEach {
                if (AppUtils.daysBetween(today.timeInMillis, it.time) >= 0) {
                    if (tempFlag == 1) {
                        if (it.isTempRising()) {
                            val bean = RainWeatherAdapter.RainWeatherBean()
                            bean.time = it.time
                            bean.conditionId = it.conditionIdDay
                            bean.weatherCond = it.conditionText
                            bean.temp = DailyWeather.formatTemperatureWithDefaults(it, null, 3)
                            rainWeatherBeans.add(bean)
                        }
                    } else if (tempFlag == -1) {
                        if (it.isTempFalling()) {
                            val bean = RainWeatherAdapter.RainWeatherBean()
                            bean.time = it.time
                            bean.conditionId = it.conditionIdDay
                            bean.weatherCond = it.conditionText
                            bean.temp = DailyWeather.formatTemperatureWithDefaults(it, null, 3)
                            rainWeatherBeans.add(bean)
                        }
                    }
                }
            }
        }

        // The list is set on the adapter even when it is empty.
        adapter?.setItems(rainWeatherBeans)
    }

    override fun getStatusBarTarget(): View = binding.statusView

    override fun isStatusBarLight(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityRainWeatherBinding = ActivityRainWeatherBinding.inflate(inflater)

}
