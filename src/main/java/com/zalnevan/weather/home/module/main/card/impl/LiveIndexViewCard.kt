/*
 * Shows a weather card with today's lunar almanac details, a clothing index summary, a paged list
 * of live index entries and an optional grid of operator items. The constructor inflates the
 * layout, sets fonts and click listeners, and attaches an initially empty four-column adapter.
 * refreshData then fills each section from its own source: the lunar cache for the current time,
 * the today forecast held by mViewCardControl, and a cached operator tools object. Each section is
 * shown or hidden by what it finds. The calculate grid is handled even when the forecast part
 * hides the whole card.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import home.cards.LiveIndexActionClickListener
import home.cards.LiveIndexItemClickListener
import com.zalnevan.weather.databinding.WeatherCardViewLiveCircleBinding
import com.zalnevan.weather.home.module.main.adapter.CalculateAdapter
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import com.zalnevan.weather.module.lunar.objects.LunarRequestResult
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex
import com.zalnevan.weather.operator.OperatorData
import com.zalnevan.weather.operator.model.BaseAdvertise
import com.zalnevan.weather.operator.model.OperatorCesuan
import app.log.AppUtils
import app.font.AppFonts
import dranerel.weather.R
import java.util.Calendar
import lunar.cache.LunarCalendarCache
import app.prefs.AppPreferences
import app.report.ArrayUtils
import app.cache.ObjectCache
import app.cache.ObjectCache as SpObjectStore
import app.weather.ui.LiveIndexHelper

/**
 * 生活指数
 */
class LiveIndexViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * card.
     */
    private val binding: WeatherCardViewLiveCircleBinding =
        WeatherCardViewLiveCircleBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created in init. The calculate branch of refreshData still checks it for null before showing
     * the grid.
     */
    internal var calculateAdapter: CalculateAdapter? = null

    /**
     * Sets how many entries the pager shows per page. It is also used to decide whether the page
     * indicator is needed.
     */
    private val perPageSize = 8

    /**
     * Only live index entries whose numeric type is in this array are paged. Displayed order
     * follows liveIndexData, not this array, because the filter only tests membership.
     */
    private val indexIds = arrayOf(2, 9, 6, 5, 7, 8, 3, 4, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25)

    /**
     * Holds the last non-null cached lunar entry. It is not cleared when a later lookup finds
     * nothing.
     */
    var lunarInfo: LunarRequestResult.LunarInfo? = null

    init {
        setBackgroundResource(R.color.app_common_view_background_color)
        binding.weatherLiveIndexCardTitleView.typeface = AppFonts.cardTitleTypeface
        binding.weatherLiveIndexLunarText.typeface = AppFonts.huangDateTypeface
        binding.weatherLiveIndexLunarMore.visibility = GONE
        binding.weatherLiveIndexLunarMore.setOnClickListener(LiveIndexActionClickListener(this, context))

        // Starts empty; refreshData supplies its items through setItems.
        calculateAdapter = CalculateAdapter(context, ArrayList())
        binding.weatherLivingIndexCalculateRv.layoutManager = GridLayoutManager(context, 4)
        binding.weatherLivingIndexCalculateRv.adapter = calculateAdapter
        calculateAdapter?.itemClickListener = LiveIndexItemClickListener(this, context)
    }

    /**
     * Fixed card type value reported to BasicViewCard.
     */
    override fun getViewCardType(): Int = 6

    override fun refreshData() {
        // Looked up by the current time on every refresh, so the almanac follows the day the
        // refresh runs.
        val lunarHuang = LunarCalendarCache.getCachedInfo(System.currentTimeMillis())
        if (lunarHuang == null) {
            binding.weatherLiveIndexLunarView.visibility = GONE
        } else {
            lunarInfo = lunarHuang
            binding.weatherLiveIndexLunarView.visibility = VISIBLE
            // Each name is appended with a space, so ["a","b"] becomes "a b " with a trailing
            // space. A null or empty list leaves the earlier text in place.
            if (!lunarHuang.yi.isNullOrEmpty()) {
                var yiString = ""
                for (name in lunarHuang.yi!!) {
                    yiString += "$name "
                }
                binding.weatherLiveIndexLunarYi.text = yiString
            }

            if (!lunarHuang.ji.isNullOrEmpty()) {
                var jiString = ""
                for (name in lunarHuang.ji!!) {
                    jiString += "$name "
                }
                binding.weatherLiveIndexLunarJi.text = jiString
            }

            val calendar = Calendar.getInstance()
            // The calendar takes the cached entry's own time, so the lunar, date and weekday texts
            // all describe that entry.
            calendar.timeInMillis = lunarHuang.time

            val lunarDate = ArrayUtils.lunarConverter.toLunarDate(calendar)
            binding.weatherLiveIndexLunarText.text = lunarDate.toChineseDate()

            val dateText = AppUtils.formatDate(calendar.timeInMillis, "M月d日")
            binding.weatherLiveIndexDateText.text = dateText

            val weekdayText = AppUtils.weekdayName(calendar.get(Calendar.DAY_OF_WEEK), 0)
            binding.weatherLiveIndexWeekText.text = weekdayText
        }

        val weatherData = mViewCardControl?.weatherData
        val forecastWeather = weatherData?.todayForecast
        val indexList = forecastWeather?.liveIndexData
        // A missing forecast or an empty index list hides the whole card, even when the lunar
        // section above was filled.
        if (forecastWeather == null || indexList.isNullOrEmpty()) {
            visibility = View.GONE
            binding.weatherLiveIndexClothesView.visibility = View.GONE
            binding.weatherLiveIndexViewPager.visibility = View.GONE
            binding.weatherLiveIndexIndicator.visibility = GONE
        } else {
            visibility = VISIBLE
            // The search covers the full list, so the clothing summary does not depend on the
            // indexIds filter.
            val clothesIndex = LiveIndexHelper.findClothesIndex(forecastWeather.liveIndexData)
            if (clothesIndex == null) {
                binding.weatherLiveIndexClothesView.visibility = View.GONE
            } else {
                binding.weatherLiveIndexClothesView.visibility = View.VISIBLE
                // Only the exact string "green" picks the first color; any other value, null
                // included, picks the second.
                if (clothesIndex.color == "green") {
                    binding.weatherLiveIndexTodayHighestTemp.setTextColor(Color.parseColor("#4791FF"))
                } else {
                    binding.weatherLiveIndexTodayHighestTemp.setTextColor(Color.parseColor("#FFB233"))
                }

                // The headline comes from the forecast's dressTips, while the two lines below come
                // from the clothing index.
                binding.weatherLiveIndexTodayHighestTemp.text = forecastWeather.dressTips
                binding.weatherLiveIndexTemperatureTips.text = clothesIndex.desc
                binding.weatherLiveIndexClothesDesc.text = clothesIndex.title
                binding.weatherLiveIndexClothesImage.setImageResource(LiveIndexHelper.liveIndexIcon(clothesIndex))
            }

            val finalList = ArrayList<LiveIndex>()
            for (liveIndex in indexList.filterNotNull()) {
                // Any type that yields the default 0 is never in indexIds, so such entries are
                // dropped.
                val liveIndexType = ArrayUtils.parseIntOrDefault(liveIndex.type, 0)
                if (indexIds.contains(liveIndexType)) {
                    finalList.add(liveIndex)
                }
            }
            if (finalList.isEmpty()) {
                binding.weatherLiveIndexViewPager.visibility = View.GONE
                binding.weatherLiveIndexIndicator.visibility = GONE
            } else {
                binding.weatherLiveIndexViewPager.visibility = VISIBLE
                // With 8 or fewer entries everything fits on one page and the indicator is hidden;
                // 9 entries make it visible.
                if (finalList.size < perPageSize + 1) {
                    binding.weatherLiveIndexIndicator.visibility = GONE
                } else {
                    binding.weatherLiveIndexIndicator.visibility = VISIBLE
                }
                binding.weatherLiveIndexIndicator.setViewPager(binding.weatherLiveIndexViewPager)

                binding.weatherLiveIndexViewPager.setPerPageSize(perPageSize)
                val viewPager = binding.weatherLiveIndexViewPager
                val city = mViewCardControl?.weatherCity
                // Read again from mViewCardControl by the same path as forecastWeather, so it is
                // the same forecast object.
                val dailyWeather = mViewCardControl?.weatherData?.todayForecast
                viewPager.dailyWeather = dailyWeather
                viewPager.city = city
                binding.weatherLiveIndexViewPager.setViewPagerData(finalList)
            }
        }
        // Runs whatever happened above, but only when the preference flag is true and the adapter
        // exists.
        if (AppPreferences.getBoolean("enable_operation_calculate_key", false) && calculateAdapter != null) {
            binding.weatherLivingIndexCalculateRv.visibility = VISIBLE
            // Any exception, including a failed cast of the cached object, turns into null and
            // leaves the grid without items.
            val cesuanItems: List<OperatorCesuan>? = try {
                val operatorTools =
                    ObjectCache.getCachedObject("sp_operator_cesuan_data_key") as OperatorData.OperatorTools?
                // Drop the cached entry when it is missing or has no version
                if (operatorTools == null || operatorTools.version.isNullOrEmpty()) {
                    // The preference key is removed with a synchronous commit, and runCatching
                    // swallows any error from the edit. The object already read is still used on
                    // the next line.
                    val storage = AppPreferences.getInstance().storage
                    runCatching {
                        val editor = storage.preferences.edit()
                        editor.remove("sp_operator_cesuan_data_key")
                        editor.commit()
                    }
                }
                operatorTools?.operations
            } catch (e: Exception) {
                null
            }
            var calculateJDItems: List<BaseAdvertise>? = null
            if (!cesuanItems.isNullOrEmpty()) {
                val items = ArrayList<BaseAdvertise>()
                for (baseAdvertise in cesuanItems) {
                    // Keeps only items whose category equals "cesuan" exactly; all other
                    // categories are skipped.
                    if ("cesuan" == baseAdvertise.category) {
                        items.add(baseAdvertise)
                    }
                }
                if (items.isNotEmpty()) {
                    calculateJDItems = items
                }
            }
            // Null is passed when no cached list exists or when no item matched the category.
            calculateAdapter?.setItems(calculateJDItems)
        } else {
            // With the flag off or no adapter, the grid is hidden and its items are left as they
            // were.
            binding.weatherLivingIndexCalculateRv.visibility = View.GONE
        }
    }
}
