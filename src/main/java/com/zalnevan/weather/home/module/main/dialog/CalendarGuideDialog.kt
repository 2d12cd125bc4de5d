/*
 * A dialog that downloads an APK from a URL given beforehand and then hands the file to the
 * installer. setDownloadUrl and setPackageName must be called before the view is built:
 * onInitializeView reads the package name to pick the background, then posts startDownload.
 * startDownload builds a DownloadTask whose listener feeds progress, completion and error back
 * into the cached views. Each refresh method returns early once isDialogActive() is false, so late
 * callbacks do not touch a closed dialog. Both success and error end by dismissing the dialog.
 */
package com.zalnevan.weather.home.module.main.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.download.DownloadListener2
import app.download.DownloadTask
import app.download2.DownloadManager2
import app.ui.click.ThrottledClickListener
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.CalendarGuideInstallDialogBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ChartUtils
import java.io.File
import dranerel.weather.R

class CalendarGuideDialog : KiiBaseDialog<CalendarGuideInstallDialogBinding>() {

    /**
     * Only the exact value "zalnevan.calendar" selects the first background; null or any other
     * value gets the other one.
     */
    private var mPackageName : String? = null
    /**
     * A null or empty URL makes startDownload show a toast and return without creating a task.
     */
    private var mDownloadUrl : String? = null

    /**
     * Filled in onInitializeView so the download callbacks can update the views without going
     * through binding.
     */
    private var mProgressBar: ProgressBar? = null
    private var mStatusTextView: TextView? = null
    private var mProgressTextView: TextView? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.iconImage.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved, which can happen when a click or a callback arrives late.
                dismissAllowingStateLoss()
            }
        })
        mProgressBar = binding.progressBar
        mStatusTextView = binding.actionText
        mProgressTextView = binding.messageText

        if (mPackageName == "zalnevan.calendar") {
            binding.progressLayout.setBackgroundResource(R.mipmap.calendar_guide_dialog_bg)
        } else {
            binding.progressLayout.setBackgroundResource(R.mipmap.calendar_guide_dialog_bg_other)
        }

        // Start the download once the dialog view is ready
        postRunnable({ startDownload() })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach2Root: Boolean
    ): CalendarGuideInstallDialogBinding {
        // The layout is inflated with attachToRoot false and added by hand only when attach2Root
        // is set, so a null container with attach2Root true fails at the !!.
        val view = inflater.inflate(R.layout.calendar_guide_install_dialog, container, false)
        if (attach2Root) {
            container!!.addView(view)
        }
        // id is reassigned before each lookup, so the exception below names the first missing
        // view; for example, if the progress bar is absent, id still holds
        // calendar_guide_dialog_progress_bar.
        var id = R.id.calendar_guide_dialog_close_view
        val closeView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (closeView != null) {
            val rootLayout = view as RelativeLayout
            id = R.id.calendar_guide_dialog_progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBar != null) {
                id = R.id.calendar_guide_dialog_progress_view
                val progressView = ViewBindings.findChildViewById<TextView>(view, id)
                if (progressView != null) {
                    id = R.id.calendar_guide_dialog_status_view
                    val statusView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (statusView != null) {
                        // The root layout fills two constructor slots, so a background set through
                        // the binding's layout field lands on the root.
                        return CalendarGuideInstallDialogBinding(
                            rootLayout, closeView, rootLayout, progressBar, progressView, statusView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetTextI18n")
    private fun refreshProgressView(progress: Int) {
        if (!isDialogActive()) {
            return
        }
        mProgressBar?.progress = progress
        mProgressTextView?.text =  "${progress}%"
        // The status label is rewritten on every progress tick, not only once.
        mStatusTextView?.text = "下载中..."
    }

    @SuppressLint("SetTextI18n")
    private fun refreshProgressWithComplete() {
        if (!isDialogActive()) {
            return
        }
        mProgressBar?.progress = 100
        mProgressTextView?.text =  "100%"
        mStatusTextView?.text = "下载完成"
    }

    private fun refreshProgressWithError() {
        if (!isDialogActive()) {
            return
        }
        mStatusTextView?.text = "下载出错"
    }

    private fun startDownload() {
        if (mDownloadUrl.isNullOrEmpty()) {
            AppHelpers.showToast("下载出错，请稍后重试！")
            return
        }
        // The file name is taken from the URL, and the file is stored under the download directory
        // type.
        val task = DownloadTask(
            url = mDownloadUrl,
            fileName = ChartUtils.getFileNameFromUrl(mDownloadUrl),
            listener = object : DownloadListener2 {

                override fun onStart() {

                }

                override fun onSuccess(file: File) {
                    // Order matters: show 100%, pass the file to the installer, then close.
                    refreshProgressWithComplete()
                    AppUtils.installApk(getContext(), file)
                    dismissAllowingStateLoss()
                }

                override fun onError(msg: String) {
                    refreshProgressWithError()
                    AppHelpers.showToast("下载出错，请稍后重试！")
                    dismissAllowingStateLoss()
                }

                override fun onProgress(curLen: Long, totalLen: Long) {
                    // Multiplying before dividing keeps integer division from dropping to zero;
                    // e.g. curLen 512 and totalLen 2048 give 51200 / 2048 = 25.
                    val progress: Int = (curLen * 100L / totalLen).toInt()
                    refreshProgressView(progress)
                }

            },
            storageDirType = StorageDirType.DOWNLOAD
        )
        DownloadManager2.startDownload(task)
    }

    override fun getDialogWidth(): Int {
        // A fixed width of 251 dp, converted to pixels for the current density.
        return DisplayUtils.dpToPx(251f).toInt()
    }

    fun setDownloadUrl(downloadUrl: String?) {
        mDownloadUrl = downloadUrl
    }

    fun setPackageName(packageName: String?) {
        mPackageName = packageName
    }

}
