// Stand-in for the AMap map SDK's UiSettings, which can't be had.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, myLocationButton;

    public void setLogoBottomMargin(int margin) { }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
}
