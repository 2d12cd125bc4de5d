/*
 * Shows one news channel as a paged feed loaded through NativeCPUManager, with pull-to-refresh,
 * load-more, an empty state with a retry button and a loading overlay. onHandleArguments builds
 * the manager and its listener, onViewInitialized wires the list, adapter and refresh layout, and
 * performDataRequest starts the first load. Loads start in autoRequestAdvertise (page reset to 1)
 * or moreRequestAdvertise (next page) and reach startRequestAdvertise. The listener's results come
 * back to dealWithAdvertiseRequestSuccess or dealWithAdvertiseRequestFailed. The shared fields
 * mRequesting, mCurrentPage and mFailedRetry allow one request at a time, make page 1 replace the
 * list while later pages append, and retry a failed first load once.
 */
package com.zalnevan.weather.home.module.news

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ThrottledClickListener
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.databinding.FragmentNewsChannelBinding
import com.zalnevan.weather.home.module.news.bean.NewsChannel
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.utils.NetworkUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dranerel.weather.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.resource.util.ResourceUtils

class ChannelNewsFragment : KiiBaseFragment<FragmentNewsChannelBinding>() {

    /**
     * Must be set before a load; while it is null, startRequestAdvertise sends no request and
     * shows a failure tip instead.
     */
    private var mNewsChannel: NewsChannel? = null

    private var mNewsManager: NativeCPUManager? = null
    private var mNewsAdapter: NewsFlowItemAdapter? = null

    /**
     * Page number passed to loadAd, starting at 1; the success handler replaces the list when it
     * is 1 or less and appends otherwise.
     */
    private var mCurrentPage = 1
    /**
     * Set only by performDataRequest and cleared on any result, so only a failure of that first
     * load gets one automatic retry.
     */
    private var mFailedRetry = false

    /**
     * True from loadAd until a listener callback arrives; autoRequestAdvertise,
     * moreRequestAdvertise and refreshChannelNews all return early while it is set.
     */
    private var mRequesting = false

    private val mNewsAdListener = object : AdvertiseCallback() {

        override fun onLpCustomEventCallBack(
            map: HashMap<String, Any>,
            dataPostBackListener: NativeCPUManager.DataPostBackListener
        ) {
            // do nothing
        }

        override fun onExitLp() {
            // do nothing
        }
    }

    var newsChannel: NewsChannel?
        set(value) {
            mNewsChannel = value
        }
        get() = mNewsChannel

    /**
     * The manager is created here with mNewsAdListener, so its results are routed through
     * AdvertiseCallback into this fragment's handlers. Pages hold 10 items and requests time out
     * after 10 seconds.
     */
    override fun onHandleArguments(arguments: Bundle?) {
        // 设置加载的参数
        mNewsManager = NativeCPUManager(context, "YOUR_BAIDU_APP_ID", mNewsAdListener)
        mNewsManager?.setPageSize(10)
        // 计算参数
        val requestParams = CPUAdRequest.Builder()
        requestParams.setLpDarkMode(false)
        requestParams.setLpFontSize(CpuLpFontSize.REGULAR)
        requestParams.setDownloadAppConfirmPolicy(1)
        // 设置加载参数
        mNewsManager?.setRequestParameter(requestParams.build())
        // 设置网络超时时间
        mNewsManager?.setRequestTimeoutMillis(10 * 1000)
    }

