// Stand-in for the AMap map SDK's MyLocationStyle, which can't be had.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) { return this; }
    public MyLocationStyle strokeColor(int color) { return this; }
    public MyLocationStyle radiusFillColor(int color) { return this; }
    public MyLocationStyle showMyLocation(boolean show) { return this; }
}
