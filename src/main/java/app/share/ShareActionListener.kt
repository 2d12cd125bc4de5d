/*
 * Permission callback for the share screen: once all requested permissions are granted, it saves
 * ShareImageActivity.shareBitmap as a screenshot and reports through the activity's saveListener.
 */
package app.share

import app.share2.ScreenshotUtilsKt.saveScreenshot
import com.zalnevan.weather.module.share.ShareImageActivity
import permission.PermissionRequester

/**
 * 分享权限回调
 */
internal class ShareActionListener(private val activity: ShareImageActivity) : PermissionRequester.PermissionCallback {

    override fun onAllGranted() {
        saveScreenshot(activity, ShareImageActivity.shareBitmap, activity.saveListener)
    }

    override fun onDenied() {

    }
}
