/*
 * Shows a paged news feed for one channel, loaded through NativeCPUManager and listed by
 * NewsFlowItemAdapter inside a SmartRefreshLayout. onInitializeFragment sets up the manager with
 * adListener, and onInitializeView wires the list, the refresh-layout callbacks and the retry
 * button. Requests go through requestNews, which sets isLoading and asks for the current page.
 * Results come back through ChannelAdListener: data replaces the list on page 1 and is appended on
 * later pages, while errors, no-ad and empty results end in onLoadFinished. The page and isLoading
 * fields are shared between the request side and the listener, and isLoading blocks overlapping
 * requests.
 */
package com.zalnevan.weather.home.module.main.news

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mobads.nativecpu.CPUAdRequest
import com.baidu.mobads.nativecpu.CpuLpFontSize
import com.baidu.mobads.nativecpu.IBasicCPUData
import com.baidu.mobads.nativecpu.NativeCPUManager
import com.zalnevan.weather.R
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.main.news.widget.NewsFlowToastView
import com.zalnevan.weather.home.module.main.news.widget.NewsLoadingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dordenia.common.app.KiiNavFragment
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import app.ui.click.ThrottledClickListener
import k.app.core.home.module.main.news.RefreshRetryTask
import k.app.core.home.module.main.news.model.NewsChannel
import k.k.a.b.b.i_2
import k.k.a.b.f.f
import app.resource.util.ResourceUtils
import app.ui.DisplayUtils
import com.dordenia.common.utils.NetworkUtils
import app.ui.AppHelpers

class ChannelNewsFragment : KiiNavFragment() {

    /**
     * Its channelId is sent with every load; while this is null, requestNews ends the refresh
     * without loading.
     */
    var channelInfo: NewsChannel? = null

    /**
     * Null until onInitializeFragment runs; requestNews does not load while it is null.
     */
    var cpuManager: NativeCPUManager? = null

    var adapter: NewsFlowItemAdapter? = null

    /**
     * True from requestNews until a listener callback; requestData and callback a return early
     * while it is set.
     */
    var isLoading = false
    // Set when loading starts from onLoadData; a failed load is then retried once after a short delay
    var isRefreshing = false
    /**
     * One-based page index passed to loadAd. requestData resets it to 1, callback a increases it,
     * and onAdLoaded reads it to choose between replacing and appending.
     */
    var page = 1

    val adListener = object : ChannelAdListener() {

        // Reached on error, no-ad or empty data. It either hands off to a delayed retry or settles
        // the screen: it ends the refresh, shows the empty view when the list has no items, and
        // shows a tip when asked.
        override fun onLoadFinished(showTips: Boolean) {
            isLoading = false
            if (isRefreshing) {
                isRefreshing = false
                // isRefreshing is cleared before posting, so the flag set by onLoadData is used up
                // by this one delayed task.
                postRunnable(RefreshRetryTask(this@ChannelNewsFragment), 100L)
            } else {
                isRefreshing = false
                finishRefresh(0)

                if (adapter?.itemCount ?: 0 <= 0) {
                    showEmptyView()
                }

                // showTips is true only when the load returned null or empty data, not on error or
                // no-ad.
                if (showTips) {
                    view?.findViewById<NewsFlowToastView>(R.id.fragment_news_channel_tips_view)
                            ?.showText("暂无更新，休息一会儿再来吧")
                }
            }
        }

    }

    override fun onInitializeFragment(bundle: Bundle?) {
        // adListener is a property initializer, so it already exists when the manager is built
        // here.
        cpuManager = NativeCPUManager(context, "", adListener)
        // Ten items per page; with the limit in callback a (page above 5 or 50 items), loading
        // stops after about five pages.
        cpuManager?.setPageSize(10)
        cpuManager?.setLpFontSize(CpuLpFontSize.REGULAR)
        cpuManager?.setLpDarkMode(false)
        val builder = CPUAdRequest.Builder()
        builder.setDownloadAppConfirmPolicy(1)
        cpuManager?.setRequestParameter(builder.build())
        cpuManager?.setRequestTimeoutMillis(10000)
    }

