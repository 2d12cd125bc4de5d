/*
 * Forwards a throttled click on a living index item to the adapter's click listener, passing that
 * item's LiveIndex and the clicked view.
 */
package app.living

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.main.adapter.WeatherLivingIndexAdapter
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex

/**
 * 生活指数点击处理
 */
class LivingIndexClickHandler(
    private val adapter: WeatherLivingIndexAdapter,
    private val position: Int, private val index: LiveIndex
) : ThrottledClickListener() {

    /**
     * Called through the ThrottledClickListener base. Nothing happens while the adapter has no
     * clickListener.
     */
    override fun onThrottledClick(view: View?) {
        adapter.clickListener?.onItemClick(index, view)
    }

}
