/*
 * Shows a list of cities ranked by air quality index for one city id and sort order. initView
 * reads the intent extras, sets up an empty adapter on a recycler view with thin dividers, wires
 * the back and sort buttons, and posts a deferred task on the description view. loadData shows the
 * loading layout and hides the content, then requests the ranking over Retrofit on the IO
 * scheduler. The result is delivered on the main thread to a callback wrapped around this
 * activity. The sort button does not refetch: it flips isSortByAqiBest and reverses rankItems in
 * place.
 */
package com.zalnevan.weather.home.module.aqi

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ActivityStackManager
import app.aqi.AqiRankApi
import app.aqi.AqiRankCallbackWrapper
import app.aqi.ui.AqiRankDataCallback
import app.aqi.ui.DeferredTaskRunnable
import app.download2.RetrofitProvider
import app.log.AppUtils
import app.log2.AppLogger
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import app.ui.click.ThrottledClickListener
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.ActivityAqiRankBinding
import com.zalnevan.weather.home.module.aqi.adapter.AqiRankAdapter
import com.zalnevan.weather.home.module.aqi.bean.AqiRankBean
import com.dordenia.common.app.KiiBaseActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.Collections
import dranerel.weather.R

class AqiRankActivity : KiiBaseActivity<ActivityAqiRankBinding>() {

    var leaderName: String? = null
    var cityId: String? = null
    var adapter: AqiRankAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    @JvmField var pageIndex = 0
    var rankItems: MutableList<AqiRankBean.AqiRankItem>? = null
    /**
     * True means best-air-first. It picks order_type "1" in loadData and the "空气最优" label; false
     * picks "2" and "空气最差".
     */
    var isSortByAqiBest: Boolean = true
    var rankOffset: Int = 0

    public override fun inflateBinding(inflater: LayoutInflater): ActivityAqiRankBinding {
        return ActivityAqiRankBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val intent = getIntent()
        // Missing extras become empty strings, so cityId is non-null after this point.
        leaderName = intent?.getStringExtra("AQI_LEADER_NAME") ?: ""
        cityId = intent?.getStringExtra("AQI_CITY_ID") ?: ""

        adapter = AqiRankAdapter(this, ArrayList<AqiRankBean.AqiRankItem>())
        layoutManager = LinearLayoutManager(this)
        binding!!.aqiRankCityRv.setLayoutManager(layoutManager)
        val dividerBuilder = HorizontalDividerItemDecoration.Builder(this)
        dividerBuilder.colorResId(R.color.gray_background_color)
        // toInt truncates the fractional pixel value, so 1.5 becomes 1 and anything below 1
        // becomes 0.
        dividerBuilder.size(DisplayUtils.dpToPx(0.5f).toInt())
        binding!!.aqiRankCityRv.addItemDecoration(HorizontalDividerItemDecoration(dividerBuilder))
        binding!!.aqiRankCityRv.setAdapter(adapter)

        binding!!.aqiRankRlBack.setOnClickListener(BackClickListener())
        // This stamps the device time at the moment the screen opens, to the minute, with the "更新"
        // suffix. It is not a time taken from the response.
        binding!!.aqiRankTvPublishTime.setText(
            AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + "更新"
        )

        binding!!.aqiRankLlRankSort.setOnClickListener(object : ThrottledClickListener(500L) {
            override fun onThrottledClick(v: View?) {
                try {
                    this@AqiRankActivity.isSortByAqiBest = !this@AqiRankActivity.isSortByAqiBest
                    binding!!.aqiRankTvSortName.setText(if (this@AqiRankActivity.isSortByAqiBest) "空气最优" else "空气最差")
                    if (this@AqiRankActivity.isSortByAqiBest) {
                        binding!!.aqiRankIvSort.setImageResource(R.mipmap.aqi_rank_icon_aqi_good_arrow)
                    } else {
                        binding!!.aqiRankIvSort.setImageResource(R.mipmap.aqi_rank_icon_aqi_bad_arrow)
                    }
                    // While rankItems is still null, the toggle only changes the label and the
                    // icon.
                    if (rankItems != null) {
                        Collections.reverse((rankItems)!!)
                    }
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                    // After the reversal the old last item is first, so the list jumps to the top
                    // to show it.
                    binding!!.aqiRankCityRv.scrollToPosition(0)
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        })
        // post queues the runnable on the UI thread, so it runs after initView has returned.
        binding!!.aqiRankRlDesc.post(DeferredTaskRunnable(this, this, 0))
    }

    public override fun loadData() {
        binding!!.airRankLoadingLayout.setVisibility(View.VISIBLE)
        binding!!.airRankContentLayout.setVisibility(View.GONE)
        // The sort flag is read at call time, so a reload after a toggle requests the other order.
        // A null cityId is sent as an empty string, and the !! throws if the service method
        // returns null.
        RetrofitProvider.createService(AqiRankApi::class.java)
            .fetchAqiRank(mapOf<String, String>("order_type" to ((if (isSortByAqiBest) "1" else "2")), "city_id" to (cityId ?: "")))!!
            .subscribeOn(IoScheduler.IO)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(AqiRankCallbackWrapper(AqiRankDataCallback(this)))
    }

    /**
     * As a nested class rather than an inner one, it holds no reference to an activity instance.
     * It closes the screen by class through the stack manager and logs any failure instead of
     * throwing it.
     */
    class BackClickListener : ThrottledClickListener() {
        override fun onThrottledClick(v: View?) {
            try {
                ActivityStackManager.finishActivityByClass(AqiRankActivity::class.java)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }

    override fun getStatusBarTarget(): View? {
        // The base class applies its status bar handling to this view, in light style per
        // isStatusBarLight.
        return binding!!.aqiRankStatusView
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    companion object {
        // Hides both the loading layout and the content layout.
        @JvmStatic
        fun hideLoadingAndContent(activity: AqiRankActivity) {
            activity.binding!!.airRankLoadingLayout.setVisibility(View.GONE)
            activity.binding!!.airRankContentLayout.setVisibility(View.GONE)
        }
    }
}
