/*
 * Continues a photo capture after the camera permission is granted; a denial is ignored.
 */
package app.usercenter.profile

import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import permission.PermissionRequester

class CameraPermissionCallback(
    val activity: JBUserCenterProfileActivity
) : PermissionRequester.PermissionCallback {

    override fun onAllGranted() {
        activity.helper.takePictureLauncher.launch(activity.helper.tempUri)
    }

    override fun onDenied() {

    }
}
