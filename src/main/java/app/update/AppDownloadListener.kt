/*
 * Carries the APK download's progress and outcome back into the owning AppUpdateChecker. Progress
 * becomes a percent shown in the still-active dialog. Success installs the file only when its MD5
 * matches the server's value. A mismatch or an error closes the dialog, notifies the listener and
 * shows a failure toast. Each outcome clears downloadTask.
 */
package app.update

import com.zalnevan.weather.module.update.AppUpdateResponse
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.Md5Utils
import app.download.DownloadListener2
import app.log2.AppLogger
import core.ListUtils
import dranerel.weather.R
import java.io.File
import app.ui.AppHelpers

class AppDownloadListener(
    val checker: AppUpdateChecker,
    val response: AppUpdateResponse
) : DownloadListener2 {

    override fun onStart() {}

    override fun onSuccess(file: File) {
        if (ListUtils.debugMode) {
            AppLogger.debugWithTag("AppUpdate", "download===>onComplete---> " + file.absolutePath)
        }

        // With the task cleared, a later confirm in UpdateDialogCallback or a later checkUpdate no
        // longer sees a download as running.
        checker.downloadTask = null
        if (checker.updateDialog != null && checker.updateDialog!!.isDialogActive()) {
            checker.updateDialog?.downloadComplete()
        }
        // 比对md5
        if (Md5Utils.fileMd5(file.absolutePath) == response.fileMd5) {
            AppUtils.installApk(checker.activity, file)
        } else {
            checker.updateDialog?.dismissAllowingStateLoss()
            checker.updateDialog = null
            checker.listener?.onCheckFinished()
            // The rejected file is deleted; runCatching swallows any exception from the checks or
            // the delete.
            runCatching {
                file.exists() && file.isFile && file.delete()
            }
            AppHelpers.showToast(R.string.app_update_failed_tips)
        }
    }

    override fun onProgress(progress: Long, total: Long) {
        // Example: 30 of 120 bytes gives 3000 / 120 = 25; multiplying before dividing keeps
        // integer precision.
        val percent = (100 * progress / total).toInt()
        if (checker.updateDialog != null && checker.updateDialog!!.isDialogActive()) {
            if (ListUtils.debugMode) {
                AppLogger.debugWithTag("AppUpdate", "download===>onProgress---> $percent,   $progress / $total")
            }
            checker.updateDialog?.updateProgress(percent)
        }
    }

    override fun onError(message: String) {
        if (ListUtils.debugMode) {
            AppLogger.debugWithTag("AppUpdate", "download===>onError---> $message")
        }
        checker.downloadTask = null
        checker.updateDialog?.dismissAllowingStateLoss()
        checker.updateDialog = null
        checker.listener?.onCheckFinished()
        AppHelpers.showToast(R.string.app_update_failed_tips)
    }
}
