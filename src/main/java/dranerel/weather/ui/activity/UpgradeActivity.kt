/*
 * Shows an upgrade dialog built from Beta's upgrade info, lets the user start or cancel the
 * download, and shows the download's progress on the same screen. onCreate fills in the version,
 * size and release notes, stores the upgrade type and chooses which buttons appear. The update
 * button checks the network and storage permission, then reaches startDownload either directly or
 * through the onStoragePermissionGranted callback. A DownloadProgressListener is registered in
 * onCreate and unregistered in onDestroy, and it updates the same views as download events arrive.
 * The stored upgradeType decides whether the back key and outside touches may close the dialog.
 */
package dranerel.weather.ui.activity

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask
import dranerel.weather.R
import dranerel.weather.manager.ActivityHelper
import dranerel.weather.permission.PermissionHelper
import dranerel.weather.utils.AppInfo
import dranerel.weather.utils.AppPreferences
import dranerel.weather.utils.ToastUtils
import dranerel.weather.listener.MultiClickListener

class UpgradeActivity : FragmentActivity(), PermissionHelper.ExplainPermissionCallback {

    /**
     * Copied from Beta in onCreate and refreshed in onCompleted. A value of 2 swallows back
     * presses. In startDownload, a value of 1 closes the screen once the download reports status
     * 2. Any other value, including the default 0, keeps the dialog open.
     */
    private var upgradeType: Int = 0

    private val retryLimit = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity with ActivityHelper, the same helper that
        // DownloadProgressListener.onFailed sets up and releases.
        ActivityHelper.setup()
        ActivityHelper.addActivity(this)
        setContentView(R.layout.dialog_upgrade)

        val appUpgradeInfo = Beta.getAppUpgradeInfo()

