/*
 * Shows one channel of a Baidu CPU news feed in a list with pull-to-refresh and load-more.
 * onHandleArguments reads the channel and builds the NativeCPUManager. onViewInitialized then
 * wires the adapter, the refresh listeners and the title click, and starts the first load. Each
 * load goes through startRequestAdvertise, which sets mRequesting and calls loadAd. Results come
 * back through NewsAdListener into the success or failure handler, which clears mRequesting, stops
 * the refresh animations and switches between the list and the empty view. mCurrentPage is shared
 * state: refresh resets it to 1, load-more raises it and a failure rolls it back.
 */
package com.zalnevan.weather.home.module.news

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.click.ThrottledClickListener
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import app.ui.DisplayUtils
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.databinding.FragmentLayoutNewsChannelBinding
import com.zalnevan.weather.home.module.news.widget.NewsFlowToastView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.utils.NetworkUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dranerel.weather.R
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.resource.util.ResourceUtils

/**
 * 资讯信息流频道Fragment
 */
class NewsChannelFragment : KiiBaseFragment<FragmentLayoutNewsChannelBinding>() {
    companion object {
        private const val CHANNEL_CODE_KEY = "CHANNEL_CODE"
        private const val LABEL_NEWS_KEY = "label_news_key"

        @JvmStatic
        fun newInstance(
            channelCode: Int,
            newsIconLabel: String?,
        ): NewsChannelFragment {
            val fragment = NewsChannelFragment()
            val arguments = Bundle()
            arguments.putInt(CHANNEL_CODE_KEY, channelCode)

            // The label is stored only when given, so a later getString for this key returns null.
            if (newsIconLabel != null) {
                arguments.putString(LABEL_NEWS_KEY, newsIconLabel)
            }

            fragment.arguments = arguments
            return fragment
        }
    }

    // 百度Cpu信息流请求管理类
    private var mNewsManager: NativeCPUManager? = null
    /**
     * Set just before loadAd and cleared only by the success and failure handlers. While it is
     * true, refresh, load-more and refreshChannelNews all return early, so only one request is in
     * flight.
     */
    private var mRequesting: Boolean = false
    /**
     * Armed by performDataRequest so that the next failure triggers one silent retry instead of
     * showing the failure state.
     */
    private var mFailedRetry: Boolean = false

    private var mNewsAdapter: NewsFlowItemAdapter? = null

    /**
     * Holds only until onHandleArguments runs, which always overwrites it.
     */
    private var mChannelId: Int = -20201218
    private var mNewsPageLabel: String? = null

    // 百度流量主相关代码
    private var mCurrentPage: Int = 1

    /**
     * Supplies the landing-page callbacks that the abstract NewsAdListener leaves open. Both are
     * empty here.
     */
    private val mNewsAdListener: NewsAdListener = object : NewsAdListener() {

        override fun onLpCustomEventCallBack(params: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {
            // 落地页自定义事件上报
        }

        override fun onExitLp() {

        }
    }

    override fun onHandleArguments(arguments: Bundle?) {
        // Reads getArguments() rather than the parameter. This gives -1 when there is no Bundle
        // and 0 when the Bundle lacks the key, which is Bundle.getInt's default.
        mChannelId = getArguments()?.getInt(CHANNEL_CODE_KEY) ?: -1
        mNewsPageLabel = getArguments()?.getString(LABEL_NEWS_KEY)

        // 百度流量广告初始化
        mNewsManager = NativeCPUManager(getContext(), "YOUR_APP_ID", mNewsAdListener)
            .apply { setPageSize(10) }

        val builder = CPUAdRequest.Builder()
        builder.setLpFontSize(CpuLpFontSize.REGULAR)
        builder.setLpDarkMode(false)
        builder.setDownloadAppConfirmPolicy(1)

        mNewsManager?.setRequestParameter(builder.build())
        // A request that takes longer than 10 seconds is abandoned.
        mNewsManager?.setRequestTimeoutMillis(10000)
    }

    override fun onViewInitialized(view: View) {
        // With no attached context, the view is left without an adapter or listeners and no load
        // starts.
        val context = context ?: return
        mNewsAdapter = NewsFlowItemAdapter(context, mutableListOf<IBasicCPUData>())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(generateItemDecoration(context))
        binding.recyclerView.adapter = mNewsAdapter
        binding.recyclerView.setNestedScrollingEnabled(false)

        mNewsAdapter?.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The clicked item is handed back to the SDK, which handles opening it.
                val newsNative: IBasicCPUData? = mNewsAdapter?.getItem(position) as IBasicCPUData?
                newsNative?.handleClick(view)
            }
        }

