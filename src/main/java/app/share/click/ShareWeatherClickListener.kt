/*
 * When the ThrottledClickListener base calls onThrottledClick, this asks the share view's listener
 * to dismiss; if no listener is set, the click does nothing.
 */
package app.share.click

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.share.widget.ShareWeatherView

class ShareWeatherClickListener(val view: ShareWeatherView)
    : ThrottledClickListener() {

    override fun onThrottledClick(clickedView: View?) {
        view.shareClickListener?.onDismiss()
    }

}
