/*
 * Handles a pick from the search results list. It marks the item selected, enables confirm and
 * stores the bean as selectedBean. It then animates the camera and marker to the bean at zoom 17
 * and hides the keyboard.
 */
package app.telledex

import android.view.View
import app.log2.AppLogger
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.main.bean.LocModBean
import com.zalnevan.weather.home.module.main.location.TelleDexActivity

internal class LocModItemClickListener(
    private val activity: TelleDexActivity
) : BaseRecyclerAdapter.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        try {
            // Cleared first, so the camera move that follows does not make CameraChangeListener
            // search again and replace the results.
            activity.isLocationReady = false
            activity.searchAdapter?.selectPosition(position)
            activity.setConfirmEnabled(true)
            // A missing adapter or a non-LocModBean item leaves selectedBean null, so the camera
            // stays put. Any throw is logged and skips the remaining steps.
            val bean = activity.searchAdapter?.getItem(position) as? LocModBean
            activity.selectedBean = bean
            activity.selectedBean?.let {
                activity.map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(it.locLat, it.locLon), 17f)
                )
                activity.locationMarker?.position = LatLng(it.locLat, it.locLon)
            }
            activity.hideSoftInput(activity)
        } catch (t: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", t)
        }
    }
}
