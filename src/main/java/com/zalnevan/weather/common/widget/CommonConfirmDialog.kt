/*
 * Shows a one-button message dialog whose title, content and button label can be replaced before
 * it is shown; the button dismisses it without any callback.
 */
package com.zalnevan.weather.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.click.ThrottledClickListener
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.DialogCommonConfirmBinding
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R

class CommonConfirmDialog : KiiBaseDialog<DialogCommonConfirmBinding>() {

    /**
     * Null or empty values keep the layout's own text. All three are read only in
     * onInitializeView, so they must be set before the view is built.
     */
    private var mTitleString: String? = null
    private var mContentString: String? = null
    private var mConfirmString: String? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (!mTitleString.isNullOrEmpty()) {
            binding.commonConfirmDialogTitleView.text = mTitleString
        }

        if (!mContentString.isNullOrEmpty()) {
            binding.commonConfirmDialogContentView.text = mContentString
        }

        if (!mConfirmString.isNullOrEmpty()) {
            binding.commonConfirmDialogConfirmView.text = mConfirmString
        }

        // No callback is offered; a throttled click on the button only dismisses the dialog.
        binding.commonConfirmDialogConfirmView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogCommonConfirmBinding {
        // Inflates without attaching and adds the root by hand only when asked, so the root is not
        // added to the container twice.
        val root: View = inflater.inflate(R.layout.dialog_common_confirm, container, false)
        if (attachToRoot) {
            container?.addView(root)
        }
        return DialogCommonConfirmBinding.bind(root)
    }

    /**
     * Overrides the base dialog width with a fixed value. The Float result is truncated by toInt,
     * dropping any fractional pixel.
     */
    override fun getDialogWidth(): Int {
        // Fixed width derived from 280f through DisplayUtils.dpToPx.
        return DisplayUtils.dpToPx(280f).toInt()
    }

    /**
     * Setters only store values; they do not update a view that has already been built.
     */
    fun setConfirmString(content: String?) {
        mConfirmString = content
    }

    fun setContentString(content: String?) {
        mContentString = content
    }

    fun setTitleString(content: String?) {
        mTitleString = content
    }
}
