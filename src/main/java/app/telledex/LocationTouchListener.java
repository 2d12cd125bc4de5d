/*
 * Touch hook on the location search box that resets the sheet state when a finger goes down on it.
 */
package app.telledex;

import android.view.MotionEvent;
import android.view.View;

import com.zalnevan.weather.home.module.main.location.TelleDexActivity;

import dranerel.weather.R;

public final class LocationTouchListener implements View.OnTouchListener {

    public final TelleDexActivity activity;

    public LocationTouchListener(TelleDexActivity telleDexActivity) {
        this.activity = telleDexActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TelleDexActivity telleDexActivity = this.activity;
        // Only the view with id act_loc_mod_ed_search reacts. ACTION_DOWN is found by masking with
        // ACTION_MASK, and returning false lets the box still handle the touch normally.
        if (view != null && R.id.act_loc_mod_ed_search == view.getId()) {
            if ((motionEvent.getAction() & 255) == 0) {
                telleDexActivity.resetSheetState();
            }
        }
        return false;
    }
}