        // Without upgrade info, the layout keeps its default texts and visibility, but the click
        // and download listeners below are still attached.
        if (null != appUpgradeInfo) {

            val tvVersion = findViewById<TextView>(R.id.tvVersion)
            tvVersion?.text = "V " + Beta.getAppUpgradeInfo().versionName

            val tvApkSize = findViewById<TextView>(R.id.tvApkSize)
            tvApkSize?.text = AppInfo.formatSize(Beta.getUpgradeInfo().fileSize)

            val tvUpdateContent = findViewById<TextView>(R.id.tvUpdateContent)
            tvUpdateContent?.text = Beta.getUpgradeInfo().newFeature

            upgradeType = Beta.getAppUpgradeInfo().upgradeType

            // Type 1 shows both buttons and lets an outside touch close the dialog. Type 2 hides
            // the cancel button while keeping its space (INVISIBLE) and blocks closing by outside
            // touch. Other values leave the layout defaults.
            if (1 == Beta.getAppUpgradeInfo().upgradeType) {
                findViewById<TextView>(R.id.tvUpdate)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvNotUpdate)?.visibility = View.VISIBLE
                setFinishOnTouchOutside(true)
            } else if (2 == Beta.getAppUpgradeInfo().upgradeType) {
                findViewById<TextView>(R.id.tvUpdate)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvNotUpdate)?.visibility = View.INVISIBLE
                setFinishOnTouchOutside(false)
            }

        }

        findViewById<TextView>(R.id.tvUpdate)?.setOnClickListener(StartDownloadClick(this))

        findViewById<TextView>(R.id.tvNotUpdate)?.setOnClickListener(CancelDownloadClick(this))

        // The listener holds a reference to this activity, which is why onDestroy unregisters it.
        Beta.registerDownloadListener(DownloadProgressListener(this))
    }

    override fun onResume() {
        super.onResume()
        // The safe call turns missing info into a false comparison, so a show time is stored only
        // for type 1 dialogs.
        if (1 == Beta.getAppUpgradeInfo()?.upgradeType) {
            AppPreferences.holder?.put("upgrade_dialog_show_time", System.currentTimeMillis())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Beta.unregisterDownloadListener()
    }

    override fun onStoragePermissionGranted() {
        startDownload()
    }

    /**
     * Acts only when the returned task reports status 2; any other status leaves the dialog
     * unchanged. For type 1 the screen closes. Otherwise the buttons are replaced by the progress
     * bar, so the user stays on the dialog while the download runs.
     */
    private fun startDownload() {
        val task = Beta.startDownload()
        if (task.status == 2) {
            if (upgradeType == 1) {
                finish()
            } else {
                findViewById<ProgressBar>(R.id.upgradeProgress)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvUpdate)?.visibility = View.GONE
                findViewById<TextView>(R.id.tvNotUpdate)?.visibility = View.GONE
            }
        }
    }

    override fun onStoragePermissionRationale() {
        ToastUtils.show(R.string.storage_text)
    }

    override fun onStoragePermissionFailed() {
        ToastUtils.show(R.string.storage_text)
    }

    override fun onBackPressed() {
        // Only type 2 ignores the back key; every other type closes normally.
        if (upgradeType != 2) super.onBackPressed()
    }

    class StartDownloadClick(private var activity: UpgradeActivity) :
        MultiClickListener() {

        /**
         * If offline, shows a toast and stops. Otherwise it starts the download at once when
         * storage permission is already held. If not, it requests permission with the activity as
         * both host and callback, so a grant arrives through onStoragePermissionGranted.
         */
        override fun onMultiClick(v: View?) {
            if (!AppInfo.isNetworkAvailable(activity)) {
                ToastUtils.show(R.string.webview_no_network_hint)
                return
            }
            if (PermissionHelper.hasStoragePermission(activity)) {
                activity.startDownload()
            } else {
                PermissionHelper.requestStoragePermission(activity, activity)
            }
        }
    }

    class CancelDownloadClick(private var activity: UpgradeActivity) :
        MultiClickListener() {

        override fun onMultiClick(v: View?) {
            // Cancels Beta's download before closing, so leaving through this button stops an
            // ongoing transfer.
            Beta.cancelDownload()
            activity.finish()
        }
    }

    class DownloadProgressListener(private val activity: UpgradeActivity) : DownloadListener {

        override fun onFailed(task: DownloadTask, code: Int, extMsg: String) {
            ToastUtils.show(R.string.download_failed)
            ActivityHelper.setup()
            ActivityHelper.release()
        }

        /**
         * Byte counts are divided by 1024 before the Int conversion, so large files fit the bar's
         * int range. For example, 5,242,880 of 10,485,760 bytes gives progress 5120 with max
         * 10240. The bar is made visible on every event.
         */
        override fun onReceive(task: DownloadTask) {
            activity.findViewById<ProgressBar>(R.id.upgradeProgress)?.visibility = View.VISIBLE
            val curProgress = task.savedLength
            val maxProgress = task.totalLength
            activity.findViewById<ProgressBar>(R.id.upgradeProgress)?.max =
                (maxProgress / 1024L).toInt()
            activity.findViewById<ProgressBar>(R.id.upgradeProgress)?.progress =
                (curProgress / 1024L).toInt()
        }

        /**
         * Hides the bar and reapplies the button layout used in onCreate, re-reading the upgrade
         * type so the buttons come back after startDownload hid them.
         */
        override fun onCompleted(task: DownloadTask) {
            activity.findViewById<ProgressBar>(R.id.upgradeProgress)?.visibility = View.GONE
            if (Beta.getAppUpgradeInfo() != null) {
                activity.upgradeType = Beta.getAppUpgradeInfo().upgradeType
            }
            if (1 == Beta.getAppUpgradeInfo().upgradeType) {
                activity.findViewById<TextView>(R.id.tvUpdate)?.visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tvNotUpdate)?.visibility = View.VISIBLE
                activity.setFinishOnTouchOutside(true)
            } else if (2 == Beta.getAppUpgradeInfo().upgradeType) {
                activity.findViewById<TextView>(R.id.tvUpdate)?.visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tvNotUpdate)?.visibility = View.INVISIBLE
                activity.setFinishOnTouchOutside(false)
            }
        }
    }

    companion object
}
