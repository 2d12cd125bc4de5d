/*
 * Checks the server for a newer APK and offers it in a dialog. UpdateDialogCallback and
 * AppDownloadListener handle what follows, and both write back into this object's public fields.
 * checkUpdate returns early while a check or download runs, or inside the throttling windows for
 * automatic checks; otherwise it requests on the IO scheduler and handles the reply on the main
 * thread. Every path that ends without showing a dialog calls listener.onCheckFinished.
 */
package app.update

import app.ui.AppHelpers
import com.zalnevan.weather.common.rxevent.VersionStateChangedEvent
import com.zalnevan.weather.module.update.AppUpdateDialog
import com.zalnevan.weather.module.update.AppUpdateResponse
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ChartUtils
import com.dordenia.common.utils.DeviceInfoUtils
import com.dordenia.common.utils.Md5Utils
import com.dordenia.common.widget.LoadingToast
import app.download2.Cancellable
import app.download2.DownloadObserver
import app.download2.RetrofitProvider
import app.eventbus.RxBus
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.resource.util.ResourceUtils
import app.scheduler.MainThreadSchedulers
import core.ListUtils
import app.log.AppUtils
import dranerel.weather.R
import app.scheduler.IoScheduler
import app.report.ArrayUtils
import java.io.File

class AppUpdateChecker(val activity: KiiBaseActivity<*>) {

    /**
     * UpdateDialogCallback sets this and AppDownloadListener clears it; a non-null, undisposed
     * task makes checkUpdate return early.
     */
    var downloadTask: Cancellable? = null
    /**
     * A user-started check shows toasts and a loading toast, skips interval throttling and sends
     * no analytics events.
     */
    var manualCheck = false
    var updateDialog: AppUpdateDialog? = null
    var loadingToast: LoadingToast? = null

    /**
     * Set just before the request and cleared on response, HTTP error or a throw, so overlapping
     * calls return early.
     */
    var checking = false
    var listener: PinWidgetListener? = null

    fun dismissLoading() {
        loadingToast?.dismissAllowingStateLoss()
        loadingToast = null
    }

    /**
     * Naming by MD5 lets a later check find the same build on disk, e.g. md5 "ab12" gives
     * "ab12.apk"; a null MD5 uses a fixed name.
     */
    fun buildApkFileName(response: AppUpdateResponse): String {
        var fileName = response.fileMd5
        if (fileName == null) {
            fileName = "dragonfly_weather"
        }
        return "$fileName.apk"
    }

    /**
     * 请求更新
     */
    fun checkUpdate() {
        if (checking) {
            if (manualCheck) {
                AppHelpers.showToast(R.string.app_update_checking_update_wait)
            }
            if (listener != null) {
                listener!!.onCheckFinished()
            }
            return
        }

        if (downloadTask != null && !downloadTask!!.isDisposed()) {
            if (manualCheck) {
                AppHelpers.showToast(R.string.app_update_checking_update_wait)
            }
            if (listener != null) {
                listener!!.onCheckFinished()
            }
            return
        }

        if (!manualCheck) {
            // The interval counts days; 0 or a missing key turns off both windows below.
            val updateInterval = AppPreferences.accessor.getInt("extra_upgrade_check_interval_key", 0)
            if (updateInterval > 0) {
                // 86400000 ms is 24 hours; abs keeps a clock set backwards from producing a
                // negative gap.
                val isDelay24H = Math.abs(System.currentTimeMillis() - AppHelpers.updateOfferedTime) > 86400000L
                if (AppHelpers.updateOffered && !isDelay24H) {
                    if (listener != null) {
                        listener!!.onCheckFinished()
                    }
                    return
                }

                // 判断是否超时根据用户点击(取消安装)的时间
                val beforeTime = AppPreferences.getLongOrZero("sp_app_click_update_later_time_key")
                // Example: interval 3 and a "later" click 2 days ago give 172800000 <= 259200000,
                // so the check is skipped; the product is computed as a Long.
                if (System.currentTimeMillis() - beforeTime <= updateInterval * 86400000L) {
                    // 表示处于有效期内，也不进行检查，可以跳过检查
                    if (listener != null) {
                        listener!!.onCheckFinished()
                    }
                    return
                }
            }
        }

        if (manualCheck) {
            dismissLoading()
            loadingToast = AppHelpers.showLoadingToast(
                activity,
                ResourceUtils.getString2(R.string.app_update_checking_update)
            )
        }

        val observer: DownloadObserver<AppUpdateResponse> = object : DownloadObserver<AppUpdateResponse>() {
            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                dismissLoading()
                listener?.onCheckFinished()
                checking = false
            }

            override fun onNext(t: AppUpdateResponse) {
                dismissLoading()
                handleUpdateResponse(t)
                checking = false
            }
        }

