/*
 * On a throttled click, calls ActivityStackManager.finishAll.
 */
package app.home.events

import android.view.View
import app.activity.ActivityStackManager
import app.ui.click.ThrottledClickListener

class ThrottledClickAction : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        ActivityStackManager.finishAll()
    }
}