    override fun onViewInitialized(view: View) {
        // Without a context the adapter stays null, and isNewsDataEmpty then reports the feed as
        // empty.
        val context = this.context ?: return

        // 初始化加载适配器
        mNewsAdapter = NewsFlowItemAdapter(context, ArrayList<IBasicCPUData>())

        // 配置RecyclerView
        binding.fragmentNewsChannelRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.fragmentNewsChannelRecyclerView.addItemDecoration(generateItemDecoration(context))
        binding.fragmentNewsChannelRecyclerView.adapter = mNewsAdapter
        binding.fragmentNewsChannelRecyclerView.isNestedScrollingEnabled = false

        // 设置RecyclerView点击事件处理
        mNewsAdapter?.itemClickListener = (object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (mNewsAdapter?.getItem(position) as IBasicCPUData?)?.handleClick(view)
            }
        })

        // 下拉刷新事件
        binding.fragmentNewsChannelRefreshView.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                autoRequestAdvertise()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                moreRequestAdvertise()
            }
        })

        // 内容区域空白处理
        binding.emptyDataRetryButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                autoRequestAdvertise()
            }
        })
    }

    override fun performDataRequest() {
        mFailedRetry = true
        autoRequestAdvertise()
    }

    /**
     * Public reload that keeps existing items visible under the loading indicator; it is refused
     * with a toast while a request is pending, and any error is swallowed.
     */
    fun refreshChannelNews(scrollToTop: Boolean = true) {
        try {
            if (!isAdded) {
                return
            }
            if (mRequesting) {
                AppHelpers.showToast("正在加载数据，请稍候")
                return
            }
            if (scrollToTop) {
                binding.fragmentNewsChannelRecyclerView.scrollToPosition(0)
            }
            autoRequestAdvertise(true)
        } catch (error: Throwable) {
            // ignore
        }
    }

    fun scrollToTopPosition() {
        try {
            if (!isAdded) {
                return
            }
            binding.fragmentNewsChannelRecyclerView.scrollToPosition(0)
        } catch (error: Throwable) {
            // ignore
        }
    }

    fun isNewsFlowTouchTop(): Boolean {
        try {
            if (!isAdded) {
                return false
            }
            // canScrollVertically(-1) is false only when the list cannot move further up, so this
            // is true at the top; it is false if the fragment is detached or an error is thrown.
            return !binding.fragmentNewsChannelRecyclerView.canScrollVertically(-1)
        } catch (error: Throwable) {
            // ignore
        }
        return false
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentNewsChannelBinding {
        return FragmentNewsChannelBinding.inflate(inflater, parent, attachToParent)
    }

    private fun generateItemDecoration(context: Context): RecyclerView.ItemDecoration {
        val builder = HorizontalDividerItemDecoration.Builder(context)
        builder.color(Color.parseColor("#EAEAEA"))
        builder.size(DisplayUtils.dpToPx(0.5f).toInt())
        return HorizontalDividerItemDecoration(builder)
    }

    /**
     * Full reload from page 1. keepContent only matters when items already exist: true overlays
     * the spinner on the list, false leaves the list as it is, and an empty feed always gets the
     * full loading view.
     */
    private fun autoRequestAdvertise(keepContent: Boolean = false) {
        // 上一次网络加载数据还没有返回,不重新加载然后显示了
        if (mRequesting) {
            return
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            // Offline, state 1 finishes only the pull-to-refresh animation, and the empty view
            // then hides any items already shown.
            resetRefreshViewState(1)
            showEmptyView()
            binding.fragmentNewsChannelTipsView.showToast(ResourceUtils.getString2(R.string.app_string_network_retry_tips))
        } else {
            if (isNewsDataEmpty()) {
                showLoadingView()
            } else if (keepContent) {
                showLoadingView(true)
            }
            resetCurrentRequestPage()
            startRequestAdvertise()
        }
    }

    private fun moreRequestAdvertise() {
        // 上一次网络加载数据还没有返回,不重新加载然后显示了
        if (mRequesting) {
            return
        }
        // With pages of 10, after page 5 loads mCurrentPage is 5 and the adapter holds 50 items,
        // so the item-count check stops further paging.
        if (isAdvertiseDataTouchLimit()) {
            AppHelpers.showToast("暂无更多数据")
            resetRefreshViewState()
        } else {
            // The page is increased before the request, stepped back when the request fails and
            // reset by a full refresh.
            increaseCurrentRequestPage()
            startRequestAdvertise()
        }
    }

    private fun filtrationAdvertiseData(adList: List<IBasicCPUData>): List<IBasicCPUData> {
        return adList
    }

    /**
     * 开始加载广告
     */
    private fun startRequestAdvertise(isNeedRetry: Boolean = false) {
        // The channel id comes from newsChannel. With isNeedRetry left at its default false, the
        // failure branch passes -1, which finishes only the load-more animation.
        if (mNewsManager != null && mNewsChannel != null) {
            val channelId = mNewsChannel!!.channelId
            mRequesting = true
            mNewsManager?.loadAd(mCurrentPage, channelId, true)
        } else {
            resetRefreshViewState(if (isNeedRetry) 1 else -1)
            binding.fragmentNewsChannelTipsView.showToast("获取数据失败")
        }
    }

    /**
     * State 0 finishes both refresh and load-more, a positive state only refresh, and a negative
     * state only load-more.
     */
    private fun resetRefreshViewState(state: Int = 0) {
        try {
            if (state >= 0) {
                binding.fragmentNewsChannelRefreshView.finishRefresh()
            }
            if (state <= 0) {
                binding.fragmentNewsChannelRefreshView.finishLoadMore()
            }
        } catch (error: Throwable) {
            // ignore
        }
    }

    /**
     * 显示加载动画
     */
    private fun showLoadingView(keepContent: Boolean = false) {
        // Both branches show the loading indicator; only the full form also hides the list and the
        // empty view.
        if (keepContent) {
            binding.fragmentNewsChannelLoadingView.showLoading()
        } else {
            binding.fragmentNewsChannelLoadingView.showLoading()
            binding.fragmentNewsChannelRecyclerView.visibility = View.GONE
            binding.fragmentNewsChannelEmptyView.visibility = View.GONE
        }
    }

    /**
     * 显示为空数据状态
     */
    private fun showEmptyView() {
        binding.fragmentNewsChannelLoadingView.hideLoading()
        binding.fragmentNewsChannelRecyclerView.visibility = View.GONE
        binding.fragmentNewsChannelEmptyView.visibility = View.VISIBLE
    }

    /**
     * 显示数据状态
     */
    private fun showContentView() {
        binding.fragmentNewsChannelLoadingView.hideLoading()
        binding.fragmentNewsChannelRecyclerView.visibility = View.VISIBLE
        binding.fragmentNewsChannelEmptyView.visibility = View.GONE
    }

    private fun dealWithAdvertiseRequestSuccess(adList: List<IBasicCPUData>?) {
        mRequesting = false
        mFailedRetry = false

        // 加载到了广告数据
        resetRefreshViewState()
        showContentView()

        // Page 1 replaces the adapter's items and reports the new count in a tip; later pages
        // append to the current items and then notify the adapter.
        if (mCurrentPage <= 1) {
            mNewsAdapter?.items = adList as MutableList<Any?>?
            binding.fragmentNewsChannelTipsView.showToast("已为您推荐${adList?.size}条新内容")
        } else {
            mNewsAdapter?.let {
                if (adList != null) {
                    it.items?.addAll(adList)
                }
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * isNoError is true when the load returned an empty list and false on an SDK error; only the
     * empty-list case shows the no-update tip.
     */
    private fun dealWithAdvertiseRequestFailed(isNoError: Boolean) {
        mRequesting = false
        // Steps back the page raised by moreRequestAdvertise, so the next load-more asks for the
        // same page again; page 1 is never lowered.
        if (mCurrentPage > 1) mCurrentPage--

        if (mFailedRetry) {
            mFailedRetry = false
            // mFailedRetry is cleared before the retry is posted with a 100 ms delay, so a second
            // failure falls through to the normal failure handling.
            postRunnable(Runnable { autoRequestAdvertise() }, 100L)
        } else {
            mFailedRetry = false
            resetRefreshViewState()
            // 当前一个广告都没有加载到
            if (isNewsDataEmpty()) {
                showEmptyView()
            } else {
                // When items are already shown, the failure only removes the loading overlay and
                // keeps them visible.
                binding.fragmentNewsChannelLoadingView.hideLoading()
            }
            if (isNoError) {
                binding.fragmentNewsChannelTipsView.showToast("暂无更新，休息一会儿再来吧")
            }
        }
    }

    private fun increaseCurrentRequestPage() {
        mCurrentPage++
    }

    private fun resetCurrentRequestPage() {
        mCurrentPage = 1
    }

    private fun isAdvertiseDataTouchLimit(): Boolean {
        if (mCurrentPage > 5) {
            return true
        } else if (mNewsAdapter?.itemCount ?: 0 >= 50) {
            return true
        }
        return false
    }

    private fun isNewsDataEmpty(): Boolean {
        // A missing adapter counts as an empty feed, so the full loading and empty views are used.
        return mNewsAdapter == null || mNewsAdapter!!.itemCount <= 0
    }

    /**
     * Abstract because the landing-page callbacks are left to the instance in mNewsAdListener.
     * Here a null or empty list is treated as a failure without an error, so it never reaches the
     * success handler.
     */
    private abstract inner class AdvertiseCallback : NativeCPUManager.CPUAdListener {

        override fun onAdLoaded(adList: List<IBasicCPUData>?) {
            if (adList.isNullOrEmpty()) {
                dealWithAdvertiseRequestFailed(true)
            } else {
                dealWithAdvertiseRequestSuccess(filtrationAdvertiseData(adList))
            }
        }

        override fun onDisLikeAdClick(reason: Int, message: String?) {
            // do nothing
        }

        override fun onAdError(err: String?, cpuId: Int) {
            dealWithAdvertiseRequestFailed(false)
        }

        override fun onVideoDownloadSuccess() {
            // do nothing
        }

        override fun onVideoDownloadFailed() {
            // do nothing
        }
    }


    /**
     * Lets outside code start a full reload from page 1 with the default view handling.
     */
    companion object {
        /** DispatchRunnable case 15. */
        @JvmStatic
        fun runDelayedAction(fragment: ChannelNewsFragment) = fragment.autoRequestAdvertise()
    }
}
