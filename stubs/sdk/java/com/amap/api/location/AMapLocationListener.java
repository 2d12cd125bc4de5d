// Stand-in for the AMap location SDK's AMapLocationListener, which can't be had.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
