/*
 * Follows the same flow as the permission dialog, built on its own layout. inflateBinding looks up
 * the cancel and confirm views, and onInitializeView attaches click handlers that report to the
 * optional listener and then dismiss. setOnLocationDialogListener stores that listener. Its
 * listener interface is a separate nested type, so an implementation of one dialog's interface
 * cannot be passed to the other.
 */
package com.zalnevan.weather.module.locate.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.click.ThrottledClickListener
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.DialogLocationServiceBinding
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R

class LocationServiceDialog : KiiBaseDialog<DialogLocationServiceBinding>() {

    interface LocationDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    private var mOnLocationDialogListener: LocationDialogListener? = null

    override fun getDialogWidth(): Int {
        // Screen width minus two 45dp margins. If dpToPx(45F) returns 90px on a 720px-wide screen,
        // the dialog is 720 − 180 = 540px wide.
        return (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(45F) * 2).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.dialogLocationServiceTvCancelView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // The listener is called before dismissal, so it runs while the dialog is still
                // showing.
                mOnLocationDialogListener?.onCancel()
                dismissAllowingStateLoss()
            }
        })
        binding.dialogLocationServiceTvConfirmView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                mOnLocationDialogListener?.onConfirm()
                dismissAllowingStateLoss()
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): DialogLocationServiceBinding {
        val view = inflater.inflate(R.layout.dialog_location_service, group, false)
        if (attachToParent) {
            group!!.addView(view)
        }
        // Remembers which view was missing for the error message
        var missingId = R.id.dialog_location_service_tv_cancel_view
        // Views are looked up in order, cancel then confirm. missingId advances only after the
        // cancel view is found, so the exception names the first absent view.
        val cancelView = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_location_service_tv_cancel_view)
        if (cancelView != null) {
            missingId = R.id.dialog_location_service_tv_confirm_view
            val confirmView = ViewBindings.findChildViewById<TextView>(view,
                    R.id.dialog_location_service_tv_confirm_view)
            if (confirmView != null) {
                return DialogLocationServiceBinding(view as LinearLayout, cancelView, confirmView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setOnLocationDialogListener(listener: LocationDialogListener?) {
        mOnLocationDialogListener = listener
    }
}
