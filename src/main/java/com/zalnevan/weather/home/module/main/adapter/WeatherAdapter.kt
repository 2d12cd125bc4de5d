/*
 * Drives the home screen's RecyclerView as a fixed list of weather cards, one view type per card.
 * The list of types is built once, when the adapter is constructed, from preference flags and a
 * cached news config, so a flag changed later only takes effect in a new adapter.
 * onCreateViewHolder asks getViewCard for a card, detaches it from any old parent and wraps it in
 * a CWViewHolder. getViewCard creates each card once and caches it in its public field.
 * onBindViewHolder only tells the card to refresh itself, so each type should appear at most once
 * in the list.
 */
package com.zalnevan.weather.home.module.main.adapter

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.home.module.main.card.BasicViewCard

import app.utils.AppUtils
import app.prefs.AppPreferences
import app.report.ArrayUtils
import app.card.control.ViewCardControl

/** 各卡片的 viewType */
private const val FIRST_CARD_TYPE_CONDITION = 1
/**
 * Types 1 to 10 are the only values getViewCard maps to real cards; 0, which getItemViewType
 * returns for a bad position, and any other value fall through to an empty card.
 */
private const val FIRST_CARD_TYPE_24H_FORECAST = 2
private const val FIRST_CARD_TYPE_BOTTOM_ADS = 3
private const val FIRST_CARD_TYPE_FIFTEEN_DAYS = 4
private const val FIRST_CARD_TYPE_FORTY_DAYS = 5
private const val FIRST_CARD_TYPE_LIVE_INDEX = 6
private const val FIRST_CARD_TYPE_TX_SATELLITE = 7
private const val FIRST_CARD_TYPE_BOTTOM_BAIDU = 8
private const val FIRST_CARD_TYPE_NEWS = 9
private const val THREE_DAYS_VIEW_TYPE = 10

/**
 * 主页天气信息适配器
 *
 */
