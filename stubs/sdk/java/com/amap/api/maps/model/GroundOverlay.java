// Stand-in for the AMap map SDK's GroundOverlay, which can't be had: it keeps its image and bounds (the map draws
// nothing).
package com.amap.api.maps.model;

public class GroundOverlay {
    private final LatLngBounds bounds;
    private BitmapDescriptor image;
    private boolean removed;

    public GroundOverlay(GroundOverlayOptions options) {
        bounds = options.bounds;
    }

    public LatLngBounds getBounds() { return bounds; }
    public void setImage(BitmapDescriptor image) { if (!removed) this.image = image; }
    public void remove() { removed = true; image = null; }
}
