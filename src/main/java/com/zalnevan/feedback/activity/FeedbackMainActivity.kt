/*
 * Shows a paged list of feedback comments in a vertical RecyclerView, with a FeedbackEditView as
 * the adapter's header and a FeedbackLoadView as its footer. The first load, each load-more and a
 * commit success all go through requestFeedbackList. It fetches the current page on an IO
 * scheduler and passes the result to handleFeedbackResult on the main thread. A loading flag drops
 * requests made while one is in flight, and page advances only after a non-empty result. A gallery
 * image the user picks is added to the edit view and run through ImageCompressEmitter off the main
 * thread.
 */
package com.zalnevan.feedback.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import api.FeedbackApi
import app.callbacks.LoadMoreCallback
import app.callbacks.SelectPictureCallback
import app.callbacks.FeedbackErrorConsumer
import app.callbacks.FeedbackFileConsumer
import app.callbacks.ImageCompressEmitter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.download2.DownloadObserver
import app.feedback.FeedbackConfig
import app.listeners.CloseClickListener
import app.listeners.CommitClickListener
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.feedback.R
import com.zalnevan.feedback.adapter.FeedbackContentAdapter
import com.zalnevan.feedback.databinding.FeedbackMainActivityBinding
import com.zalnevan.feedback.helper.SpaceItemDecoration
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.objects.FeedbackSelectedImage
import com.zalnevan.feedback.widget.FeedbackEditView
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class FeedbackMainActivity : KiiBaseActivity<FeedbackMainActivityBinding>(), SelectPictureCallback, LoadMoreCallback {
    companion object {
        const val NO_FLAG = 0
    }
    /**
     * Holds the comments from all pages loaded so far; it is cleared only when a page-1 result
     * arrives, and the adapter is handed this same list instance each time.
     */
    private val items : ArrayList<FeedbackContentEntity> = ArrayList()
    /**
     * Next page to request: starts at 1, goes up by one after each non-empty result, and is reset
     * to 1 by onCommitSuccess.
     */
    private var page : Int = 1
    private var adapter : FeedbackContentAdapter? = null
    private var editView : FeedbackEditView? = null
    private var loadView : FeedbackLoadView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the configured theme is in place before the base activity
        // does its setup.
        setTheme(FeedbackConfig.themeRes)
        super.onCreate(savedInstanceState)
    }
    /**
     * Looks up each required child in turn and stops at the first one that is missing; that view's
     * id is then in missingId, so a missing recycler view, for example, produces a message with
     * the recycler view's resource name.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): FeedbackMainActivityBinding {
        val view = layoutInflater.inflate(R.layout.feedback_main_activity, null, false)
        // id of the view that is checked last, reported when it is missing
        var missingId = R.id.feedback_main_mine_view
        val mineView = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (mineView != null) {
            missingId = R.id.feedback_main_recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (recyclerView != null) {
                missingId = R.id.feedback_main_status_holder
                val statusHolder = ViewBindings.findChildViewById<View>(view, missingId)
                if (statusHolder != null) {
                    missingId = R.id.feedback_main_title_back
                    val titleBack = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (titleBack != null) {
                        missingId = R.id.feedback_main_title_view
                        val titleView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (titleView != null) {
                            return FeedbackMainActivityBinding(view as LinearLayout, mineView, recyclerView,
                                statusHolder, titleBack, titleView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    override fun getStatusBarTarget(): View {
        return binding.feedbackMainStatusHolder
    }

    override fun initView() {
        binding.feedbackMainTitleBack.setOnClickListener(CommitClickListener(this, NO_FLAG))
        binding.feedbackMainMineView.setOnClickListener(CloseClickListener(this, NO_FLAG))

        binding.feedbackMainTitleView.text = "留言板"
        binding.feedbackMainMineView.text = "我的留言"
        adapter = FeedbackContentAdapter(this)
        editView = FeedbackEditView(this)
        editView?.selectPictureAction = this
        loadView = FeedbackLoadView(this)
        loadView?.loadMoreAction = this
        // The header is announced at position 0, and the footer at the last position that
        // itemCount reports once the footer is set.
        adapter?.headerView = editView
        adapter?.notifyItemInserted(0)
        adapter?.footerView = loadView
        adapter?.notifyItemInserted((adapter?.itemCount ?: 1) - 1)

        binding.feedbackMainRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.feedbackMainRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.feedbackMainRecyclerView
            .addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(8f).toInt(), DisplayUtils.dpToPx(8f).toInt()))
        binding.feedbackMainRecyclerView.adapter = adapter
    }

    /**
     * Passes isLoadMore as true, so an empty first response only changes the footer text and shows
     * no toast.
     */
    override fun loadData() {
        // 加载数据
        requestFeedbackList(true)
    }

    /**
     * Reached through loadView's loadMoreAction; it passes false, so an empty page here also shows
     * the no-more-data toast.
     */
    override fun onLoadMore() {
        requestFeedbackList(false)
    }


    /**
     * True from just before a request is sent until either observer callback runs; while it is
     * set, requestFeedbackList returns at once, so two quick load-more calls send only one
     * request.
     */
    private var loading = false
    private fun requestFeedbackList(isLoadMore : Boolean) {
        if(loading) {
            return
        }

        // Both the success path and the HTTP-error path clear loading first; an HTTP error reaches
        // handleFeedbackResult as a null result.
        val observer = object : DownloadObserver<FeedbackContentResult>() {
            override fun onSuccess(t : FeedbackContentResult) {
                loading = false
                handleFeedbackResult(t, isLoadMore)
            }
            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                loading = false
                handleFeedbackResult(null, isLoadMore)
            }
        }
        loading = true

        /**
         * 网络请求
         */
        loadView?.binding?.loadMoreTextView?.text = "正在加载..."
        val feedbackApi: FeedbackApi = FeedbackApi.FeedbackApiHolder.service
        val params = LinkedHashMap<String, String>()
        // Only the current page number is sent, and page is not changed here, so a failed request
        // asks for the same page again next time.
        params["page"] = page.toString()
        // subscribeOn makes the call run on IoScheduler wherever it sits in the chain, and
        // observeOn moves the observer callbacks to the main thread, where the list and views are
        // touched.
        feedbackApi.fetchFeedbackList(params)
            .observeOn(MainThreadSchedulers.mainThreadScheduler)
            .subscribeOn(IoScheduler.instance)
            .subscribe(observer)
    }

    /**
     * A null result shows a failure toast and resets the footer. A null or empty comments list
     * sets the end-of-list text and leaves page unchanged. Otherwise the comments are appended and
     * page advances. For example, page 1 with 10 comments clears items, leaves 10 of them and sets
     * page to 2; an empty page 2 then leaves page at 2.
     */
    private fun handleFeedbackResult(feedbackContent : FeedbackContentResult?, isLoadMore : Boolean) {
        if(feedbackContent == null) {
            AppHelpers.showToast("网络请求失败，请重试")
            loadView?.showLoadMoreText()
            return
        }
        if((feedbackContent.comments?.size ?: 0) <= 0) {
            if(!isLoadMore){
                AppHelpers.showToast("暂无更多数据")
            }
            loadView?.binding?.loadMoreTextView?.text = "已经到底啦"
            return
        }
        if(page == 1) {
            items.clear()
        }
        items.addAll(feedbackContent.comments!!)
        adapter?.entities = items
        // Redraws the whole list, since the adapter is given the full accumulated items each time.
        adapter?.notifyDataSetChanged()
        page++

        loadView?.showLoadMoreText()
    }

    /**
     * Resetting page to 1 makes the next result replace items instead of appending to them; if a
     * request is still loading, this call returns without requesting, and page stays at 1.
     */
    override fun onCommitSuccess() {
        page = 1
        requestFeedbackList(false)
    }

    override fun onSelectPicture() {
        // 打开系统相册选择照片
        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.type = "image/*"
        startActivityForResult(pickIntent, 12009)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            12009 -> {
                if(resultCode == RESULT_OK && data != null){
                    val editView = this.editView
                    if (editView != null) {
                        val selectedImage = FeedbackSelectedImage()
                        selectedImage.imagePictureUri = data.data
                        editView.selectedImages.add(selectedImage)
                        // Compress and upload off the main thread (case 0 of the merged app.callbacks.TaskRunnable).
                        editView.post {
                            // The posted block runs on the main thread after the current call
                            // returns. It marks the image with state 1 and refreshes the views
                            // before ImageCompressEmitter runs on Schedulers.io. The result goes
                            // to the file consumer, or an error goes to the error consumer, on the
                            // main thread.
                            selectedImage.imageUploadState = 1
                            editView.refreshImageViews()
                            Observable.create(ImageCompressEmitter(editView, selectedImage))
                                .observeOn(MainThreadSchedulers.getMainThreadScheduler()).subscribeOn(Schedulers.io())
                                .subscribe(FeedbackFileConsumer(selectedImage, editView), FeedbackErrorConsumer(selectedImage, editView))
                        }
                    }
                }
            }
        }
    }
}
