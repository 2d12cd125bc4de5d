/*
 * Shows a dialog with cancel and confirm buttons, built on KiiBaseDialog, for a prompt shown
 * before video plays over Wi-Fi or otherwise. inflateBinding inflates the layout by hand and
 * checks that four required TextViews exist before building the binding. onInitializeView then
 * wires both buttons to dismiss the dialog and report the choice to an optional
 * WifiTipDialogListener. The listener may be set at any time before a button is tapped.
 */
package com.weather.video.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.ui.click.ThrottledClickListener
import app.ui.DisplayUtils
import com.selbera.video.R
import com.selbera.video.databinding.VideoDialogWifiTipsLayoutBinding
import com.dordenia.common.app.KiiBaseDialog

class VideoWifiTipDialog : KiiBaseDialog<VideoDialogWifiTipsLayoutBinding>() {

    /** 监听器 */
    private var mOnWifiTipDialogListener: WifiTipDialogListener? = null

    override fun getDialogWidth(): Int {
        // Leaves 80dp of margin in total. Example: a 1080px-wide screen at density 3 gives 1080 −
        // 240 = 840px.
        return (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(80f)).toInt()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachParent: Boolean,
    ): VideoDialogWifiTipsLayoutBinding {
        val root = inflater.inflate(R.layout.video_dialog_wifi_tips_layout, container, false)
        if (attachParent) {
            // When attachParent is true, container must not be null, or the !! throws.
            container!!.addView(root)
        }
        // 校验必需的子View，缺失时抛出异常
        var requiredId = R.id.video_dialog_button_cancel_view
        val cancelView = ViewBindings.findChildViewById<TextView>(root, requiredId)
        if (cancelView != null) {
            requiredId = R.id.video_dialog_button_confirm_view
            val confirmView = ViewBindings.findChildViewById<TextView>(root, requiredId)
            if (confirmView != null) {
                requiredId = R.id.video_dialog_tips_content_view
                if (ViewBindings.findChildViewById<TextView>(root, requiredId) != null) {
                    requiredId = R.id.video_dialog_tips_title_view
                    if (ViewBindings.findChildViewById<TextView>(root, requiredId) != null) {
                        // Content and title are only checked for presence; the binding receives
                        // the root, cancel and confirm views.
                        return VideoDialogWifiTipsLayoutBinding(root as ConstraintLayout, cancelView, confirmView)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(requiredId)
        // Thrown when any of the four views is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.videoDialogButtonCancelView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                // Dismissing with state loss allowed still closes the dialog after its host has
                // saved state; the listener is called after dismissal.
                dismissAllowingStateLoss()
                mOnWifiTipDialogListener?.onCancel()
            }
        })

        binding.videoDialogButtonConfirmView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                dismissAllowingStateLoss()
                mOnWifiTipDialogListener?.onConfirm()
            }
        })
    }

    /**
     * A null listener leaves both buttons only dismissing the dialog.
     */
    fun setOnWifiTipDialogListener(listener: WifiTipDialogListener?) {
        mOnWifiTipDialogListener = listener
    }

    interface WifiTipDialogListener {
        /** 取消 */
        fun onCancel()

        /** 确定 */
        fun onConfirm()
    }

}
