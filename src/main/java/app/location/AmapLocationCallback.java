/*
 * Receives AMap location results for a LocationHelper, clears its locating flag, and reports
 * either a failure or the location to the helper's listener.
 */
package app.location;

import core.ListUtils;

import app.log2.AppLogger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import kotlin.collections.ArraysKt;

public final class AmapLocationCallback implements AMapLocationListener {
    public final LocationHelper owner;

    public AmapLocationCallback(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        LocationHelper locationHelper = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationHelper, "this$0");
        // The flag is cleared before any check, so both success and failure end the in-progress
        // state.
        locationHelper.locating = false;
        // A null result or any nonzero error code takes the failure path.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            Integer num = null;
            if (aMapLocation != null) {
                num = Integer.valueOf(aMapLocation.getErrorCode());
            }
            if (!ArraysKt.contains(locationHelper.supportedTypes, num) && num != null) {
                num.intValue();
            }
            // onLocationFailed receives no error code, and if no listener is set the failure goes
            // unreported.
            LocationHelper.LocationCallback locationCallback = locationHelper.listener;
            if (locationCallback != null) {
                locationCallback.onLocationFailed();
                return;
            }
            return;
        }
        // The debug line, built from the location's toString, is only produced when debug mode is
        // on.
        if (ListUtils.isDebugMode) {
            AppLogger.debug("Amap Location Success! province: " + aMapLocation);
        }
        LocationHelper.LocationCallback locationCallback2 = locationHelper.listener;
        if (locationCallback2 != null) {
            locationCallback2.onLocationChanged(aMapLocation);
        }
    }
}
