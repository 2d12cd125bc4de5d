/*
 * Shows a swipeable set of news channels, one NewsChannelFragment for each entry of a channel list
 * read from the app cache, with a tab strip above the pager and a refresh button.
 * onViewInitialized builds mChannelFragments first and then hands the list to NewsPagerAdapter,
 * which serves pages and titles straight from that list and from mChannelList, so both must be
 * settled before the adapter is attached. The page label from the arguments picks one of two
 * colour schemes for the tab strip and decides whether the refresh button is visible. Selecting a
 * page enlarges that tab's title, and the refresh button reloads only the channel currently shown.
 */
package com.zalnevan.weather.home.module.news

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.click.ThrottledClickListener
import app.ui.DisplayUtils
import com.google.gson.reflect.TypeToken
import com.zalnevan.weather.databinding.FragmentNewsFlowBinding
import com.zalnevan.weather.home.module.news.bean.NewsChannel
import com.dordenia.common.app.KiiBaseFragment
import util.gson.GsonProvider
import app.log2.AppLogger
import app.utils.AppUtils

class NewsFlowFragment : KiiBaseFragment<FragmentNewsFlowBinding>() {

    /**
     * Created in onViewInitialized and null before that, which getViewPagerOffscreenPageLimit
     * treats the same as having fewer than ten pages.
     */
    private var mNewPagerAdapter: NewsPagerAdapter? = null

    /**
     * Set from the arguments in onHandleArguments; it stays null when the fragment was created
     * with a null label, and then refreshTabLayout changes nothing.
     */
    private var mNewsPageLabel: String? = null

    /**
     * Parsed once, when the fragment object is constructed, from the JSON cached under
     * "sp_news_config_storage_key"; a missing value or a parse failure yields null, which leaves
     * no channel pages and empty tab titles.
     */
    private val mChannelList = (AppUtils.readCache("sp_news_config_storage_key", null) as String?).let { json ->
        try {
            GsonProvider.getGson().fromJson<List<NewsChannel>>(
                json,
                object : TypeToken<List<NewsChannel>>() {}.type,
            )
        } catch (ignored: Throwable) {
            null
        }
    }
    /**
     * Index i holds the page for mChannelList[i]; the adapter, getCurrentFragment and the page
     * titles all rely on this one-to-one order.
     */
    private val mChannelFragments = ArrayList<NewsChannelFragment>()

    private fun getCurrentFragment(): NewsChannelFragment? {
        // getOrNull returns null for an out-of-range position, for example when no channels
        // loaded, instead of throwing.
        val position = binding.fragmentNewsFlowViewPager.currentItem
        return mChannelFragments.getOrNull(position)
    }

    private fun getViewPagerOffscreenPageLimit(): Int {
        val adapterItemCount = mNewPagerAdapter?.count
        // Keeps at least ten pages alive off screen, and every page when there are more; for
        // example 14 channels give 14 and 3 channels give 10.
        return if (adapterItemCount != null && adapterItemCount >= 10) {
            adapterItemCount
        } else {
            10
        }
    }

    private fun refreshChannelFragments(newsPageLabel: String?) {
        // Clearing first means a second call rebuilds the list instead of appending duplicate
        // pages.
        mChannelFragments.clear()
        mChannelList?.let { list ->
            for (channelItem in list) {
                mChannelFragments.add(NewsChannelFragment.newInstance(channelItem.channelId, newsPageLabel))
            }
        }
    }

    private fun refreshTabLayout() {
        // Only the two known labels restyle the strip; any other value, including null, keeps the
        // layout's own styling.
        when (mNewsPageLabel) {
            "tab_news" -> {
                binding.fragmentNewsFlowDivider.visibility = View.GONE
                binding.fragmentNewsFlowTabLayout.apply {
                    setTextSelectColor(Color.parseColor("#FFFFFF"))
                    setTextUnselectColor(Color.parseColor("#FFFFFF"))
                    setIndicatorColor(Color.parseColor("#FFFFFF"))
                    setIndicatorCornerRadius(DisplayUtils.dpToPx(1f).toFloat())
                    setBackgroundColor(Color.parseColor("#4791FF"))
                }
                binding.fragmentNewsFlowRefreshView.visibility = View.VISIBLE
            }
            "desk_news" -> {
                binding.fragmentNewsFlowDivider.visibility = View.VISIBLE
                binding.fragmentNewsFlowTabLayout.apply {
                    setTextSelectColor(Color.parseColor("#333333"))
                    setTextUnselectColor(Color.parseColor("#666666"))
                    setIndicatorColor(Color.parseColor("#4791FF"))
                    setIndicatorCornerRadius(DisplayUtils.dpToPx(1.5f).toFloat())
                    setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
                binding.fragmentNewsFlowRefreshView.visibility = View.INVISIBLE
            }
        }
    }

    // 当前选中的 tab 字号大一些
    private fun refreshTabTextStyle(position: Int) {
        // The selected tab gets 20dip text and every other tab gets 16dip; a tab whose title view
        // is null is skipped.
        val tabLayout = binding.fragmentNewsFlowTabLayout
        for (i in 0 until tabLayout.tabCount) {
            val textView = tabLayout.getTitleView(i)
            if (i == position) {
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            } else {
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            }
        }
    }

    override fun onViewInitialized(view: View) {
        // The fragments must exist before the adapter below reads mChannelFragments for its count.
        refreshChannelFragments(mNewsPageLabel)
        refreshTabLayout()

        mNewPagerAdapter = NewsPagerAdapter(childFragmentManager)
        binding.fragmentNewsFlowViewPager.adapter = mNewPagerAdapter
        // This is computed after the adapter is assigned, so the limit reflects the real channel
        // count.
        binding.fragmentNewsFlowViewPager.offscreenPageLimit = getViewPagerOffscreenPageLimit()
        binding.fragmentNewsFlowTabLayout.setViewPager(binding.fragmentNewsFlowViewPager)
        binding.fragmentNewsFlowViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                refreshTabTextStyle(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.fragmentNewsFlowRefreshView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                with(binding.fragmentNewsFlowRefreshView) {
                    // Cancelling first lets a repeated click restart the spin from the beginning
                    // rather than layering a new animation on a running one.
                    cancelRotation()
                    startAnimation(rotateAnimation)

                    // 刷新当前tab的新闻列表
                    refreshCurrentNewsFlow();
                }
            }
        })

