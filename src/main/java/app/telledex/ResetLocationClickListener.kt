/*
 * Returns the screen from search to the nearby list. It sets sheet state 1, empties the search
 * results and swaps the list back to nearbyAdapter. It then restores that adapter's selected item
 * as selectedBean and jumps the camera and marker there. Confirm is enabled at the end even when
 * no item is selected.
 */
package app.telledex

import android.view.View
import app.log2.AppLogger
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.zalnevan.weather.home.module.main.location.TelleDexActivity
import app.ui.click.ThrottledClickListener

internal class ResetLocationClickListener(
    private val activity: TelleDexActivity
) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        activity.sheetState = 1
        activity.applySheetState()
        activity.searchAdapter?.let { adapter ->
            try {
                // A null items list skips the clear, but the notify still runs.
                adapter.items?.clear()
                adapter.notifyDataSetChanged()
            } catch (t: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", t)
            }
        }
        activity.binding.actLocModRvPoiResult.adapter = activity.nearbyAdapter
        activity.selectedBean = activity.nearbyAdapter?.getSelectedItem()
        activity.selectedBean?.let { bean ->
            try {
                // moveCamera jumps without animation, unlike the list picks.
                activity.map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(bean.locLat, bean.locLon), 17f))
                activity.locationMarker?.position = LatLng(bean.locLat, bean.locLon)
            } catch (t: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", t)
            }
        }
        activity.setConfirmEnabled(true)
    }
}
