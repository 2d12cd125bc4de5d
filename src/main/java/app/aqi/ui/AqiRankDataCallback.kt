/*
 * Handles the result of an AQI ranking request for the ranking screen. On error or an empty city
 * list it hides the loading and content views. On success it reveals the content views and stores
 * the items and rank offset on the activity. It then fills the header with the first and last
 * cities, gives the list and the current city from the database to the adapter, and scrolls toward
 * the rank offset. Failures while filling the header or querying the database are logged and do
 * not stop the later steps.
 */
package app.aqi.ui

import android.view.View
import app.aqi.AqiRankCallback
import app.log2.AppLogger
import app.weather.ui.AqiHelper
import app.ui.AppHelpers
import com.zalnevan.weather.home.module.aqi.AqiRankActivity
import com.zalnevan.weather.home.module.aqi.bean.AqiRankBean
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase

/**
 * 作用：<p>获取排行榜数据</p>
 * ```
 *  1. 获取成功：设置UI及渲染view
 *  2. 获取失败：隐藏Loading动画，显示吐司
 * ```
 *
 */
internal class AqiRankDataCallback(val activity: AqiRankActivity) : AqiRankCallback {

    /**
     * Called when loading fails; hides both the loading and content views and shows a toast.
     */
    override fun onError() {
        AqiRankActivity.hideLoadingAndContent(activity)
        AppHelpers.showToast("榜单加载超时，请稍后再试...")
    }

    override fun onSuccess(bean: AqiRankBean) {
        // A null or empty list is handled like a failure, but no toast is shown.
        val cityList = bean?.getAqiCityList()
        if (cityList.isNullOrEmpty()) {
            AqiRankActivity.hideLoadingAndContent(activity)
            return
        }
        activity.binding.airRankLoadingLayout.setVisibility(View.GONE)
        activity.binding.airRankContentLayout.setVisibility(View.VISIBLE)
        activity.binding.titleView.setVisibility(View.VISIBLE)
        activity.binding.headerView.setVisibility(View.VISIBLE)
        activity.binding.listView.setVisibility(View.VISIBLE)
        activity.binding.footerView.setVisibility(View.VISIBLE)

        // set data
        activity.rankItems = bean?.getAqiCityList() as MutableList<AqiRankBean.AqiRankItem>?
        activity.rankOffset = bean?.getRankInfo()?.getCityRank() ?: 0

        // set header
        val list = activity.rankItems
        // The header shows the first and last items; with a single item both sides show it, e.g.
        // one city at AQI 40 fills both halves with its color, name, level text and 40. A missing
        // AQI counts as 0.
        try {
            if (!list.isNullOrEmpty()) {
                if (list.size == 1) {
                    val first: AqiRankBean.AqiRankItem = list[0]
                    activity.binding.firstIconView.setColorFilter(AqiHelper.aqiColor(first.getAqiValue() ?: 0))
                    activity.binding.lastIconView.setColorFilter(AqiHelper.aqiColor(first.getAqiValue() ?: 0))
                    activity.binding.firstCityView.text = first.getCityName() ?: ""
                    activity.binding.lastCityView.text = first.getCityName() ?: ""
                    val levelText = AqiHelper.aqiLevelText(first.getAqiValue() ?: 0, true)
                    activity.binding.firstValueView.text = "$levelText ${first.getAqiValue() ?: 0}"
                    activity.binding.lastValueView.text = "$levelText ${first.getAqiValue() ?: 0}"
                } else {
                    val first: AqiRankBean.AqiRankItem = list[0]
                    val last: AqiRankBean.AqiRankItem = list[list.size - 1]
                    activity.binding.firstIconView.setColorFilter(AqiHelper.aqiColor(first.getAqiValue() ?: 0))
                    activity.binding.lastIconView.setColorFilter(AqiHelper.aqiColor(last.getAqiValue() ?: 0))
                    activity.binding.firstCityView.text = first.getCityName() ?: ""
                    activity.binding.lastCityView.text = last.getCityName() ?: ""
                    val levelTextFront = AqiHelper.aqiLevelText(first.getAqiValue() ?: 0, true)
                    activity.binding.firstValueView.text = "$levelTextFront ${first.getAqiValue() ?: 0}"
                    val levelTextTail = AqiHelper.aqiLevelText(last.getAqiValue() ?: 0, true)
                    activity.binding.lastValueView.text = "$levelTextTail ${last.getAqiValue() ?: 0}"
                }
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }

        // set rank data
        if (bean != null && !bean.getAqiCityList().isNullOrEmpty()) {
            val adapter = activity.adapter
            if (adapter != null) {
                val list = bean.getAqiCityList()
                // leaderName becomes the adapter's selected city name; null is stored as an empty
                // string.
                val cityName = activity.leaderName
                adapter.selectedCityName = cityName ?: ""
                adapter.setItems(list)

                var city: DBMenuCity? = null
                // A database failure leaves city null, so the adapter still gets its list.
                try {
                    city = AppDatabase.getInstance().getMenuCityDao().queryCurrentCity()
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
                adapter.currentCity = city

                // 滑动到选中城市位置
                if (activity.rankOffset == adapter.itemCount) {
                    // An offset equal to the item count is one past the end, so the last row is
                    // used instead: with 20 items and offset 20 the list scrolls to index 19. An
                    // offset above the count does not scroll. The pixel offset is half of
                    // pageIndex.
                    activity.layoutManager?.scrollToPositionWithOffset(activity.rankOffset - 1, activity.pageIndex / 2)
                } else if (activity.rankOffset < adapter.itemCount) {
                    activity.layoutManager?.scrollToPositionWithOffset(activity.rankOffset, activity.pageIndex / 2)
                }
            }
        }
    }
}
