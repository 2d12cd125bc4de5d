/*
 * Lists the current account's VIP purchase records in a RecyclerView, switching among loading,
 * empty, content and error views. initView wires the back and retry buttons and attaches the
 * adapter. loadData shows the loading view, then either goes straight to the error view when there
 * is no account ID, or fetches the records on an IO thread and handles the result on the main
 * thread through VipRecordCallback. Each subscription is kept in a CompositeDisposable that is
 * disposed in onReleaseResources.
 */
package com.zalnevan.weather.module.vip

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityStackManager
import app.ui.click.ThrottledClickListener
import com.zalnevan.usercenter.JBUserCenterManager
import com.zalnevan.weather.module.vip.objects.VipRecordsEntity
import com.zalnevan.weather.databinding.ActivityWeatherVipRecordBinding
import com.zalnevan.weather.databinding.LoadingViewBinding as LoadingLayoutBinding
import com.weather.client.module.membership.adapter.VipRecordAdapter
import com.weather.client.module.membership.request.VipRecordApi
import com.weather.client.module.membership.request.VipRecordCallback
import com.weather.client.module.membership.request.VipRecordObserver
import com.dordenia.common.app.KiiBaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import dranerel.weather.R

/**
 * <p>
 *     会员记录界面
 * </p>
 */
class WeatherVipRecordActivity : KiiBaseActivity<ActivityWeatherVipRecordBinding>() {

    companion object {
        const val EMPTY_CODE = 0
    }

    /**
     * Created in initView, so it is null before then; onSuccess updates it only when it is set.
     */
    var recordAdapter: VipRecordAdapter? = null
    /**
     * Last successful response; its vipProducts list is what the adapter shows.
     */
    var records: VipRecordsEntity? = null

    /**
     * Collects every records request, including those from retries, so onReleaseResources can
     * cancel them together.
     */
    private val disposables = CompositeDisposable()

