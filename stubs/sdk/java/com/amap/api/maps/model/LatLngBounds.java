// Stand-in for the AMap map SDK's LatLngBounds, which can't be had.
package com.amap.api.maps.model;

/**
 * Offers no contains check, unlike AMap's LatLngBounds.
 */
public class LatLngBounds {
    public final LatLng southwest, northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static class Builder {
        private double south = Double.MAX_VALUE, west = Double.MAX_VALUE, north = -Double.MAX_VALUE, east = -Double.MAX_VALUE;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() { return new LatLngBounds(new LatLng(south, west), new LatLng(north, east)); }
    }
}