        try {
            checking = true
            // Double-checked creation with the volatile holder means concurrent callers create at
            // most one service.
            val service = UpdateApi.ServiceHolder.instance ?: synchronized(UpdateApi.ServiceHolder) {
                UpdateApi.ServiceHolder.instance ?: RetrofitProvider.retrofit
                    .create(UpdateApi::class.java).also {
                        UpdateApi.ServiceHolder.instance = it
                    }
            }
            service.checkUpgrade(
                mutableMapOf(
                    "product_id" to "1"
                )
            ).subscribeOn(IoScheduler.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    observer
                )
        } catch (e: Throwable) {
            // Resets what the observer callbacks would reset, so a failed setup does not leave
            // checking stuck at true.
            dismissLoading()
            checking = false
            if (listener != null) {
                listener!!.onCheckFinished()
            }
        }
    }

    /**
     * 处理更新请求回包
     *
     * @param response 回包数据
     */
    private fun handleUpdateResponse(response: AppUpdateResponse?) {
        if (response == null
            || !response.isEnabled
            || !response.isUpdateFlagged
            || !response.hasFileUrl()
        ) {
            // The old flag is read before it is cleared, so the event is posted only when the
            // stored state flips from true to false.
            val hasUpgrade = AppPreferences.accessor.getBoolean("sp_app_has_new_update_key", false)
            AppPreferences.accessor.putBoolean("sp_app_has_new_update_key", false)
            if (hasUpgrade) {
                RxBus.post(VersionStateChangedEvent())
            }
            // 不需要升级，目前是最新版本
            if (manualCheck) {
                AppHelpers.showToast(R.string.app_update_current_is_latest_version)
            }
            if (listener != null) {
                listener!!.onCheckFinished()
            }
            return
        }

        // 版本代码比当前安装的更小，不需要升级
        if (ArrayUtils.toIntOrDefault(response.versionCode, 0) < DeviceInfoUtils.getVersionCode(activity)) {
            val hasUpgrade = AppPreferences.accessor.getBoolean("sp_app_has_new_update_key", false)
            AppPreferences.accessor.putBoolean("sp_app_has_new_update_key", false)
            if (hasUpgrade) {
                RxBus.post(VersionStateChangedEvent())
            }
            // 不需要升级，目前是最新版本
            if (manualCheck) {
                AppHelpers.showToast(R.string.app_update_current_is_latest_version)
            }
            if (listener != null) {
                listener!!.onCheckFinished()
            }
            return
        }
        // 需要升级
        val hasUpgrade = AppPreferences.accessor.getBoolean("sp_app_has_new_update_key", false)
        AppPreferences.accessor.putBoolean("sp_app_has_new_update_key", true)
        if (!hasUpgrade) {
            RxBus.post(VersionStateChangedEvent())
        }

        // 根据文件路径，先判断文件是否存在；若存在，则判断md5是否一致
        var hasDownloaded = false
        // hasDownloaded is passed to the dialog, and a confirm with installNow installs from this
        // same path.
        File(AppUtils.getUpdateDir(activity), buildApkFileName(response)).run {
            if (exists() && isFile) {
                hasDownloaded = Md5Utils.fileMd5(absolutePath) == response.fileMd5
            }
        }
        if (updateDialog != null) {
            updateDialog!!.dismissAllowingStateLoss()
        }
        updateDialog = null
        if (!manualCheck) {
            try {
                ListUtils.trackEvent("sj_zx", "")
                ChartUtils.reportEvent("sj_zx", "")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        // These feed the 24-hour window that checkUpdate applies to later automatic checks.
        AppHelpers.updateOffered = true
        AppHelpers.updateOfferedTime = System.currentTimeMillis()
        updateDialog = AppUpdateDialog()
        updateDialog?.run {
            setUpdateResponse(response, hasDownloaded)
            setCancelOutside(false)
            setUpdateListener(UpdateDialogCallback(this@AppUpdateChecker, response))
            show(this@AppUpdateChecker.activity.supportFragmentManager, "update_tips")
        }
    }
}
