/*
 * Runs a search on each edit. A non-blank trimmed query searches points of interest by keyword. An
 * empty or whitespace-only one runs LocationRunnable with 1 at once.
 */
package app.telledex

import android.text.Editable
import android.text.TextWatcher
import com.zalnevan.weather.home.module.main.location.TelleDexActivity

internal class SearchTextWatcher(
    private val activity: TelleDexActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString()?.trim()
        if (!query.isNullOrEmpty()) {
            activity.searchPoi(true, query, null, false)
        } else {
            // run() is called directly on this thread rather than posted.
            LocationRunnable(activity, 1).run()
        }
    }
}
