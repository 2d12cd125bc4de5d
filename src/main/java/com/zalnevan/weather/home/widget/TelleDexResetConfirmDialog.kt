/*
 * Two-button confirm dialog with an optional title and content text. setTitleString and
 * setContentString store their strings before the dialog is shown, and onInitializeView copies any
 * non-empty ones into the views; otherwise the layout's own text stays. The positive and negative
 * buttons call the listener's onConfirm or onCancel and then dismiss the dialog. inflateBinding
 * looks up each required view by id and throws, naming the first id that is missing.
 */
package com.zalnevan.weather.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.zalnevan.weather.databinding.DialogModLocationConfirmBinding
import com.dordenia.common.app.KiiBaseDialog

import app.ui.click.ThrottledClickListener

import dranerel.weather.R

class TelleDexResetConfirmDialog : KiiBaseDialog<DialogModLocationConfirmBinding>() {

    // ok and cancel listener
    interface ModLocConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * With no listener set, both buttons only dismiss the dialog.
     */
    private var mOnModLocConfirmListener: ModLocConfirmListener? = null

    /**
     * Read only in onInitializeView, so changes made after the view is built are not shown.
     */
    private var mTitleString: String? = null
    private var mContentString: String? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // A null or empty title keeps the layout's text.
        if (!mTitleString.isNullOrEmpty()) {
            binding.modLocDialogTitleView.text = mTitleString
        }

        if (!mContentString.isNullOrEmpty()) {
            binding.modLocDialogContentView.text = mContentString
        }

        // The listener runs before the dismiss, unlike in the exit dialog, where the dismiss comes
        // first.
        binding.modLocDialogProtocolPositiveView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                mOnModLocConfirmListener?.onConfirm()
                dismissAllowingStateLoss()
            }
        })

        binding.modLocDialogProtocolNegativeView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                mOnModLocConfirmListener?.onCancel()
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Checks the content, negative, positive and title views in that order, updating missingId
     * before each lookup so the exception names the first one absent. The root must be a
     * LinearLayout.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogModLocationConfirmBinding {
        val root =
            inflater.inflate(R.layout.dialog_mod_location_confirm, container, false)
        // container must be non-null when attachToRoot is true.
        if (attachToRoot) container!!.addView(root)
        // id of the first required view that could not be found
        var missingId = R.id.mod_loc_dialog_content_view
        val modLocDialogContentView =
            ViewBindings.findChildViewById<TextView>(root, R.id.mod_loc_dialog_content_view)
        if (modLocDialogContentView != null) {
            missingId = R.id.mod_loc_dialog_protocol_negative_view
            val modLocDialogProtocolNegativeView =
                ViewBindings.findChildViewById<TextView>(root, R.id.mod_loc_dialog_protocol_negative_view)
            if (modLocDialogProtocolNegativeView != null) {
                missingId = R.id.mod_loc_dialog_protocol_positive_view
                val modLocDialogProtocolPositiveView =
                    ViewBindings.findChildViewById<TextView>(root, R.id.mod_loc_dialog_protocol_positive_view)
                if (modLocDialogProtocolPositiveView != null) {
                    missingId = R.id.mod_loc_dialog_title_view
                    val modLocDialogTitleView =
                        ViewBindings.findChildViewById<TextView>(root, R.id.mod_loc_dialog_title_view)
                    if (modLocDialogTitleView != null) {
                        return DialogModLocationConfirmBinding(
                            root as LinearLayout,
                            modLocDialogContentView,
                            modLocDialogProtocolNegativeView,
                            modLocDialogProtocolPositiveView,
                            modLocDialogTitleView,
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    fun setOnModLocConfirmListener(listener: ModLocConfirmListener?) {
        mOnModLocConfirmListener = listener
    }

    /**
     * Returns this so the title and content setters can be chained.
     */
    fun setTitleString(title: String?): TelleDexResetConfirmDialog {
        mTitleString = title
        return this
    }

    fun setContentString(content: String?): TelleDexResetConfirmDialog {
        mContentString = content
        return this
    }
}
