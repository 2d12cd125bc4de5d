/*
 * On a throttled click, empties the search field and then asks the activity to reset its sheet
 * state.
 */
package app.telledex

import android.view.View
import com.zalnevan.weather.home.module.main.location.TelleDexActivity
import app.ui.click.ThrottledClickListener

internal class ClearSearchClickListener(
    private val activity: TelleDexActivity
) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        activity.binding.actLocModEdSearch.setText("")
        activity.resetSheetState()
    }
}
