/*
 * In search mode (states 3 and 4), this collapses an expanded sheet to 3 and leaves state 3 alone.
 * In any other state, it asks for location permission and forces state 1.
 */
package app.telledex

import android.view.View
import com.zalnevan.weather.home.module.main.location.TelleDexActivity
import app.ui.click.ThrottledClickListener

internal class SheetExpandClickListener(
    private val activity: TelleDexActivity
) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        val state = activity.sheetState
        // State 3 passes through with no change and no applySheetState call.
        if (state == 4 || state == 3) {
            if (state == 4) {
                activity.sheetState = 3
                activity.applySheetState()
            }
        } else {
            activity.requestLocationPermission(activity)
            activity.sheetState = 1
            activity.applySheetState()
        }
    }
}
