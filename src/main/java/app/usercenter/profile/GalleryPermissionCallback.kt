/*
 * Opens the image picker after the storage permission is granted; a denial is ignored.
 */
package app.usercenter.profile

import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import permission.PermissionRequester

class GalleryPermissionCallback(
    val activity: JBUserCenterProfileActivity
) : PermissionRequester.PermissionCallback {

    override fun onAllGranted() {
        activity.helper.getContentLauncher.launch("image/*")
    }

    override fun onDenied() {

    }
}
