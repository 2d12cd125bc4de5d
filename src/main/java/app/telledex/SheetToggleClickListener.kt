/*
 * Collapses an expanded sheet while keeping the mode, 2 to 1 or 4 to 3. Other states are left
 * unchanged, but applySheetState runs in every case.
 */
package app.telledex

import android.view.View
import com.zalnevan.weather.home.module.main.location.TelleDexActivity
import app.ui.click.ThrottledClickListener

internal class SheetToggleClickListener(
    private val activity: TelleDexActivity
) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        val state = activity.sheetState
        if (state == 2) {
            activity.sheetState = 1
        } else if (state == 4) {
            activity.sheetState = 3
        }
        activity.applySheetState()
    }
}
