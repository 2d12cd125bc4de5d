/*
 * Lists the leaders of one province in a three-column grid and opens ChooseCityActivity for the
 * tapped leader. initView reads the province and origin key from the intent extras, loadData
 * queries the leaders for that province, and a tap forwards province, leader and origin key to
 * ChooseCityActivity.start. Taps are debounced with the same AppHelpers timestamp the city screen
 * uses, so if a tap here is followed within 500 ms by a tap on the city screen, the second tap is
 * dropped.
 */
package com.zalnevan.weather.module.citys

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.activity.ActivityStackManager
import app.log2.AppLogger
import app.ui.click.ThrottledClickListener

import app.ui.AppHelpers
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.databinding.ActivityChooseLeaderBinding
import com.zalnevan.weather.module.citys.adapter.LeaderAdapter
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.database.core.room.AppDatabase

import dranerel.weather.R

/**
 * 选择城市页面
 */
class ChooseLeaderActivity : KiiBaseActivity<ActivityChooseLeaderBinding>() {

    private var province: String? = null
    /**
     * Not used here except to pass it on to ChooseCityActivity, which hands it to
     * HomePageActivity.
     */
    private var originKey: String? = null
    private var leaderAdapter: LeaderAdapter? = null

    override fun initView() {
        intent?.let {
            province = it.getStringExtra("PROVINCE")
            originKey = it.getStringExtra("start_origin_key")
        }
        binding.tvProvince.text = province

        // Empty until loadData succeeds; the grid is attached first with no rows.
        leaderAdapter = LeaderAdapter(this, ArrayList<String>())
        binding.recyclerLeaderCity.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerLeaderCity.adapter = leaderAdapter

        leaderAdapter?.let {
            it.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // 500 毫秒内的重复点击不处理
                    val currentTimeMillis = System.currentTimeMillis()
                    val isFastClick: Boolean
                    // Every tap rewrites the shared timestamp, including dropped ones, so repeated
                    // taps spaced under 500 ms apart never get through until a gap longer than 500
                    // ms occurs.
                    if (Math.abs(currentTimeMillis - AppHelpers.lastCityClickTime) <= 500L) {
                        AppHelpers.lastCityClickTime = currentTimeMillis
                        isFastClick = true
                    } else {
                        AppHelpers.lastCityClickTime = currentTimeMillis
                        isFastClick = false
                    }
                    if (isFastClick) {
                        return
                    }
                    // A null item still starts ChooseCityActivity with a null leader, which then
                    // skips its database query and passes null to its adapter.
                    val leader = leaderAdapter?.getItem(position) as String?
                    ChooseCityActivity.start(this@ChooseLeaderActivity, province, leader, originKey)
                }
            }
        }

        // Closes only this instance, unlike the city screen's back button, which closes by class.
        binding.rlBack.setOnClickListener(object: ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                ActivityStackManager.finishActivity(this@ChooseLeaderActivity)
            }
        })
    }

    /**
     * A null province or a query that throws yields null. Null or empty results return early,
     * leaving the adapter with the empty list from initView.
     */
    override fun loadData() {
        val tempProvince = province
        val list = if (tempProvince != null) {
            try {
                AppDatabase.getInstance().chinaCityDao().queryLeadersByProvince(tempProvince)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                null
            }
        } else {
            null
        }
        if (list.isNullOrEmpty()) {
            return
        }
        leaderAdapter?.setItems(list.toMutableList())
    }

    /**
     * Missing controls are reported in lookup order through missingId; rlTitle and tvTitle are
     * required though the binding does not keep them, and the root must be a LinearLayout.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityChooseLeaderBinding {
        val view = inflater.inflate(R.layout.activity_choose_leader, null, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var missingId = R.id.recyclerLeaderCity
        val leaderList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerLeaderCity)
        if (leaderList != null) {
            missingId = R.id.rlBack
            val backLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlBack)
            if (backLayout != null) {
                missingId = R.id.rlTitle
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlTitle) != null) {
                    missingId = R.id.statusView
                    val statusView = ViewBindings.findChildViewById<View>(view, R.id.statusView)
                    if (statusView != null) {
                        missingId = R.id.tvProvince
                        val provinceView = ViewBindings.findChildViewById<TextView>(view, R.id.tvProvince)
                        if (provinceView != null) {
                            missingId = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                return ActivityChooseLeaderBinding(view as LinearLayout, leaderList, backLayout,
                                    statusView, provinceView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun getStatusBarTarget(): View {
        return binding.statusView
    }

    companion object

}
