package mapclick

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.zalnevan.weather.module.cloud.SatelliteCloudActivity

/**
 * A tap on the satellite cloud map makes the tapped point the selected place: its address, its
 * minutely rainfall and the marker follow it.
 */
class MapClickListener(private val activity: SatelliteCloudActivity) : AMap.OnMapClickListener {
    override fun onMapClick(point: LatLng) {
        activity.moveToLocation(point)
    }
}
