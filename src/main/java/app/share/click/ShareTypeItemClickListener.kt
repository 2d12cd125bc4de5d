/*
 * Passes the tapped row's adapter item, cast to ShareType, to the view's share listener; with no
 * adapter it passes null, and with no listener nothing happens.
 */
package app.share.click

import android.view.View
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.share.widget.ShareWeatherView

class ShareTypeItemClickListener(val view: ShareWeatherView)
    : BaseRecyclerAdapter.OnItemClickListener {

    override fun onItemClick(clickedView: View, position: Int) {
        view.shareClickListener?.onShareClick(view.adapter?.getItem(position) as ShareWeatherView.ShareType?)
    }

}
