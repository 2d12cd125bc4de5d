package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.gson.reflect.TypeToken
import com.zalnevan.weather.databinding.WeatherCardViewNewsFlowBinding
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import com.zalnevan.weather.home.module.news.ChannelNewsFragment
import com.zalnevan.weather.home.module.news.bean.NewsChannel
import app.utils.AppUtils
import home.cards.NewsFlowRefreshClickListener
import util.gson.GsonProvider

/**
 * The news feed at the bottom of the weather page: one ChannelNewsFragment per cached news channel
 * (pref "sp_news_config_storage_key"), switched by the tab strip. The card fills the page height, so
 * the feed scrolls inside it once the weather list has reached it.
 */
class NewsFlowViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(context, attrs, defStyleAttr) {

    companion object {
        /** Reloads the channel on screen (the refresh button). */
        @JvmStatic
        fun refreshFlow(card: NewsFlowViewCard) {
            card.currentFragment()?.refreshChannelNews()
        }
    }

    val binding: WeatherCardViewNewsFlowBinding =
        WeatherCardViewNewsFlowBinding.inflate(LayoutInflater.from(context), this, true)

    private val channelFragments = ArrayList<ChannelNewsFragment>()

    init {
        binding.refreshView.setOnClickListener(NewsFlowRefreshClickListener(this))
    }

    override fun getViewCardType(): Int {
        return 9
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val pageHeight = (parent as? ViewGroup)?.height ?: 0
        super.onMeasure(widthMeasureSpec, if (pageHeight > 0)
            MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY) else heightMeasureSpec)
    }

    /** Builds the channel pages once, when the host page can hold fragments. */
    override fun refreshData() {
        if (channelFragments.isNotEmpty()) return
        val fragmentManager = mViewCardControl?.provideFragmentManager() ?: return
        val channels = try {
            GsonProvider.createGson().fromJson<List<NewsChannel>>(
                AppUtils.readCache("sp_news_config_storage_key", null) as String?,
                object : TypeToken<List<NewsChannel>>() {}.type)
        } catch (ignored: Throwable) {
            null
        } ?: return
        for (channel in channels) {
            channelFragments.add(ChannelNewsFragment().also { it.newsChannel = channel })
        }
        if (binding.viewPager.adapter != null) return
        binding.viewPager.offscreenPageLimit = channelFragments.size.coerceAtLeast(1)
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = channelFragments[position]

            override fun getCount(): Int = channelFragments.size

            override fun getPageTitle(position: Int): CharSequence = channels[position].channelName ?: ""
        }
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    private fun currentFragment(): ChannelNewsFragment? {
        return channelFragments.getOrNull(binding.viewPager.currentItem)
    }

    /** The weather list scrolls on only while the feed on screen is at its top. */
    fun isNestScrollEnabled(): Boolean {
        return currentFragment()?.isNewsFlowTouchTop() ?: true
    }

    fun resetScrollPosition() {
        currentFragment()?.scrollToTopPosition()
    }
}
