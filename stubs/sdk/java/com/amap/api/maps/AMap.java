// Stand-in for the AMap map SDK's AMap (the map controller), which can't be had. It draws nothing; it keeps the camera,
// markers and overlays, and reports camera moves, touches and taps to the app's listeners.
package com.amap.api.maps;

import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private CameraPosition camera;
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnMapTouchListener> touchListeners = new ArrayList<>();
    private OnCameraChangeListener cameraListener;
    private OnMapClickListener clickListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap(CameraPosition camera) {
        this.camera = camera != null ? camera : new CameraPosition(new LatLng(39.9, 116.4), 10f);
    }

    public Marker addMarker(MarkerOptions options) { return new Marker(options); }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) { return new GroundOverlay(options); }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        float zoom = update.zoom != null ? Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), update.zoom)) : camera.zoom;
        camera = new CameraPosition(update.target != null ? update.target : camera.target, zoom);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * Moves the camera at once, with no animation, unlike AMap, which animates the move.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraListener = listener; }

    public void addOnMapTouchListener(OnMapTouchListener listener) { touchListeners.add(listener); }

    public void setOnMapClickListener(OnMapClickListener listener) { clickListener = listener; }

    /**
     * The point is ignored here, unlike AMap, which moves the screen point the map centres on.
     */
    public void setPointToCenter(int x, int y) { }

    public float getMaxZoomLevel() { return 19f; }

    public float getMinZoomLevel() { return 3f; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    public UiSettings getUiSettings() { return uiSettings; }

    /** A touch on the map view; a tap (up) is a click at the camera target, as the map draws no tiles. */
    void touched(MotionEvent event) {
        for (OnMapTouchListener l : touchListeners) l.onTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) clickListener.onMapClick(camera.target);
    }
}
