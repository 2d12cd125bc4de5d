/*
 * Shows the app-update prompt as a dialog that switches between a prompt layout and a
 * download-progress layout. The caller passes the update data through setUpdateResponse and a
 * listener through setUpdateListener before the view is built, because onInitializeView reads both
 * to fill the title, description and button texts. Tapping confirm before the download finishes
 * hides the buttons and shows the progress bar. The caller then drives updateProgress and finally
 * downloadComplete, which brings the buttons back, and a later confirm reports isDownloadDone as
 * true. Cancel dismisses and notifies the listener, while close only dismisses.
 */
package com.zalnevan.weather.module.update

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.log2.AppLogger
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.AppUpdateDialogViewBinding
import com.dordenia.common.app.KiiBaseDialog
import java.text.DecimalFormat
import dranerel.weather.R

class AppUpdateDialog : KiiBaseDialog<AppUpdateDialogViewBinding>() {

    /**
     * Callbacks to the caller: onConfirm carries whether the download had already finished, and
     * onCancel follows a cancel tap.
     */
    interface UpdateListener {
        fun onConfirm(isDownloadDone: Boolean)

        fun onCancel()
    }

    private var mProgressValue: TextView? = null
    private var mProgressBar: ProgressBar? = null
    private var mCloseView: View? = null
    private var mCancelView: TextView? = null
    private var mConfirmView: TextView? = null
    private var mResponse: AppUpdateResponse? = null
    /**
     * True once the download is done (set by the caller or by downloadComplete); it decides the
     * title format, the confirm text and whether confirm starts the progress layout.
     */
    private var mDownload = false
    private var mUpdateListener: UpdateListener? = null

    /**
     * Builds the binding by hand. Each required child is checked in a fixed order, and the first
     * one absent raises a NullPointerException naming its resource. The title text and guideline
     * are only checked for presence and are not passed to the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): AppUpdateDialogViewBinding {
        val view = inflater.inflate(R.layout.app_update_dialog_view, container, false)
        // The view is inflated detached and added to the container only on request, so container
        // must be non-null when attachToRoot is true.
        if (attachToRoot) {
            container!!.addView(view)
        }
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = R.id.update_dialog_button_cancel
        val cancelView = ViewBindings.findChildViewById<TextView>(view, R.id.update_dialog_button_cancel)
        if (cancelView != null) {
            missingId = R.id.update_dialog_button_close
            val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.update_dialog_button_close)
            if (closeView != null) {
                missingId = R.id.update_dialog_button_confirm
                val confirmView = ViewBindings.findChildViewById<TextView>(view, R.id.update_dialog_button_confirm)
                if (confirmView != null) {
                    missingId = R.id.update_dialog_content_message_content
                    val messageView = ViewBindings.findChildViewById<TextView>(view,
                        R.id.update_dialog_content_message_content)
                    if (messageView != null) {
                        missingId = R.id.update_dialog_content_title_content
                        val titleView = ViewBindings.findChildViewById<TextView>(view,
                            R.id.update_dialog_content_title_content)
                        if (titleView != null) {
                            missingId = R.id.update_dialog_progress_bar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view,
                                R.id.update_dialog_progress_bar)
                            if (progressBar != null) {
                                missingId = R.id.update_dialog_progress_value
                                val progressValue = ViewBindings.findChildViewById<TextView>(view,
                                    R.id.update_dialog_progress_value)
                                if (progressValue != null) {
                                    missingId = R.id.update_dialog_title_text
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.update_dialog_title_text) != null) {
                                        missingId = R.id.update_dialog_top_guideline
                                        if (ViewBindings.findChildViewById<Guideline>(view,
                                                R.id.update_dialog_top_guideline) != null) {
                                            return AppUpdateDialogViewBinding(view as LinearLayout, cancelView, closeView,
                                                confirmView, messageView, titleView, progressBar, progressValue)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getDialogWidth(): Int {
        // The dialog is the screen width minus 80 dp; for example, a 1080 px screen at density 3
        // gives 1080 - 240 = 840 px.
        return (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(80f)).toInt()
    }

    /**
     * Must be called before the view is initialized, since onInitializeView reads both values only
     * once.
     */
    fun setUpdateResponse(mResponse: AppUpdateResponse?, mIsDownload: Boolean = false) {
        this.mResponse = mResponse
        this.mDownload = mIsDownload
    }