    override fun inflateBinding(inflater: LayoutInflater): ActivityWeatherVipRecordBinding {
        // Inflated without a parent. The root is later cast to LinearLayout, so the layout's root
        // must be one.
        val view = inflater.inflate(R.layout.activity_weather_vip_record, null, false)
        // 查找必需的子视图，缺失时抛出异常
        var id = R.id.view_network_error_desc_view
        // As in the dialogs, id is advanced before each lookup, so the exception at the end names
        // the first required view that is missing.
        val errorDescView = view.findViewById<TextView>(R.id.view_network_error_desc_view)
        if (errorDescView != null) {
            id = R.id.view_network_error_image_view
            val errorImageView = view.findViewById<ImageView>(R.id.view_network_error_image_view)
            if (errorImageView != null) {
                id = R.id.view_network_error_retry_button
                val retryButton = view.findViewById<TextView>(R.id.view_network_error_retry_button)
                if (retryButton != null) {
                    id = R.id.vip_record_back_view
                    val backView = view.findViewById<ImageView>(R.id.vip_record_back_view)
                    if (backView != null) {
                        id = R.id.vip_record_content_layout
                        val contentLayout = view.findViewById<RecyclerView>(R.id.vip_record_content_layout)
                        if (contentLayout != null) {
                            id = R.id.vip_record_empty_layout
                            val emptyLayout = view.findViewById<TextView>(R.id.vip_record_empty_layout)
                            if (emptyLayout != null) {
                                id = R.id.vip_record_error_layout
                                val errorLayout = view.findViewById<RelativeLayout>(R.id.vip_record_error_layout)
                                if (errorLayout != null) {
                                    id = R.id.vip_record_loading_layout
                                    val loadingView = view.findViewById<View>(R.id.vip_record_loading_layout)
                                    if (loadingView != null) {
                                        // The included loading layout gets its own binding from
                                        // its root, which must be a RelativeLayout.
                                        val loadingLayout = LoadingLayoutBinding(loadingView as RelativeLayout)
                                        id = R.id.vip_record_status_view
                                        val statusView = view.findViewById<View>(R.id.vip_record_status_view)
                                        if (statusView != null) {
                                            id = R.id.vip_record_title_view
                                            val titleView = view.findViewById<TextView>(R.id.vip_record_title_view)
                                            if (titleView != null) {
                                                return ActivityWeatherVipRecordBinding(
                                                    view as LinearLayout,
                                                    errorDescView,
                                                    errorImageView,
                                                    retryButton,
                                                    backView,
                                                    contentLayout,
                                                    emptyLayout,
                                                    errorLayout,
                                                    loadingLayout,
                                                    statusView,
                                                    titleView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding.vipRecordBackView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                ActivityStackManager.finishActivity(this@WeatherVipRecordActivity)
            }
        })

        binding.viewNetworkErrorRetryButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Retry reruns the whole load, which resets visibility to the loading view and
                // starts a new request.
                loadData()
            }
        })

        // The adapter's products are filled in later by onSuccess.
        recordAdapter = VipRecordAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        binding.vipRecordContentLayout.layoutManager = layoutManager
        binding.vipRecordContentLayout.adapter = recordAdapter
    }

    override fun loadData() {
        // Only the loading view is visible while a request runs. Every callback path below sets
        // exactly one of the four views to VISIBLE.
        binding.vipRecordLoadingLayout.root.visibility = View.VISIBLE
        binding.vipRecordEmptyLayout.visibility = View.GONE
        binding.vipRecordContentLayout.visibility = View.GONE
        binding.vipRecordErrorLayout.visibility = View.GONE

        val accountId = JBUserCenterManager.getAccountId()
        val callback = object : VipRecordCallback {
            override fun onSuccess(data: VipRecordsEntity) {
                this@WeatherVipRecordActivity.records = data
                // Empty means a null or zero-length vipProducts list; for example, vipProducts =
                // [] shows the empty text instead of the list.
                val vipRecordStatused =
                    data.vipProducts == null || data.vipProducts.isNullOrEmpty()
                if (vipRecordStatused) {
                    binding.vipRecordLoadingLayout.root.visibility = View.GONE
                    binding.vipRecordEmptyLayout.visibility = View.VISIBLE
                    binding.vipRecordContentLayout.visibility = View.GONE
                    binding.vipRecordErrorLayout.visibility = View.GONE
                } else {
                    binding.vipRecordLoadingLayout.root.visibility = View.GONE
                    binding.vipRecordEmptyLayout.visibility = View.GONE
                    binding.vipRecordContentLayout.visibility = View.VISIBLE
                    binding.vipRecordErrorLayout.visibility = View.GONE

                    // The adapter reads the list from records, which was just set to data, and
                    // redraws the whole list.
                    recordAdapter?.let {
                        it.products = records?.vipProducts
                        it.notifyDataSetChanged()
                    }
                }
            }

            // The code and message are not shown, so any failure looks the same and offers the
            // retry button.
            override fun onError(code: Int, message: String?) {
                binding.vipRecordLoadingLayout.root.visibility = View.GONE
                binding.vipRecordEmptyLayout.visibility = View.GONE
                binding.vipRecordContentLayout.visibility = View.GONE
                binding.vipRecordErrorLayout.visibility = View.VISIBLE
            }
        }
        // With no account ID, no request is made; onError is called directly with -1, so the error
        // view and retry button appear at once.
        if (accountId.isNullOrEmpty()) {
            callback.onError(-1, "account id is null")
        } else {
            // 获取后台数据
            val observer = VipRecordObserver(callback)
            // The request runs on the IO scheduler, and results reach VipRecordObserver on the
            // main thread, where the callback touches views. doOnSubscribe adds the disposable
            // before any result arrives, so onReleaseResources can cancel a request still in
            // flight.
            VipRecordApi.apiService.getService()
                .vipRecords(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribe(observer)
        }
    }

    override fun getStatusBarTarget(): View {
        return binding.vipRecordStatusView
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onReleaseResources() {
        // Disposing stops pending requests from delivering results to the views of a finished
        // activity. Once disposed, the composite also disposes anything added to it later.
        disposables.dispose()
    }

}
