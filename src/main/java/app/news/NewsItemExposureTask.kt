/*
 * Throttled click handler that removes the item at the index fixed at construction from the news
 * adapter. It refreshes the list only when removeItem returns non-null, and it logs errors instead
 * of throwing them.
 */
package app.news

import android.view.View
import app.log2.AppLogger
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.news.NewsFlowItemAdapter

/**
 * 百度联盟 "不感兴趣" 移除
 */
class NewsItemExposureTask(private val adapter: NewsFlowItemAdapter, private val index: Int) :
    ThrottledClickListener() {

    override fun onThrottledClick(v: View?) {
        try {
            if (adapter.removeItem(index) != null) {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

}