class WeatherAdapter(
    private val activity: FragmentActivity,
    private val viewCardControl: ViewCardControl,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 各部分数据信息 */


    var conditionCard: com.zalnevan.weather.home.module.main.card.impl.ConditionViewCard? = null

    /**
     * Like the other card fields, this starts null and is filled by getViewCard the first time its
     * type is created; setting it back to null makes the next creation build a new instance.
     */
    var threeDaysCard: com.zalnevan.weather.home.module.main.card.impl.ThreeDaysViewCard? = null

    var latest24HCard: com.zalnevan.weather.home.module.main.card.impl.Latest24HViewCard? = null

    var fifteenDayCard: com.zalnevan.weather.home.module.main.card.impl.FifteenDayViewCard? = null

    var below24AdCard: com.zalnevan.weather.home.module.main.card.impl.Below24AdViewCard? = null

    var fortyDaysCard: com.zalnevan.weather.home.module.main.card.impl.FortyDaysViewCard? = null

    var liveIndexCard: com.zalnevan.weather.home.module.main.card.impl.LiveIndexViewCard? = null

    var videoInfoCard: com.zalnevan.weather.home.module.main.card.impl.VideoInfoViewCard? = null

    var bottomAdsCard: com.zalnevan.weather.home.module.main.card.impl.BottomAdsViewCard? = null

    var newsFlowCard: com.zalnevan.weather.home.module.main.card.impl.NewsFlowViewCard? = null

    /** adapter 主要数据信息 */
    private val items = ArrayList<AdapterItem>().apply {
        // The order of the adds is the display order; condition, three-day and 24-hour cards are
        // always present and fill positions 0 to 2.
        add(AdapterItem(FIRST_CARD_TYPE_CONDITION))

        add(AdapterItem(THREE_DAYS_VIEW_TYPE))

        add(AdapterItem(FIRST_CARD_TYPE_24H_FORECAST))

        // This optional card sits right after the 24-hour card when the flag is true, which shifts
        // every later position by one, so callers should use findPositionOfType rather than fixed
        // indexes.
        if (AppPreferences.getBoolean("enable_advertise_daily_key", false)) {
            add(AdapterItem(FIRST_CARD_TYPE_BOTTOM_ADS))
        }

        add(AdapterItem(FIRST_CARD_TYPE_FIFTEEN_DAYS))

        add(AdapterItem(FIRST_CARD_TYPE_FORTY_DAYS))

        add(AdapterItem(FIRST_CARD_TYPE_LIVE_INDEX))

        // The satellite video and bottom ad cards below are each added only when their flag is
        // true; both flags default to false.
        val hasTxVideo = AppPreferences.getBoolean("extra_home_video_satellite_switch_key", false)
        if (hasTxVideo) {
            add(AdapterItem(FIRST_CARD_TYPE_TX_SATELLITE))
        }

        val hasBaiduCard = AppPreferences.getBoolean("enable_advertise_block_key", false)
        if (hasBaiduCard) {
            add(AdapterItem(FIRST_CARD_TYPE_BOTTOM_BAIDU))
        }

        // 展示 news card
        val cachedNewsFlowConfig = AppUtils.readCache(
            "sp_news_config_storage_key",
            null
        ) as String?
        if (cachedNewsFlowConfig?.isNotEmpty() == true) {
            // Added only when the cached config is a non-empty string; a null cache or "" leaves
            // the news card out.
            add(AdapterItem(FIRST_CARD_TYPE_NEWS))
        }

    }

    /**
     * Holds only the view type; the card itself keeps and refreshes its own data.
     */
    class AdapterItem(val viewType: Int)

    /**
     * 获取对应的card
     */
    fun getViewCard(viewType: Int): BasicViewCard {
        /**
         * Each branch returns the cached card, or builds one, gives it the shared viewCardControl
         * and stores it, so a second call for the same type returns the same view object.
         */
        return when (viewType) {
            FIRST_CARD_TYPE_CONDITION -> {
                conditionCard ?: com.zalnevan.weather.home.module.main.card.impl.ConditionViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    conditionCard = this
                }
            }

            THREE_DAYS_VIEW_TYPE -> {
                threeDaysCard ?: com.zalnevan.weather.home.module.main.card.impl.ThreeDaysViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    threeDaysCard = this
                }
            }

            FIRST_CARD_TYPE_24H_FORECAST -> {
                latest24HCard ?: com.zalnevan.weather.home.module.main.card.impl.Latest24HViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    latest24HCard = this
                }
            }

            FIRST_CARD_TYPE_BOTTOM_ADS -> {
                below24AdCard ?: com.zalnevan.weather.home.module.main.card.impl.Below24AdViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    below24AdCard = this
                }
            }

            FIRST_CARD_TYPE_FIFTEEN_DAYS -> {
                fifteenDayCard ?: com.zalnevan.weather.home.module.main.card.impl.FifteenDayViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    fifteenDayCard = this
                }

            }

            FIRST_CARD_TYPE_FORTY_DAYS -> {
                fortyDaysCard ?: com.zalnevan.weather.home.module.main.card.impl.FortyDaysViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    fortyDaysCard = this
                }
            }

            FIRST_CARD_TYPE_LIVE_INDEX -> {
                liveIndexCard ?: com.zalnevan.weather.home.module.main.card.impl.LiveIndexViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    liveIndexCard = this
                }
            }

            FIRST_CARD_TYPE_TX_SATELLITE -> {
                videoInfoCard ?: com.zalnevan.weather.home.module.main.card.impl.VideoInfoViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    videoInfoCard = this
                }
            }

            FIRST_CARD_TYPE_BOTTOM_BAIDU -> {
                bottomAdsCard ?: com.zalnevan.weather.home.module.main.card.impl.BottomAdsViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    bottomAdsCard = this
                }
            }

            FIRST_CARD_TYPE_NEWS -> {
                newsFlowCard ?: com.zalnevan.weather.home.module.main.card.impl.NewsFlowViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                    newsFlowCard = this
                }
            }

            else -> {
                // Unknown types are not cached, so every call here builds a new EmptyViewCard.
                com.zalnevan.weather.home.module.main.card.impl.EmptyViewCard(activity).apply {
                    setViewCardControl(this@WeatherAdapter.viewCardControl)
                }
            }
        }
    }

    /**
     * 寻找对应的 viewType 的位置
     */
    fun findPositionOfType(viewType: Int): Int {
        // Returns -1 when the type was never added, for example the news card when no config was
        // cached.
        return items.indexOfFirst { viewType == it.viewType }
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list yields 0, which getViewCard turns into an empty card.
        return items.getOrNull(position)?.viewType ?: 0
    }

    class CWViewHolder(
        val card: BasicViewCard
    ) : RecyclerView.ViewHolder(card)

    /**
     * The cast holds because every holder comes from onCreateViewHolder; position is unused
     * because the card reads its own data when refreshed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CWViewHolder).card.refreshData()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Because the card is a cached single view, it may still be attached to a parent from an
        // earlier holder, and a view that already has a parent cannot be added again.
        val card = getViewCard(viewType)
        try {
            card.parent?.let {
                if (it is ViewGroup) {
                    it.removeView(card)
                }
            }
        } catch (e: Throwable) {
            // A failure while detaching is only reported; the holder is still built with the card.
            ArrayUtils.handleFailure(e)
        }
        return CWViewHolder(card)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
