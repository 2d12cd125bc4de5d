/*
 * Reacts to touches on the map by marking location as ready and, on a finger-down, moving the
 * activity's sheetState to a new value before reapplying it.
 */
package app.telledex;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.zalnevan.weather.home.module.main.location.TelleDexActivity;

public final class MapTouchListener implements AMap.OnMapTouchListener {

    public final TelleDexActivity activity;

    public MapTouchListener(TelleDexActivity telleDexActivity) {
        this.activity = telleDexActivity;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        TelleDexActivity telleDexActivity = this.activity;
        // isLocationReady is set on every touch event, not just on a down.
        telleDexActivity.isLocationReady = true;
        if ((255 & motionEvent.getAction()) == 0) {
            int sheetState = telleDexActivity.sheetState;
            // Only states 4 and 2 change, to 3 and 1 respectively; any other state leaves
            // sheetState and the layout untouched.
            if (sheetState == 4) {
                telleDexActivity.sheetState = 3;
                telleDexActivity.applySheetState();
            } else if (sheetState == 2) {
                telleDexActivity.sheetState = 1;
                telleDexActivity.applySheetState();
            }
        }
    }
}
