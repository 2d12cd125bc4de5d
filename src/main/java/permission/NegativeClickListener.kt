/*
 * Handles the refuse button of the settings dialog by reporting denial through the requester's
 * callback, if one is set.
 */
package permission

import android.view.View
import app.ui.click.ThrottledClickListener

internal class NegativeClickListener(
    private val requester: PermissionRequester,
    private val deniedPermissions: List<String>
): ThrottledClickListener() {

    override fun onThrottledClick(v: View?) {
        requester.callback?.onDenied()
    }
}
