/*
 * Builds a two-button permission prompt: callers chain the setters to store title, content, button
 * labels, listeners and an optional image, and onInitializeView copies them into the inflated
 * binding. The setters therefore shape the dialog only if called before the view is initialized;
 * later calls change the fields but not what is shown. Each button runs its listener, if one was
 * set, and then dismisses the dialog.
 */
package com.zalnevan.permission

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup

import app.ui.click.ThrottledClickListener

import com.zalnevan.permission.databinding.PermissionDialogPermissionBinding
import com.dordenia.common.app.KiiBaseDialog

class JBPermissionDialog : KiiBaseDialog<PermissionDialogPermissionBinding>() {

    private var mTitleString: CharSequence? = null
    private var mContentString: CharSequence? =  null
    private var mContentGravity: Int = Gravity.CENTER
    private var mPositiveString: CharSequence? =  null
    private var mPositiveClickListener: OnClickListener? = null
    private var mNegativeString: CharSequence? =  null
    private var mNegativeClickListener: OnClickListener? = null
    /**
     * 0 means no image; onInitializeView then hides both the image view and its holder view.
     */
    private var mImageResource: Int = 0

    /**
     * Unlike the other setters this returns Unit, so it cannot sit in a call chain.
     */
    fun setImageResource(resId: Int) {
        mImageResource = resId
    }

    fun setTitleString(title: CharSequence?): JBPermissionDialog {
        mTitleString = title
        return this
    }

    /**
     * Gravity applies to the content text and resets to CENTER whenever this is called without
     * one.
     */
    fun setContentString(content: CharSequence?, gravity: Int = Gravity.CENTER): JBPermissionDialog {
        mContentString = content
        mContentGravity = gravity
        return this
    }

    fun setPositiveString(string: CharSequence?): JBPermissionDialog {
        mPositiveString = string
        return this
    }

    fun setPositiveClickListener(listener: OnClickListener?): JBPermissionDialog {
        mPositiveClickListener = listener
        return this
    }

    fun setNegativeString(string: CharSequence?): JBPermissionDialog {
        mNegativeString = string
        return this
    }

    fun setNegativeClickListener(listener: OnClickListener?): JBPermissionDialog {
        mNegativeClickListener = listener
        return this
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttachRoot: Boolean
    ): PermissionDialogPermissionBinding {
        return PermissionDialogPermissionBinding.inflate(inflater, container, isAttachRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.jbPermissionConfirmView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // The listener runs first, then dismissAllowingStateLoss closes the dialog without
                // throwing if the host state is already saved.
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.jbPermissionCancelView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        if (0 != mImageResource) {
            binding.jbPermissionTopImageView.visibility = View.VISIBLE
            binding.jbPermissionHolderView.visibility = View.VISIBLE
            binding.jbPermissionTopImageView.setImageResource(mImageResource)
        } else {
            binding.jbPermissionTopImageView.visibility = View.GONE
            binding.jbPermissionHolderView.visibility = View.GONE
        }
        // A null title or null button labels fall back to fixed default text.
        binding.jbPermissionTitleView.text = mTitleString ?: "温馨提示"
        binding.jbPermissionContentView.text = mContentString
        binding.jbPermissionContentView.gravity = mContentGravity
        // LinkMovementMethod lets clickable spans in the content, such as links, respond to taps.
        binding.jbPermissionContentView.movementMethod = LinkMovementMethod.getInstance()
        binding.jbPermissionConfirmView.text = mPositiveString ?: "确定"
        binding.jbPermissionCancelView.text = mNegativeString ?: "取消"
    }
}
