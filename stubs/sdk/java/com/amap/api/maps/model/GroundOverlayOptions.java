// Stand-in for the AMap map SDK's GroundOverlayOptions, which can't be had.
package com.amap.api.maps.model;

public class GroundOverlayOptions {
    LatLngBounds bounds;

    public GroundOverlayOptions anchor(float u, float v) { return this; }
    public GroundOverlayOptions transparency(float transparency) { return this; }
    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) { this.bounds = bounds; return this; }
}
