// Stand-in for the AMap map SDK's AMapOptions, which can't be had.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {
    CameraPosition camera;

    public AMapOptions camera(CameraPosition camera) { this.camera = camera; return this; }
    public AMapOptions rotateGesturesEnabled(boolean enabled) { return this; }
    public AMapOptions tiltGesturesEnabled(boolean enabled) { return this; }
    public AMapOptions zoomControlsEnabled(boolean enabled) { return this; }
}