    fun setUpdateListener(listener: UpdateListener?) {
        this.mUpdateListener = listener
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        mConfirmView = binding.updateDialogButtonConfirm
        mCancelView = binding.updateDialogButtonCancel
        mCloseView = binding.updateDialogButtonClose
        mProgressBar = binding.updateDialogProgressBar
        mProgressValue = binding.updateDialogProgressValue

        // After a download the title uses the new-version format string; before it, the title
        // shows the version followed by the package size.
        if (mDownload) {
            binding.updateDialogContentTitleContent.text = getString(R.string.app_update_format_new_version_string, mResponse?.versionName ?: "")
        } else {
            var version = "V ${mResponse?.versionName}"
            mResponse?.let {
                val size: Double = it.fileSize.toDouble()
                var displaySize = ""
                try {
                    // fileSize is treated as bytes and shown in megabytes with at most one
                    // decimal; for example, 5767168 gives 5.5, so the title reads "V <name>
                    // 5.5MB".
                    val megeByte: Double = size / 1024.0 / 1024.0
                    val df = DecimalFormat("#.#")
                    displaySize = "${df.format(megeByte)}MB"
                    version += "     $displaySize"
                } catch (e: Throwable) { AppLogger.errorWithThrowable("Utils.runSafety", e) }
            }
            binding.updateDialogContentTitleContent.setText(version)
        }

        binding.updateDialogContentMessageContent.text = mResponse?.updateDesc
        // On a forced update the cancel button offers to exit the app instead of installing later.
        if (mResponse?.isForceUpdate == true) {
            mCancelView?.text = getString(R.string.app_update_exit_app)
        } else {
            mCancelView?.text = getString(R.string.app_update_install_later)
        }

        if (mDownload) {
            mConfirmView?.text = getString(R.string.app_update_install_string)
        } else {
            mConfirmView?.text = getString(R.string.app_update_confirm_string)
        }
        // The dialog always opens in the button layout, even when the download is already done.
        updateViewStatusNotDownloading()

        mConfirmView?.setOnClickListener { onConfirmClick(this, it) }
        mCancelView?.setOnClickListener { onCancelClick(this, it) }
        mCloseView?.setOnClickListener { onCloseClick(this, it) }
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        // The value is passed through unchecked; the text shows it as given, for example 42
        // becomes "42%".
        mProgressBar?.setProgress(progress)
        mProgressValue?.text = "$progress%"
    }

    private fun updateViewStatusNotDownloading() {
        mConfirmView?.visibility = View.VISIBLE
        mCancelView?.visibility = View.VISIBLE
        mCloseView?.visibility = View.GONE
        mProgressBar?.visibility = View.GONE
        mProgressValue?.visibility = View.GONE
    }

    /**
     * Swaps the buttons for the progress bar and resets it to 0. The close button appears only on
     * a non-forced update, so a forced update leaves no way to dismiss while downloading.
     */
    private fun updateViewStatusWithDownloading() {
        mConfirmView?.visibility = View.GONE
        mCancelView?.visibility = View.GONE
        if (mResponse?.isForceUpdate == true) {
            mCloseView?.visibility = View.GONE
        } else {
            mCloseView?.visibility = View.VISIBLE
        }
        mProgressBar?.visibility = View.VISIBLE
        mProgressValue?.visibility = View.VISIBLE
        updateProgress(0)
    }

    /**
     * Marks the download done and restores the buttons, so the next confirm reports true and skips
     * the progress layout.
     */
    fun downloadComplete() {
        mDownload = true
        updateViewStatusNotDownloading()
    }

    companion object {
        /**
         * Confirm switches to the progress layout only if the download is not done, and the
         * listener is called in both cases with the current state.
         */
        fun onConfirmClick(dialog: AppUpdateDialog, v: View) {
            if (!dialog.mDownload) {
                dialog.updateViewStatusWithDownloading()
            }
            dialog.mUpdateListener?.onConfirm(dialog.mDownload)
        }

        fun onCancelClick(dialog: AppUpdateDialog, v: View) {
            // The dialog is dismissed before the listener runs, and state loss is allowed, so this
            // also works after the host has saved its state.
            dialog.dismissAllowingStateLoss()
            dialog.mUpdateListener?.onCancel()
        }

        @JvmStatic
        fun onCloseClick(dialog: AppUpdateDialog, v: View) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
