/*
 * A confirm or cancel dialog that reports the user's choice to an optional listener. The close
 * icon and the cancel text both call onCancel, the confirm text calls onConfirm, and each then
 * dismisses with state loss allowed. The view binding is built by hand: required views are checked
 * in a fixed order, and the first missing one is named in the thrown exception. Set the listener
 * before the user can tap; with no listener, taps only dismiss.
 */
package com.zalnevan.weather.module.notification.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.click.ThrottledClickListener
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.DialogNotificationTipBinding
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R

class NotificationTipDialog : KiiBaseDialog<DialogNotificationTipBinding>() {

    private var mNotificationDialogListener: NotificationTipListener? = null

    // 这里设置宽度
    override fun getDialogWidth(): Int {
        // The width leaves 45dp on each side, so on a 1080px screen where 45dp is 135px the result
        // is 1080 - 270 = 810px.
        return (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(45F) * 2).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // A throttled listener drops rapid repeat taps, so onCancel is not reported twice.
        binding.dialogNotificationIvClose.setOnClickListener(object:ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                if (null != mNotificationDialogListener) {
                    mNotificationDialogListener!!.onCancel()
                }
                dismissAllowingStateLoss()
            }
        })
        binding.dialogNotificationTvCancelView.setOnClickListener(object:ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                if (null != mNotificationDialogListener) {
                    mNotificationDialogListener!!.onCancel()
                }
                dismissAllowingStateLoss()
            }
        })
        // Confirm is the only path that calls onConfirm; every path dismisses after the callback
        // returns.
        binding.dialogNotificationTvConfirmView.setOnClickListener(object:ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                if (null != mNotificationDialogListener) {
                    mNotificationDialogListener!!.onConfirm()
                }
                dismissAllowingStateLoss()
            }

        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach2Root: Boolean
    ): DialogNotificationTipBinding {
        // The view is inflated detached and added by hand only when attach2Root is true; a null
        // container in that case throws.
        val view = inflater.inflate(R.layout.dialog_notification_tip, container, false)
        if (attach2Root) {
            container!!.addView(view)
        }
        // id always holds the view being checked next, so when a lookup fails it names that view.
        var id = R.id.dialog_notification_iv_close
        val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.dialog_notification_iv_close)
        if (closeView != null) {
            // The label, description and title views are only checked for presence; the binding
            // constructor gets just the root, close, cancel and confirm views.
            id = R.id.dialog_notification_iv_label
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.dialog_notification_iv_label) != null) {
                id = R.id.dialog_notification_tv_cancel_view
                val cancelView = ViewBindings.findChildViewById<TextView>(
                    view,
                    R.id.dialog_notification_tv_cancel_view
                )
                if (cancelView != null) {
                    id = R.id.dialog_notification_tv_confirm_view
                    val confirmView = ViewBindings.findChildViewById<TextView>(
                        view,
                        R.id.dialog_notification_tv_confirm_view
                    )
                    if (confirmView != null) {
                        id = R.id.dialog_notification_tv_desc
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.dialog_notification_tv_desc) != null) {
                            id = R.id.dialog_notification_tv_title
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.dialog_notification_tv_title)
                                != null
                            ) {
                                return DialogNotificationTipBinding(
                                    view as RelativeLayout,
                                    closeView,
                                    cancelView,
                                    confirmView
                                )
                            }
                        }
                    }
                }
            }
        }
        // The lookup gives a readable resource name for the NullPointerException message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off but buttons still
     * dismiss.
     */
    fun setOnNotificationDialogListener(listener: NotificationTipListener?) {
        mNotificationDialogListener = listener
    }

    interface NotificationTipListener {
        fun onCancel()
        fun onConfirm()
    }
}
