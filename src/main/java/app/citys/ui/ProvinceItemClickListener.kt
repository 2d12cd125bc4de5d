/*
 * Routes a tapped province: names in ListUtils.municipalities go straight to ChooseCityActivity
 * with the name as both arguments, and every other name opens ChooseLeaderActivity with the
 * province and start origin as extras. Taps within 500 ms of the last city-list tap are ignored.
 */
package app.citys.ui

import android.content.Intent
import android.view.View
import citydata.ListUtils
import app.ui.AppHelpers
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.citys.ChooseCityActivity
import com.zalnevan.weather.module.citys.ChooseLeaderActivity
import com.zalnevan.weather.module.citys.ChooseProvinceActivity

/**
 * 省份项点击监听器
 */
class ProvinceItemClickListener(private val activity: ChooseProvinceActivity) : BaseRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // 500毫秒内的重复点击忽略
        val currentTimeMillis = System.currentTimeMillis()
        val isFastClick = Math.abs(currentTimeMillis - AppHelpers.lastCityClickTime) <= 500L
        AppHelpers.lastCityClickTime = currentTimeMillis
        if (isFastClick) return
        
        val item = activity.provinceAdapter?.getItem(position) as? String
        // A null adapter, a non-string item and an empty name are all ignored.
        if (item.isNullOrEmpty()) return
        
        val isMunicipality = item in ListUtils.municipalities
        
        if (isMunicipality) {
            // 列表中的省份直接进入城市选择
            ChooseCityActivity.start(activity, item, item, activity.startOrigin)
        } else {
            // 其余省份进入下一级选择
            val intent = Intent(activity, ChooseLeaderActivity::class.java)
            intent.putExtra("PROVINCE", item)
            // The receiving activity has to read these extras under the same string keys.
            intent.putExtra("start_origin_key", activity.startOrigin)
            activity.startActivity(intent)
        }
    }
}
