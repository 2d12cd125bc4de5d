/*
 * Handles the settings button: it opens this app's details page in system settings, then reports
 * denial through the callback at once, without waiting for the user to return. The host activity,
 * or the fragment's activity, is used as context. When neither exists, the application context
 * supplies only the package name, and startActivitySafely receives null.
 */
package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import core.ListUtils.application
import app.ui.click.ThrottledClickListener
import com.dordenia.common.utils.AppUtils

internal class SettingsClickListener(
    private val requester: PermissionRequester,
    private val deniedPermissions: List<String>
): ThrottledClickListener() {

    override fun onThrottledClick(v: View?) {
        val hostContext: Context? = requester.activity ?: requester.fragment?.activity
        val context = hostContext ?: application.applicationContext
        val packageName = context.packageName
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.fromParts("package", packageName, null))
        AppUtils.startActivitySafely(hostContext, intent)
        requester.callback?.onDenied()
    }
}
