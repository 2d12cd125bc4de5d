/*
 * Builds a two-button dialog that is configured through chainable setters before it is shown. The
 * setters only store strings and listeners in fields. onInitializeView reads those fields, applies
 * string-resource fallbacks for the title and both buttons, and wires each button so the caller's
 * listener runs first and the dialog then dismisses. Values set after onInitializeView has run are
 * not applied to the visible dialog.
 */
package com.zalnevan.weather.module.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.resource.util.ResourceUtils
import app.ui.click.ThrottledClickListener
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.DialogUserCommonBinding
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R

class UserCommonDialog : KiiBaseDialog<DialogUserCommonBinding>() {

    private var mTitleString: String? = null

    private var mContentString: String? = null

    private var mPositiveString: String? = null

    private var mNegativeString: String? = null

    /**
     * Both click listeners are optional; when one is null, its button only dismisses the dialog.
     */
    private var mPositiveClickListener: View.OnClickListener? = null

    private var mNegativeClickListener: View.OnClickListener? = null

    override fun onInitializeView(args: Bundle?) {

        binding.positiveView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // The caller's listener runs before the dismissal and receives the clicked view.
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                if (mPositiveClickListener != null) mPositiveClickListener!!.onClick(v)

                dismissAllowingStateLoss()
            }
        })

        binding.negativeView.setOnClickListener(object : ThrottledClickListener() {

            override fun onThrottledClick(v: View?) {
                if (mNegativeClickListener != null) mNegativeClickListener!!.onClick(v)

                dismissAllowingStateLoss()
            }
        })

        // A null title or button text falls back to a string resource; the content has no
        // fallback.
        binding.titleView.setText(mTitleString ?: ResourceUtils.getString2(R.string.common_dialog_title_string))
        binding.contentView.setText(mContentString)
        binding.positiveView.setText(mPositiveString ?: ResourceUtils.getString2(R.string.common_dialog_positive_string))
        binding.negativeView.setText(mNegativeString ?: ResourceUtils.getString2(R.string.common_dialog_negative_string))

    }

    override fun getDialogWidth(): Int {
        // Fixed width of 280dp, converted to pixels for the current display density.
        return DisplayUtils.dpToPx(280f).toInt()
    }

    /**
     * Every setter returns this so calls can be chained. Despite its name, the parameter is a
     * literal string, not a resource id.
     */
    fun setTitleString(stringRes: String?): UserCommonDialog {
        mTitleString = stringRes
        return this
    }

    fun setContentString(stringRes: String?): UserCommonDialog {
        mContentString = stringRes
        return this
    }

    fun setPositiveString(stringRes: String?): UserCommonDialog {
        mPositiveString = stringRes
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): UserCommonDialog {
        mPositiveClickListener = listener
        return this
    }

    fun setNegativeString(stringRes: String?): UserCommonDialog {
        mNegativeString = stringRes
        return this
    }

    fun setNegativeClickListener(listener: View.OnClickListener?): UserCommonDialog {
        mNegativeClickListener = listener
        return this
    }

    /**
     * Inflates without attaching, so root is the dialog layout itself, and adds it to container
     * only when attachToRoot is true. Each required view is then checked, and a missing one throws
     * NullPointerException with its resource name.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogUserCommonBinding {
        val root = inflater.inflate(R.layout.dialog_user_common, container, false)
        if (attachToRoot) container?.addView(root)

        val id_contentView = ViewBindings.findChildViewById(root, R.id.user_common_dialog_content_view) as TextView?
        if (id_contentView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.user_common_dialog_content_view)}")
        }
        val id_titleView = ViewBindings.findChildViewById(root, R.id.user_common_dialog_title_view) as TextView?
        if (id_titleView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.user_common_dialog_title_view)}")
        }
        val id_negativeView = ViewBindings.findChildViewById(root, R.id.user_dialog_protocol_negative_view) as TextView?
        if (id_negativeView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.user_dialog_protocol_negative_view)}")
        }
        val id_positiveView = ViewBindings.findChildViewById(root, R.id.user_dialog_protocol_positive_view) as TextView?
        if (id_positiveView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.user_dialog_protocol_positive_view)}")
        }
        // Arguments are positional, so their order must match the DialogUserCommonBinding
        // constructor.
        return DialogUserCommonBinding((root as LinearLayout?)!!, id_contentView, id_titleView, id_negativeView, id_positiveView)
    }
}
