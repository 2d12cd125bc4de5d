/*
 * Builds the day pages in loadData from the cached forecast, one per day from today on. Each day
 * gets a fragment holding its daily entry and that day's hourly entries, plus a tab with a title
 * and a date. The page-change listener keeps only the visible page's ads running, and
 * onReleaseResources destroys the ads of every page. Fragments get this activity as their
 * controller, and through CityMenuProvider it reports the city and the pager position. The day to
 * open arrives as a time in the intent, with -1 meaning none.
 */
package com.zalnevan.weather.home.module.fifteen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.city.CityMenuProvider
import app.log.AppUtils
import app.telledex.SavedLocationUtils
import app.ui.click.ThrottledClickListener
import app.util.CityUtils
import app.weather.cache.WeatherRepository
import app.ui.AppHelpers
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.database.core.model.DBMenuCity
import com.zalnevan.weather.databinding.ActivityFifteenDaysBinding
import com.zalnevan.weather.home.module.fifteen.adapter.FifteenDaysPageAdapter
import com.zalnevan.weather.home.module.fifteen.bean.TabEntity
import weather.forecast.WeatherForecast
import java.util.Calendar

/**
 * The 15-day detail screen: one tab and one FifteenDailyFragment page per day of the selected
 * city's cached forecast, from today on, opened at the day that was tapped.
 */
class FifteenDaysActivity : KiiBaseActivity<ActivityFifteenDaysBinding>(), CityMenuProvider {

    /**
     * Holds -1 when no day was asked for; the first page then opens.
     */
    private var showPositionTime = -1L
    private var currentCity: DBMenuCity? = null
    private var pageAdapter: FifteenDaysPageAdapter? = null
    private val fragments = ArrayList<FifteenDailyFragment>()
    /**
     * Index of the page whose ads are running; the listener pauses this one before switching.
     */
    private var selectedPosition = 0

    override fun inflateBinding(inflater: LayoutInflater): ActivityFifteenDaysBinding =
        ActivityFifteenDaysBinding.inflate(inflater)

    override fun onParseArguments(bundle: Bundle?) {
        // getLong's default covers a missing extra, and the elvis covers a null bundle.
        showPositionTime = bundle?.getLong(EXTRA_SHOW_POSITION_TIME, -1L) ?: -1L
    }

    override fun initView() {
        pageAdapter = FifteenDaysPageAdapter(supportFragmentManager)
        binding.viewPager.adapter = pageAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Only the page on screen plays its ads.
                fragments.getOrNull(selectedPosition)?.pauseAdvertise()
                selectedPosition = position
                fragments.getOrNull(position)?.resumeAdvertise()
            }
        })
        binding.backIcon.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                finish()
            }
        })
    }

    override fun loadData() {
        var city = CityUtils.getSelectedCity()
        // A located city with a saved location is shown as the saved city, as on the 40-day
        // screens.
        if (city != null && city.isLocated && SavedLocationUtils.loadSavedLocation() != null) {
            city = SavedLocationUtils.getSavedCity()
        }
        // Only cached data is read and nothing is fetched here, so an empty cache ends in the
        // toast.
        val weather = WeatherRepository.getCachedWeather(city?.cityId)
        if (city == null || weather == null) {
            AppHelpers.showToast("暂无数据")
            return
        }
        // Set only once both city and weather exist, so getCurrentCity stays null after the early
        // returns.
        currentCity = city

        binding.locationIcon.visibility = if (city.isLocated) View.VISIBLE else View.GONE
        val locationText = SavedLocationUtils.getSavedLocationText()
        // For a located city, non-empty saved location text wins over the city name; a null
        // shortName shows an empty title.
        binding.titleView.text = if (city.isLocated && !locationText.isNullOrEmpty()) {
            locationText
        } else {
            city.shortName ?: ""
        }

        val now = System.currentTimeMillis()
        // Entries whose daysBetween is below zero are dropped and at most 15 are kept. For
        // example, if the cache gives -1 for its first entry and 0 through 16 for the rest, the -1
        // entry goes and the entries for 0 through 14 remain.
        val days = weather.daily?.filter { AppUtils.daysBetween(now, it.time) >= 0 }?.take(15)
        if (days.isNullOrEmpty()) {
            AppHelpers.showToast("暂无数据")
            return
        }
        val tabs = ArrayList<TabEntity>()
        // Cleared so a repeated loadData does not append to the old pages.
        fragments.clear()
        var showPosition = 0
        for ((index, daily) in days.withIndex()) {
            val forecast = WeatherForecast()
            forecast.daily = daily
            // Each page gets only the hourly entries that fall on its own day. A day without any
            // gets an empty list; no hourly data at all gives null.
            forecast.hourly = weather.hourly?.filter { AppUtils.isSameDay(it.time, daily.time) }?.toMutableList()
            val fragment = FifteenDailyFragment.newInstance(forecast)
            fragment.setFragCtrl(this)
            fragment.setPosition(index)
            fragments.add(fragment)

            val tab = TabEntity()
            // Days 0 and 1 are titled as today and tomorrow; later days use the weekday name.
            tab.tabTitle = when (AppUtils.daysBetween(now, daily.time)) {
                0L -> "今天"
                1L -> "明天"
                else -> AppUtils.weekdayName(daily.calendar.get(Calendar.DAY_OF_WEEK), 2)
            }
            tab.tabSubTitle = AppUtils.formatDate(daily.time, "MM/dd")
            tabs.add(tab)

            // With no match the pager stays on page 0; if several entries fall on the requested
            // day, the last one wins.
            if (showPositionTime >= 0 && AppUtils.isSameDay(daily.time, showPositionTime)) {
                showPosition = index
            }
        }
        pageAdapter?.setFragments(fragments)
        binding.tabLayout.setTabData(tabs)
        // Updated together with currentItem so the listener's record of the running page matches
        // the pager.
        selectedPosition = showPosition
        binding.viewPager.currentItem = showPosition
        // Tabs are built after the pager, so the selection is applied to the strip once it is laid
        // out.
        binding.tabLayout.post { binding.tabLayout.onPageSelected(showPosition) }
    }

    override fun onReleaseResources() {
        for (fragment in fragments) {
            // Every page built, whether on screen or not, has its ads destroyed.
            fragment.destroyAdvertise()
        }
    }

    /**
     * This and getCurrentCity answer CityMenuProvider for the fragments that received this
     * activity through setFragCtrl.
     */
    override fun getCurrentPosition(): Int = binding.viewPager.currentItem

    override fun getCurrentCity(): DBMenuCity? = currentCity

    override fun getStatusBarTarget(): View = binding.statusView

    companion object {
        private const val EXTRA_SHOW_POSITION_TIME = "extra_set_show_position_time"

        /**
         * Opens the screen at the day that holds timeMillis; with a null context nothing is
         * started.
         */
        @JvmStatic
        fun start(context: Context?, timeMillis: Long) {
            // A null context starts nothing; a non-Activity context also needs NEW_TASK.
            context?.let {
                val intent = Intent(it, FifteenDaysActivity::class.java)
                intent.putExtra(EXTRA_SHOW_POSITION_TIME, timeMillis)
                if (it !is android.app.Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(intent)
            }
        }
    }
}