    override fun layoutId(): Int {
        return dranerel.weather.R.layout.fragment_news_channel
    }

    /**
     * Starts a fresh load from page 1. forceLoading only matters when the list already has items.
     */
    fun requestData(forceLoading: Boolean = false) {
        if (isLoading) {
            return
        }
        // Without a network, finishRefresh(1) calls only c(), the empty view and a retry tip are
        // shown, and isLoading is not set.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            finishRefresh(1)
            showEmptyView()
            view?.findViewById<NewsFlowToastView>(R.id.fragment_news_channel_tips_view)
                    ?.showText(ResourceUtils.getString(dranerel.weather.R.string.app_string_network_retry_tips))
            return
        }

        // An empty list gets the full loading state, with the list and empty view hidden. A filled
        // list gets the loading view over its content only when forceLoading is true; otherwise no
        // indicator appears.
        if (adapter?.itemCount ?: 0 <= 0) {
            showLoading(false)
        } else if (forceLoading) {
            showLoading(true)
        }

        page = 1
        requestNews(this)
    }

    /**
     * true only shows the loading view; false also hides the list and the empty view.
     */
    fun showLoading(keepContent: Boolean) {
        if (keepContent) {
            view?.findViewById<NewsLoadingView>(R.id.fragment_news_channel_loading_view)?.show()
        } else {
            view?.findViewById<NewsLoadingView>(R.id.fragment_news_channel_loading_view)?.show()
            view?.findViewById<RecyclerView>(R.id.fragment_news_channel_recycler_view)?.setVisibility(View.GONE)
            view?.findViewById<LinearLayout>(R.id.fragment_news_channel_empty_view)?.setVisibility(View.GONE)
        }
    }

    override fun onLoadData() {
        isRefreshing = true
        requestData(false)
    }

    fun showEmptyView() {
        view?.findViewById<NewsLoadingView>(R.id.fragment_news_channel_loading_view)?.hide()
        view?.findViewById<RecyclerView>(R.id.fragment_news_channel_recycler_view)?.setVisibility(View.GONE)
        view?.findViewById<LinearLayout>(R.id.fragment_news_channel_empty_view)?.setVisibility(View.VISIBLE)
    }

    /**
     * All wiring is inside context?.let, so with no context the list, callbacks and retry button
     * stay unset.
     */
    override fun onInitializeView(view: View) {
        context?.let { context ->
            adapter = NewsFlowItemAdapter(context, ArrayList<IBasicCPUData>())
            this.view?.findViewById<RecyclerView>(R.id.fragment_news_channel_recycler_view)?.layoutManager = LinearLayoutManager(context)
            this.view?.findViewById<RecyclerView>(R.id.fragment_news_channel_recycler_view)?.addItemDecoration(HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("")).size(DisplayUtils.dpToPx(0.5f).toInt()).build())
            this.view?.findViewById<RecyclerView>(R.id.fragment_news_channel_recycler_view)?.adapter = adapter
            this.view?.findViewById<RecyclerView>(R.id.fragment_news_channel_recycler_view)?.isNestedScrollingEnabled = false

            adapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener() {
                override fun onItemClick(view: View, position: Int) {
                    // A click is passed to the clicked IBasicCPUData item's handleClick.
                    adapter?.getItem(position)?.handleClick(view)
                }
            }

            this.view?.findViewById<SmartRefreshLayout>(R.id.fragment_news_channel_refresh_view)?.d0 = object : f {
                // Loads the next page. Example: page 5 with 40 items passes the check, page
                // becomes 6 and is requested. On the next call 6 > 5 shows the no-more toast and
                // ends the refresh.
                override fun a(refreshLayout: i_2) {
                    if (isLoading) {
                        return
                    }

                    val isMax: Boolean = page > 5 || ((adapter?.itemCount ?: 0) >= 50)
                    if (isMax) {
                        AppHelpers.showToast("暂无更多数据")
                        finishRefresh(0)
                        return
                    }

                    page++
                    requestNews(this@ChannelNewsFragment)
                }

                // Restarts from page 1 through requestData, the same path as the retry button.
                override fun b(refreshLayout: i_2) {
                    requestData(false)
                }
            }

            // The retry button goes through ThrottledClickListener, so a burst of taps yields at
            // most one request per throttle window.
            this.view?.findViewById<TextView>(R.id.empty_data_retry_button)?.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(view: View?) {
                    requestData(false)
                }
            })
        }
    }

    /**
     * i >= 0 calls c() and i <= 0 calls b(): 0 calls both, 1 only c(), and -1 only b(). Any
     * exception from either call is ignored.
     */
    fun finishRefresh(i: Int) {
        try {
            if (i >= 0) {
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_news_channel_refresh_view)?.c()
            }
            if (i <= 0) {
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_news_channel_refresh_view)?.b()
            }
        } catch (e: Throwable) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Lives in the companion object, so it takes the fragment explicitly and reads its
         * manager, channel and page.
         */
        fun requestNews(fragment: ChannelNewsFragment, isRefresh: Boolean = false) {
            val manager = fragment.cpuManager
            val channel = fragment.channelInfo?.channelId
            if (manager == null || channel == null) {
                // isRefresh defaults to false, so this calls finishRefresh(-1). isLoading stays
                // false, so a later request is not blocked.
                fragment.finishRefresh(if (isRefresh) 1 else -1)
                fragment.view?.findViewById<NewsFlowToastView>(R.id.fragment_news_channel_tips_view)?.showText("")
                return
            }

            fragment.isLoading = true
            // The answer arrives asynchronously at adListener, which clears isLoading.
            manager.loadAd(fragment.page, channel, true)
        }

    }

    /**
     * An inner class, so its callbacks read and change the fragment's fields and views. It sends
     * error and no-ad to onLoadFinished(false) and empty data to onLoadFinished(true), and leaves
     * only onLoadFinished open to subclasses.
     */
    abstract inner class ChannelAdListener : NativeCPUManager.CPUAdListener {

        final override fun onAdClick() {
        }

        final override fun onAdError(message: String?, code: Int) {
            onLoadFinished(false)
        }

        final override fun onAdStatusChanged(status: String?) {
        }

        /**
         * Non-empty data clears both flags, ends the refresh, and shows the list in place of the
         * loading and empty views.
         */
        final override fun onAdLoaded(data: MutableList<IBasicCPUData>?) {
            if (data == null || data.isEmpty()) {
                onLoadFinished(true)
                return
            }

            isLoading = false
            isRefreshing = false
            finishRefresh(0)

            view?.findViewById<NewsLoadingView>(R.id.fragment_news_channel_loading_view)?.hide()
            view?.findViewById<RecyclerView>(R.id.fragment_news_channel_recycler_view)?.setVisibility(View.VISIBLE)
            view?.findViewById<LinearLayout>(R.id.fragment_news_channel_empty_view)?.setVisibility(View.GONE)

            // Page 1 replaces the adapter's items and shows a tip built around the number of items
            // received.
            if (page <= 1) {
                adapter?.let {
                    it.items = data
                    it.notifyDataSetChanged()
                }
                view?.findViewById<NewsFlowToastView>(R.id.fragment_news_channel_tips_view)
                        ?.showText(StringBuilder("").append(data.size).append("").toString())
            } else {
                adapter?.let {
                    (it.items as MutableList<IBasicCPUData>?)?.addAll(data)
                    it.notifyDataSetChanged()
                }
            }
        }

        abstract fun onLoadFinished(showTips: Boolean)

        final override fun onVideoDownloadFailed() {
        }

        final override fun onVideoDownloadSuccess() {
        }

        /**
         * Treated the same as onAdError: no tip, and onLoadFinished decides between a retry and
         * the empty view.
         */
        final override fun onNoAd(message: String?, code: Int) {
            onLoadFinished(false)
        }
    }

}
