/*
 * Serves two roles on the location screen. Clicks in the nearby list select a place the way search
 * picks do. Device location updates centre the marker and camera and start a nearby search. A
 * failed fix only shows a toast.
 */
package app.telledex

import android.view.View
import app.location.LocationHelper
import app.log2.AppLogger
import com.amap.api.location.AMapLocation
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import app.ui.AppHelpers
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.main.bean.LocModBean
import com.zalnevan.weather.home.module.main.location.TelleDexActivity

internal class LocationListenerAdapter(private val activity: TelleDexActivity) : BaseRecyclerAdapter.OnItemClickListener, LocationHelper.LocationCallback {

    override fun onItemClick(view: View, position: Int) {
        try {
            // As with search picks, isLocationReady goes false before the camera animates, so the
            // move does not restart the nearby search; unlike them, this uses nearbyAdapter and
            // leaves the keyboard alone.
            activity.isLocationReady = false
            activity.nearbyAdapter?.selectPosition(position)
            activity.setConfirmEnabled(true)
            activity.selectedBean = activity.nearbyAdapter?.getItem(position) as? LocModBean
            activity.selectedBean?.let { bean ->
                    activity.map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(bean.locLat, bean.locLon), 17f))
                    activity.locationMarker?.setPosition(LatLng(bean.locLat, bean.locLon))
            }
        } catch (t: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", t)
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        val locCityCode = aMapLocation.adCode
        // The fix's adCode is stored as cityAdCode before the marker or camera moves.
        activity.cityAdCode = locCityCode
        activity.locationMarker?.setPosition(LatLng(aMapLocation.latitude, aMapLocation.longitude))
        activity.map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(aMapLocation.latitude, aMapLocation.longitude), 17f))
        val point = LatLonPoint(aMapLocation.latitude, aMapLocation.longitude)
        // The search starts from the fix itself rather than waiting for CameraChangeListener after
        // the animation.
        activity.searchPoi(latLngPoint = point)
    }

    override fun onLocationStart() {}

    /**
     * The marker, camera and lists stay as they were.
     */
    override fun onLocationFailed() {
        AppHelpers.showToast("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
    }
}
