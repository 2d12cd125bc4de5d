package com.zalnevan.uc.widget

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.click.ThrottledClickListener
import com.dordenia.common.app.KiiBaseDialog
import com.zalnevan.uc.databinding.JbuserDialogCommonBinding

/**
 * The user center's message dialog (title, content, confirm and cancel), built like
 * JBPermissionDialog. Either button runs its listener, then closes the dialog.
 */
class JBUserCommonDialog : KiiBaseDialog<JbuserDialogCommonBinding>() {
    private var titleString: CharSequence? = null
    private var contentString: CharSequence? = null
    private var contentGravity: Int = Gravity.CENTER
    private var positiveString: CharSequence? = null
    private var negativeString: CharSequence? = null
    private var positiveClickListener: View.OnClickListener? = null
    private var negativeClickListener: View.OnClickListener? = null
    private var imageResource: Int = 0

    fun setImageResource(resId: Int) = apply { imageResource = resId }

    fun setTitleString(title: CharSequence?) = apply { titleString = title }

    fun setContentString(content: CharSequence?, gravity: Int = Gravity.CENTER) = apply {
        contentString = content
        contentGravity = gravity
    }

    fun setPositiveString(string: CharSequence?) = apply { positiveString = string }

    fun setNegativeString(string: CharSequence?) = apply { negativeString = string }

    fun setPositiveClickListener(listener: View.OnClickListener?) = apply { positiveClickListener = listener }

    /** The listener gets this dialog and DialogInterface.BUTTON_POSITIVE. */
    fun setPositiveClickListener(listener: DialogInterface.OnClickListener) = apply {
        positiveClickListener = View.OnClickListener { listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE) }
    }

    fun setNegativeClickListener(listener: View.OnClickListener?) = apply { negativeClickListener = listener }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): JbuserDialogCommonBinding {
        return JbuserDialogCommonBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.jbuserCommonDialogConfirmView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                positiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserCommonDialogCancelView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                negativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        val showImage = imageResource != 0
        binding.jbuserCommonTopImageView.visibility = if (showImage) View.VISIBLE else View.GONE
        binding.jbuserDialogCommonHolderView.visibility = if (showImage) View.VISIBLE else View.GONE
        if (showImage) binding.jbuserCommonTopImageView.setImageResource(imageResource)
        binding.jbuserCommonDialogTitleView.text = titleString ?: "温馨提示"
        binding.jbuserCommonDialogContentView.text = contentString
        binding.jbuserCommonDialogContentView.gravity = contentGravity
        binding.jbuserCommonDialogContentView.movementMethod = LinkMovementMethod.getInstance()
        binding.jbuserCommonDialogConfirmView.text = positiveString ?: "确定"
        // Without a negative label the dialog has the confirm button only.
        binding.jbuserCommonDialogCancelView.text = negativeString
        binding.jbuserCommonDialogCancelView.visibility = if (negativeString.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
