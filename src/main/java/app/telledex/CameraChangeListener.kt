/*
 * After the map camera stops moving, moves the location marker to the new centre and searches
 * points of interest around it. Nothing happens while the activity's isLocationReady is false.
 * List item clicks set that flag false, so the camera move after a list pick starts no search.
 */
package app.telledex

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import com.amap.api.services.core.LatLonPoint
import com.zalnevan.weather.home.module.main.location.TelleDexActivity

internal class CameraChangeListener(
    private val activity: TelleDexActivity
) : AMap.OnCameraChangeListener {

    override fun onCameraChange(cameraPosition: CameraPosition?) {}

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        if (activity.isLocationReady && cameraPosition != null) {
            val target = cameraPosition.target
            if (target != null) {
                activity.locationMarker?.position = target
                var point = LatLonPoint(target.latitude, target.longitude)
                activity.searchPoi(latLngPoint = point)
            }
        }
    }
}
