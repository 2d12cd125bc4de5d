// Stand-in for the AMap map SDK's MapView, which can't be had: a plain view of solid colour holding the map object.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, (AMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(null);
        setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xD8));
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        map = new AMap(options != null ? options.camera : null);
        setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xD8));
    }

    public AMap getMap() { return map; }

    /**
     * These lifecycle calls do nothing here, unlike AMap, whose view needs them to create, run and
     * release the map.
     */
    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
    public void onSaveInstanceState(Bundle outState) { }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        return true;
    }
}