        // Pull-down restarts from page 1, while pulling up asks for the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                autoRequestAdvertise()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                moreRequestAdvertise()
            }
        })

        binding.titleText.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                autoRequestAdvertise()
            }

        })

        // The first page loads as soon as the view is set up.
        autoRequestAdvertise()
    }

    /**
     * Looks up each required child in turn, and before each lookup records the next ID. The
     * exception then names the first view that is missing. For example, if the retry button is
     * found but the empty view is not, the message names fragment_news_channel_empty_view.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?, attachToGroup: Boolean): FragmentLayoutNewsChannelBinding {
        val view = inflater.inflate(R.layout.fragment_layout_news_channel, group, false)
        if (attachToGroup) {
            // Throws if asked to attach while group is null.
            group!!.addView(view)
        }

        // 记录当前查找的控件ID，找不到时用于报错
        var missingId = R.id.empty_data_retry_button
        val retryButton: TextView? = ViewBindings.findChildViewById(view, R.id.empty_data_retry_button)
        if (retryButton != null) {
            missingId = R.id.fragment_news_channel_empty_view
            val emptyView: LinearLayout? = ViewBindings.findChildViewById(view, R.id.fragment_news_channel_empty_view)
            if (emptyView != null) {
                missingId = R.id.fragment_news_channel_recycler_view
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.fragment_news_channel_recycler_view)
                if (recyclerView != null) {
                    missingId = R.id.fragment_news_channel_refresh_layout
                    val refreshLayout: SmartRefreshLayout? = ViewBindings.findChildViewById(view, R.id.fragment_news_channel_refresh_layout)
                    if (refreshLayout != null) {
                        missingId = R.id.fragment_news_channel_tips_view
                        val tipsView: NewsFlowToastView? = ViewBindings.findChildViewById(view, R.id.fragment_news_channel_tips_view)
                        if (tipsView != null) {
                            return FragmentLayoutNewsChannelBinding(
                                view as LinearLayout, retryButton, emptyView, recyclerView, refreshLayout, tipsView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun generateItemDecoration(context: Context): RecyclerView.ItemDecoration {
        val builder = HorizontalDividerItemDecoration.Builder(context)
        builder.color(Color.parseColor("#EAEAEA"))
        // Converts half a dp to pixels, then toInt truncates the result toward zero.
        builder.size(DisplayUtils.dpToPx(0.5f).toInt())
        return HorizontalDividerItemDecoration(builder)
    }

    /**
     * The isFinish parameter is never read. When offline, only the pull-down animation is stopped,
     * then the empty view and the retry tip appear. When online, the page resets to 1 before the
     * request.
     */
    private fun autoRequestAdvertise(isFinish: Boolean = false) {
        if (mRequesting) {
            return
        }

        if (!NetworkUtils.isNetworkConnected(getContext())) {
            resetRefreshViewState(1)
            showEmptyView()
            binding.flowToastView.showToast(ResourceUtils.getString(R.string.app_string_network_retry_tips))
        } else {
            resetCurrentRequestPage()
            startRequestAdvertise()
        }
    }

    /**
     * Any running refresh is stopped first. Offline, autoRequestAdvertise shows the offline state
     * directly. Online, autoRefresh starts only once the layout is idle, and its onRefresh
     * callback then makes the request.
     */
    private fun autoPullToRefresh() {
        finishPullToRefresh()

        if (!NetworkUtils.isNetworkConnected(getContext())) {
            autoRequestAdvertise()
        } else {
            postRunnable({
                // 空闲且允许刷新时，触发下拉刷新
                val refreshLayout = binding.refreshLayout
                if (refreshLayout.state == RefreshState.None) {
                    refreshLayout.autoRefresh()
                }
            })
        }
    }

    private fun moreRequestAdvertise() {
        if (mRequesting) {
            return
        }

        // The page is raised before the request. dealWithAdvertiseRequestFailed lowers it again if
        // the request fails.
        increaseCurrentRequestPage()
        startRequestAdvertise()
    }

    private fun startRequestAdvertise(isFinish: Boolean = false) {
        if (mNewsManager == null) {
            // With the default isFinish of false, this passes -1, which stops only the load-more
            // animation. Passing 1 would stop only the refresh.
            resetRefreshViewState(if(isFinish) 1 else -1)
            binding.flowToastView.showToast("获取数据失败")
        } else {
            var refresh = true
            val channelId = mChannelId
            mRequesting = true
            // The loaded data arrives asynchronously in NewsAdListener.onAdLoaded or onAdError.
            mNewsManager?.loadAd(mCurrentPage, channelId, refresh)
        }
    }

    private fun dealWithAdvertiseRequestFailed(isFinish: Boolean) {
        mRequesting = false
        // Undoes the load-more step so the same page is asked for next time. For example, a failed
        // request for page 3 sets the page back to 2. Page 1 never drops below 1.
        if (mCurrentPage > 1) mCurrentPage--

        if (mFailedRetry) {
            mFailedRetry = false
            // The flag is cleared before the retry, so a second failure goes to the normal failure
            // branch. The retry is posted after 100 ms.
            postRunnable({ autoRequestAdvertise() }, 100)
        } else {
            mFailedRetry = false
            // The default 0 stops both the refresh and the load-more animations.
            resetRefreshViewState()

            if (isNewsDataEmpty()) {
                showEmptyView()
            }

            // True only when the SDK returned an empty or null list, so this tip means no new
            // items rather than an error.
            if (isFinish) {
                binding.flowToastView.showToast("暂无更新，休息一会儿再来吧")
            }
        }
    }

    private fun dealWithAdvertiseRequestSuccess(newsData: List<IBasicCPUData>) {
        mRequesting = false
        mFailedRetry = false

        resetRefreshViewState()
        showContentView()

        // The first page replaces all items and reports their count. Later pages are appended and
        // the whole list is redrawn.
        if (mCurrentPage <= 1) {
            mNewsAdapter?.setItems(newsData)
            // 请求成功提示弹框
            binding.flowToastView.showToast("已为您推荐${newsData.size}条新内容")
        } else {
            mNewsAdapter?.let {
                it.items?.addAll(newsData)
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * A positive value stops only the refresh, a negative one only the load-more, and 0 both. Any
     * Throwable from the layout is swallowed.
     */
    private fun resetRefreshViewState(isFinish: Int = 0) {
        try {
            if (isFinish >= 0) {
                binding.refreshLayout.finishRefresh()
            }

            if (isFinish <= 0) {
                binding.refreshLayout.finishLoadMore()
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun finishPullToRefresh() {
        if (RefreshState.Refreshing == binding.refreshLayout.getState()) {
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun showEmptyView() {
        binding.recyclerView.setVisibility(View.GONE)
        binding.contentLayout.setVisibility(View.VISIBLE)
    }

    private fun showContentView() {
        binding.recyclerView.setVisibility(View.VISIBLE)
        binding.contentLayout.setVisibility(View.GONE)
    }

    private fun isNewsDataEmpty(): Boolean {
        // Elvis binds tighter than <=, so a missing adapter counts as 0 items and therefore as
        // empty.
        return mNewsAdapter?.itemCount ?: 0 <= 0
    }

    private fun increaseCurrentRequestPage() {
        mCurrentPage++
    }

    private fun resetCurrentRequestPage() {
        mCurrentPage = 1
    }

    /**
     * Arms the one-time retry before refreshing, so a failed load is retried once after 100 ms.
     */
    override fun performDataRequest() {
        mFailedRetry = true
        autoPullToRefresh()
    }

    /**
     * Returns quietly when not attached and shows a toast while a request is running. Any
     * Throwable along the way is swallowed.
     */
    fun refreshChannelNews(smoothAnim: Boolean = true) {
        try {
            if (!isAdded) {
                return
            }

            if (mRequesting) {
                app.ui.AppHelpers.showToast("正在加载数据，请稍候")
                return
            }

            if (smoothAnim) {
                // Scrolls to the top first, so the pull-down header is visible when autoRefresh
                // starts.
                binding.recyclerView.scrollToPosition(0)
            }

            autoPullToRefresh()

        } catch (ignored: Throwable) {
        }
    }

    /**
     * Returns the list exactly as received.
     */
    private fun filtrationAdvertiseData(newsData: List<IBasicCPUData>): List<IBasicCPUData> {

        return newsData
    }

    /**
     * Inner class, so the callbacks can reach the fragment's request state and views.
     */
    abstract inner class NewsAdListener : NativeCPUManager.CPUAdListener {
        /**
         * 信息流加载失败
         */
        override fun onAdError(message: String?, code: Int) {
            dealWithAdvertiseRequestFailed(false)
        }

        /**
         * 信息流加载成功
         */
        override fun onAdLoaded(list: List<IBasicCPUData>?) {
            // 信息流请求成功,针对返回为空的情况进行处理
            if (list == null || list.isEmpty()) {
                // A null or empty result counts as a failure with isFinish true, which produces
                // the no-new-items tip.
                dealWithAdvertiseRequestFailed(true)
            } else {
                dealWithAdvertiseRequestSuccess(filtrationAdvertiseData(list))
            }
        }

        /**
         * 广告 负反馈 回调
         */
        override fun onDisLikeAdClick(reason: Int, id: String) {
        }

        /**
         * 广告 视频下载 失败回调
         */
        override fun onVideoDownloadFailed() {
        }

        /**
         * 广告 视频下载完成后 回调
         */
        override fun onVideoDownloadSuccess() {
        }

    }
}
