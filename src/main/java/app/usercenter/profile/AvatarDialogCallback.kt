/*
 * Handles the avatar dialog's two choices: taking a photo or picking an image. Each choice first
 * checks its runtime permission against the application context. If the permission is already
 * held, it launches the matching launcher on activity.helper straight away. If not, it stores a
 * permission callback on activity.listenerHelper and asks PermissionRequester for the permission,
 * and that callback makes the same launch once the permission is granted.
 */
package app.usercenter.profile

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.uc.profile.JBUserCenterModifyAvatarDialog
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import core.ListUtils
import permission.PermissionRequester

class AvatarDialogCallback(
    val activity: JBUserCenterProfileActivity
) : JBUserCenterModifyAvatarDialog.ModifyAvatarListener {

    override fun onTakePictureClick() {
        val context = ListUtils.application.applicationContext
        val isPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (isPermission) {
            // Launches with helper.tempUri as its input, the same call CameraPermissionCallback
            // makes after a grant.
            activity.helper.takePictureLauncher.launch(activity.helper.tempUri)

        } else {
            // The callback has to be set before launchRequest so the permission result can reach
            // it. It replaces any callback left from an earlier request, so only the latest choice
            // is continued.
            activity.listenerHelper.callback = CameraPermissionCallback(activity)
            PermissionRequester.launchRequest(
                activity.listenerHelper,
                listOf(
                    JBPermissionTips().apply {
                        permissions = listOf(android.Manifest.permission.CAMERA)
                        permissionTitle = "相机"
                        permissionDesc = "开启相机权限，以便于您启用相机进行头像拍摄。"
                    }
                )
            )
        }
    }

    override fun onPickPictureClick() {
        val context = ListUtils.application.applicationContext
        val isPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (isPermission) {
            activity.helper.getContentLauncher.launch("image/*")

        } else {
            activity.listenerHelper.callback = GalleryPermissionCallback(activity)
            PermissionRequester.launchRequest(
                activity.listenerHelper,
                listOf(
                    JBPermissionTips().apply {
                        permissions = listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        permissionTitle = "存储"
                        permissionDesc = "需要使用您存储权限，用于访问您设备上的图片以选择需要替换的头像。"
                    }
                )
            )
        }
    }
}
