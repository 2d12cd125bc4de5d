/*
 * Shows the cities under one chosen leader in a three-column grid and, on a tap, adds that city
 * and leaves the picker flow. initView reads province, leader and origin key from the intent
 * extras that start writes. loadData then queries the database by leader and moves the first city
 * whose leader field matches to the front. A tap stores the city through AppGlobals.cityManager,
 * then either unwinds to a running home screen or starts HomePageActivity with the origin key and
 * closes the pickers; the tap debounce timestamp lives in AppHelpers and is shared with
 * ChooseLeaderActivity.
 */
package com.zalnevan.weather.module.citys

import android.content.Context
import android.content.Intent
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

import app.base.AppGlobals
import app.ui.AppHelpers
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.databinding.ActivityChooseCityBinding
import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.module.citys.adapter.CityAdapter
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.room.AppDatabase

import dranerel.weather.R

/**
 * 选择城市页面
 */
class ChooseCityActivity : KiiBaseActivity<ActivityChooseCityBinding>() {

    private var province: String? = null
    private var leader: String? = null
    /**
     * Passed unchanged to HomePageActivity.startWithOrigin; stays null when the extra is absent.
     */
    private var originKey: String? = null // 默认是 null
    private var cityAdapter: CityAdapter? = null

    override fun initView() {
        intent?.let {
            province = it.getStringExtra("PROVINCE")
            leader = it.getStringExtra("LEADER")
            originKey = it.getStringExtra("start_origin_key")
        }
        binding.tvProvince.text = province
        binding.tvLeader.text = leader

        // Starts with an empty list so the grid can be attached before loadData supplies rows.
        cityAdapter = CityAdapter(this, ArrayList<DBChinaCity>())
        binding.menuMiddleCityRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.menuMiddleCityRecyclerView.adapter = cityAdapter
        cityAdapter?.let {
            it.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // 500 毫秒内的重复点击不处理
                    val currentTimeMillis = System.currentTimeMillis()
                    val isFastClick: Boolean
                    // Both branches store the current time, so a run of taps each within 500 ms of
                    // the previous one is dropped entirely: taps at 0, 400 and 800 ms after an
                    // accepted tap are all ignored, since every gap is 400 ms. Math.abs also
                    // counts a clock that moved back by up to 500 ms as a fast click.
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
                    // A null item leaves the screen as it is: no city is added and no navigation
                    // happens.
                    val city = cityAdapter?.getItem(position) as DBChinaCity?
                    if (city != null) {
                        // 开启 HomePage 或者关闭所有界面
                        AppGlobals.cityManager.addCity(city)
                        // Home is started before the pickers close, and the three finish calls
                        // target the province picker, the leader picker and this instance.
                        if (AppUtils.isHomeActivityRunning(this@ChooseCityActivity)) {
                            ActivityStackManager.finishToHome()
                        } else {
                            HomePageActivity.startWithOrigin(this@ChooseCityActivity, originKey)
                            ActivityStackManager.finishActivityByClass(ChooseProvinceActivity::class.java)
                            ActivityStackManager.finishActivityByClass(ChooseLeaderActivity::class.java)
                            ActivityStackManager.finishActivity(this@ChooseCityActivity)
                        }
                    }
                }
            }
        }
        // Back closes by class through ActivityStackManager rather than calling finish on this
        // instance.
        binding.rlBack.setOnClickListener(RestartCityClickListener())
    }

    /**
     * Reads the leader captured in initView, so it depends on that having run first, and a null
     * leader leaves the list null. For a result [A, B, C] where only C's leader field equals the
     * chosen leader, the adapter receives [C, A, B]; only the first match moves and the rest keep
     * their order.
     */
    override fun loadData() {
        val tempLeader = leader
        var list = getCityListWithLeader(tempLeader)
        if (!list.isNullOrEmpty()) {
            var leaderIndex = -1
            list?.let {
                for ((index, temp) in it.withIndex()) {
                    if (tempLeader == temp.leader) {
                        leaderIndex = index
                        break
                    }
                }
                if (leaderIndex > -1) {
                    it.add(0 , it.removeAt(leaderIndex))
                }
            }
        } else {
            // An empty query result is replaced with null before it reaches the adapter.
            list = null
        }
        cityAdapter?.setItems(list)
    }

    /**
     * Returns null for a null leader without touching the database, and turns any Throwable from
     * the query into a logged null; the mutable copy lets loadData reorder the rows in place.
     */
    private fun getCityListWithLeader(leader: String?): MutableList<DBChinaCity>? {
        if (leader == null) {
            return null
        }
        return try {
            AppDatabase.getInstance().chinaCityDao().queryCitiesByLeader(leader).toMutableList()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
    }

    /**
     * missingId is set before each search so the thrown message names the first absent control.
     * rlTitle and tvTitle must exist although the binding keeps neither.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityChooseCityBinding {
        val view = inflater.inflate(R.layout.activity_choose_city, null, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var missingId = R.id.menu_middle_city_recycler_view
        val cityList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.menu_middle_city_recycler_view)
        if (cityList != null) {
            missingId = R.id.rlBack
            val backLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlBack)
            if (backLayout != null) {
                missingId = R.id.rlTitle
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlTitle) != null) {
                    missingId = R.id.statusView
                    val statusView = ViewBindings.findChildViewById<View>(view, R.id.statusView)
                    if (statusView != null) {
                        missingId = R.id.tvLeader
                        val leaderView = ViewBindings.findChildViewById<TextView>(view, R.id.tvLeader)
                        if (leaderView != null) {
                            missingId = R.id.tvProvince
                            val provinceView = ViewBindings.findChildViewById<TextView>(view, R.id.tvProvince)
                            if (provinceView != null) {
                                missingId = R.id.tvTitle
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                    return ActivityChooseCityBinding(view as LinearLayout, cityList, backLayout,
                                        statusView, leaderView, provinceView)
                                }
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

    class RestartCityClickListener : ThrottledClickListener() {
        override fun onThrottledClick(v: View?) {
            ActivityStackManager.finishActivityByClass(ChooseCityActivity::class.java)
        }
    }

    companion object {
        /**
         * Does nothing for a null context, and each value may be null; the extra keys here must
         * match those read in initView.
         */
        fun start(context: Context?, province: String?, leader: String?, originKey: String?) {
            context?.let {
                val intent = Intent(it, ChooseCityActivity::class.java)
                intent.putExtra("PROVINCE", province)
                intent.putExtra("LEADER", leader)
                intent.putExtra("start_origin_key", originKey)
                it.startActivity(intent)
            }
        }
    }

}
