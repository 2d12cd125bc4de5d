/*
 * Handles the user's answer in the update dialog for one response and one checker. Confirm either
 * installs the APK already in the update directory or starts a download reported to
 * AppDownloadListener. Cancel records the time used by checkUpdate's interval window, or, for a
 * forced update, calls ActivityStackManager.finishAll instead. Automatic checks also send yes or
 * no analytics events, and a failure there is only logged.
 */
package app.update

import com.zalnevan.weather.module.update.AppUpdateDialog
import com.zalnevan.weather.module.update.AppUpdateResponse
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ChartUtils
import app.download.DownloadTask
import app.download2.DownloadManager2
import app.activity.ActivityStackManager
import app.log2.AppLogger
import app.prefs.AppPreferences
import core.ListUtils
import app.log.AppUtils as FileDirs
import java.io.File

class UpdateDialogCallback(val owner: AppUpdateChecker, val response: AppUpdateResponse) : AppUpdateDialog.UpdateListener {
    override fun onConfirm(installNow: Boolean) {
        if (!owner.manualCheck) {
            try {
                ListUtils.trackEvent("sj_yes", "")
                ChartUtils.reportEvent("sj_yes", "")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        // Only an optional update that is being downloaded finishes the check here. For installNow
        // nothing notifies the listener. For a forced download, AppDownloadListener notifies it
        // only on failure.
        if (!installNow && !response.isForceUpdate) {
            if (owner.listener != null) {
                (owner.listener)!!.onCheckFinished()
            }
        }
        if (installNow) {
            val path: File = FileDirs.getUpdateDir(owner.activity)
            val file = File(path, owner.buildApkFileName(response))
            AppUtils.installApk(owner.activity, file)
        } else {
            // download
            if (owner.downloadTask == null || owner.downloadTask!!.isDisposed()) {
                owner.downloadTask = DownloadManager2.startDownload(
                    DownloadTask(
                        response.fileUrl,
                        owner.buildApkFileName(response),
                        AppDownloadListener(owner, response),
                        StorageDirType.UPDATE
                    )
                )
            }
        }
    }

    override fun onCancel() {
        if (!owner.manualCheck) {
            try {
                ListUtils.trackEvent("sj_no", "")
                ChartUtils.reportEvent("sj_no", "")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        if (!response.isForceUpdate) {
            if (owner.listener != null) {
                (owner.listener)!!.onCheckFinished()
            }
            // This timestamp starts the "later" window that checkUpdate compares against the
            // interval in days.
            AppPreferences.accessor.putLong("sp_app_click_update_later_time_key", System.currentTimeMillis())
        } else {
            ActivityStackManager.finishAll()
        }
    }
}