        // 首次默认的样式调整下
        refreshTabTextStyle(0)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNewsFlowBinding {
        return FragmentNewsFlowBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onHandleArguments(args: Bundle?) {
        with(this.arguments) {
            // Reads the fragment's own arguments, which create sets only when the label is
            // non-null.
            mNewsPageLabel = this?.getString(LABEL_NEWS_KEY)
        }
    }

    private fun refreshCurrentNewsFlow() {
        getCurrentFragment()?.refreshChannelNews()
    }

    /**
     * Pages come from mChannelFragments by index rather than being created on demand, so the pager
     * shows the same instances that the outer class holds.
     */
    inner class NewsPagerAdapter(val fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
        /**
         * Returning null writes no adapter state, so after recreation the pages are rebuilt from
         * the fresh mChannelFragments rather than restored.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        @Suppress("DEPRECATION")
        override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
            try {
                // Only Fragment objects are forwarded to the base class; any failure there is
                // logged and ignored.
                if (any is Fragment) {
                    super.setPrimaryItem(container, position, any)
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }

        @Suppress("DEPRECATION")
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            try {
                if (obj is Fragment) {
                    return super.isViewFromObject(view, obj)
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
            // A non-Fragment object, or a failure in the base call, is never matched to a view.
            return false
        }

        override fun getItem(position: Int): Fragment {
            return mChannelFragments[position]
        }

        override fun getCount(): Int {
            return mChannelFragments.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return try {
                // If the base class hands back a different fragment instance than the list holds,
                // the list's instance is added to the page container at once, so
                // getCurrentFragment and the refresh button act on the page actually shown.
                val fragment = super.instantiateItem(container, position) as Fragment
                val currFragment = mChannelFragments[position]
                if (fragment === currFragment) {
                    currFragment
                } else {
                    fragmentManager.beginTransaction().add(container.id, currFragment).commitNowAllowingStateLoss()
                    currFragment
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                position
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            try {
                // Fragments still in the list go through the normal base removal, while instances
                // not in the list are removed from the fragment manager immediately.
                if (mChannelFragments.contains(obj as Fragment)) {
                    super.destroyItem(container, position, obj)
                } else {
                    fragmentManager.beginTransaction().remove(obj).commitNowAllowingStateLoss()
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mChannelList?.getOrNull(position)?.channelName ?: ""
        }

        override fun getItemPosition(object_: Any): Int {
            // Returning POSITION_NONE for fragments that are not added or no longer in the list
            // tells the pager to drop them when the data set changes.
            return if ((object_ as Fragment).isAdded && mChannelFragments.contains(object_)) {
                mChannelFragments.indexOf(object_)
            } else {
                POSITION_NONE
            }
        }
    }

    companion object {

        private const val LABEL_NEWS_KEY = "label_news_key"

        /**
         * 当 Fragment 被系统 kill 时会重新系统保存的 Arguments 参数重建该 Fragment，故用该方法创建则不存在异常风险
         */
        fun create(newsPageLabel: String?): NewsFlowFragment {
            // Arguments are left unset for a null label, so onHandleArguments then leaves
            // mNewsPageLabel null.
            return NewsFlowFragment().also {
                if (newsPageLabel != null) {
                    val args = Bundle()
                    args.putString(LABEL_NEWS_KEY, newsPageLabel)
                    it.arguments = args
                }
            }
        }

        @JvmStatic
        fun newInstance(newsPageLabel: String?): NewsFlowFragment {
            // Same as create; @JvmStatic exposes it as a static method to Java callers.
            return create(newsPageLabel)
        }

    }

}
