/*
 * Checks runtime permissions against the application context. checkAllPermissions checks every
 * name, not stopping at the first refusal, and is true only if all are granted, so an empty array
 * gives true.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import core.ListUtils.application

object PermissionUtils {

    // 权限key工具方法
    @JvmStatic
    fun checkPermission(permission: String): Boolean {
        val context = application.applicationContext
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun checkAllPermissions(permissions: Array<String>): Boolean {
        var allGranted = true
        permissions.forEach {
            val granted = checkPermission(it)
            if (!granted) {
                allGranted = false
            }
        }
        return allGranted
    }

    // 检验存储卡读写权限
    @JvmStatic
    fun hasStoragePermission(): Boolean {
        // On API 30 (R) and above, storage access means all-files access; below that, it means
        // both the read and write external storage permissions are granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            checkAllPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            )
        }
    }

}
