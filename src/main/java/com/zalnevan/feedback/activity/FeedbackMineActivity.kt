/*
 * Shows the user's own feedback messages as a paged list, appending one page per request. initView
 * builds the adapter with a footer load view whose loadMoreAction calls back onLoadMore. loadData
 * shows the loading placeholder, then calls loadData2, which skips the call if a request is in
 * flight, asks for the current page on the IO scheduler and hands the result to applyResult on the
 * main thread. applyResult appends comments to dataList, which the adapter shares, advances
 * pageIndex, and then picks the content, empty or no-network view from whether dataList holds
 * anything.
 */
package com.zalnevan.feedback.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scheduler.MainThreadSchedulers
import api.FeedbackApi
import app.callbacks.LoadMoreCallback
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.feedback.adapter.FeedbackContentAdapter
import com.zalnevan.feedback.databinding.FeedbackMineActivityBinding
import com.zalnevan.feedback.helper.SpaceItemDecoration
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.NetworkUtils
import app.feedback.FeedbackConfig
import app.download2.DownloadObserver
import app.scheduler.IoScheduler

class FeedbackMineActivity : KiiBaseActivity<FeedbackMineActivityBinding>(), LoadMoreCallback {

    companion object {
        /**
         * Serves as the zero fallback for the item count and as the base of the first page number,
         * so paging starts at 1.
         */
        const val DEFAULT_CODE = 0
    }

    private var adapter: FeedbackContentAdapter? = null
    private var loadView: FeedbackLoadView? = null

    /**
     * Set just before a request and cleared in both callbacks, so repeated footer or retry taps
     * cannot start overlapping requests.
     */
    private var isLoading = false
    /**
     * Holds every page loaded so far; the adapter gets this same list as entities, so appending
     * here and calling notifyDataSetChanged refreshes the rows.
     */
    private val dataList = ArrayList<FeedbackContentEntity>()
    /**
     * Next page to request; it advances only after a page that has comments, so a failed or empty
     * page is asked for again on the next load.
     */
    private var pageIndex = DEFAULT_CODE + 1

    override fun getStatusBarTarget(): View? {
        return binding.feedbackMineStatusHolder
    }

    override fun initView() {
        binding.feedbackMineTitleBack.setOnClickListener { finish() }
        binding.feedbackMineTitleView.text = "我的留言"
        adapter = FeedbackContentAdapter(this)
        loadView = FeedbackLoadView(this)
        loadView?.loadMoreAction = this
        adapter?.footerView = loadView
        // With only the footer set and no entities, itemCount is 1, so this notifies position 0.
        adapter?.notifyItemInserted((adapter?.itemCount ?: DEFAULT_CODE).minus(1))
        binding.feedbackMineRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.feedbackMineRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.feedbackMineRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dpToPx(8.0f).toInt(),
                DisplayUtils.dpToPx(8.0f).toInt()
            )
        )
        binding.feedbackMineRecyclerView.adapter = adapter
        // Both retry taps call loadData2 directly, skipping loadData's reset to the loading
        // placeholder; the isLoading guard still applies.
        binding.feedbackMineNoNetwork.root.setOnClickListener { loadData2() }
        binding.feedbackMineDataEmpty.root.setOnClickListener { loadData2() }
    }

    override fun loadData() {
        binding.feedbackMineViewLoading.root.visibility = View.VISIBLE
        binding.feedbackMineRecyclerView.visibility = View.GONE
        binding.feedbackMineDataEmpty.root.visibility = View.GONE
        binding.feedbackMineNoNetwork.root.visibility = View.GONE

        loadData2()
    }

    private fun loadData2() {
        if (isLoading) {
            return
        }
        // Each callback clears isLoading before applyResult; an HTTP error is passed on as a null
        // result.
        val subscriber = object : DownloadObserver<FeedbackContentResult>() {
            override fun onSuccess(result: FeedbackContentResult) {
                this@FeedbackMineActivity.isLoading = false
                this@FeedbackMineActivity.applyResult(result)
            }

            override fun onHttpError(error: BaseHttpException, type: HttpExceptionType) {
                this@FeedbackMineActivity.isLoading = false
                this@FeedbackMineActivity.applyResult(null)
            }
        }
        isLoading = true
        loadView?.let {
            it.binding.loadMoreTextView.text = "正在加载..."
        }

        val parameter = LinkedHashMap<String, String>()
        parameter["page"] = pageIndex.toString()

        // subscribeOn runs the request on the IO scheduler and observeOn delivers to the main
        // thread, so applyResult may touch views.
        FeedbackApi.FeedbackApiHolder.service
            .queryComments(parameter)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribeOn(IoScheduler.ioThreadScheduler)
            .subscribe(subscriber)
    }

    /**
     * Handles three cases: a null result (failure) restores the footer's load-more text, an empty
     * page shows the end-of-list text, and a non-empty page is appended.
     */
    private fun applyResult(result: FeedbackContentResult?) {
        if (result == null) {
            AppHelpers.showToast("网络请求失败，请重试")
            loadView?.showLoadMoreText()
        } else if (result.comments.isNullOrEmpty()) {
            AppHelpers.showToast("暂无更多数据")
            loadView?.let {
                it.binding.loadMoreTextView.text = "已经到底啦"
            }
        } else {
            showContent()

            // Only page 1 replaces the list. For example, 10 comments on page 1 give dataList 10
            // and pageIndex 2, 5 more give 15 and 3, and an empty page leaves pageIndex at 3.
            if (pageIndex == 1) {
                dataList.clear()
            }
            dataList.addAll(result.comments!!)
            adapter?.apply {
                entities = dataList
                notifyDataSetChanged()
            }

            pageIndex++
            loadView?.showLoadMoreText()
        }
        // The final view depends on dataList rather than on this result, so earlier pages stay
        // visible after a failed later page; with nothing loaded, connectivity decides between the
        // empty view and the no-network view.
        if (dataList.isNotEmpty()) {
            showContent()
        } else {
            binding.feedbackMineViewLoading.root.visibility = View.GONE
            binding.feedbackMineRecyclerView.visibility = View.GONE

            if (NetworkUtils.isNetworkConnected(this)) {
                binding.feedbackMineDataEmpty.root.visibility = View.VISIBLE
                binding.feedbackMineNoNetwork.root.visibility = View.GONE
            } else {
                binding.feedbackMineDataEmpty.root.visibility = View.GONE
                binding.feedbackMineNoNetwork.root.visibility = View.VISIBLE
            }
        }
    }

    private fun showContent() {
        binding.feedbackMineViewLoading.root.visibility = View.GONE
        binding.feedbackMineRecyclerView.visibility = View.VISIBLE
        binding.feedbackMineDataEmpty.root.visibility = View.GONE
        binding.feedbackMineNoNetwork.root.visibility = View.GONE
    }

    /**
     * Called by the footer load view through loadMoreAction.
     */
    override fun onLoadMore() {
        loadData2()
    }

    /**
     * setTheme has to come before views are created, so it is called ahead of super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(FeedbackConfig.themeRes)
        super.onCreate(savedInstanceState)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): FeedbackMineActivityBinding {
        return FeedbackMineActivityBinding.inflate(layoutInflater)
    }
}
