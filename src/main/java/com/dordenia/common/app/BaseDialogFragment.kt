/*
 * Base dialog fragment giving subclasses a transparent, untitled, dimmed dialog that is centred
 * vertically and sized by getDialogWidth, then inflating the layout from getLayoutId and handing
 * it to initViews. Calls to show, dismiss and onActivityCreated are wrapped so any Throwable is
 * swallowed, and it is printed only when ListUtils.enabled is set.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.dordenia.common.R

import core.ListUtils
import app.ui.DisplayUtils

import base.lib.core.dialog.BackKeyListener

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Read only in onCreateView, so changing it after the view exists does not affect the current
     * dialog.
     */
    var canceledOnTouchOutside: Boolean = true

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())

    fun isFragmentActive(): Boolean {
        return isAdded && !isDetached && !isRemoving
    }

    open fun getDialogWidth(): Int {
        // Screen width less a 60 dp margin: if dpToPx(60f) gives 180 on a 1080-pixel screen, the
        // dialog is 900 pixels wide.
        return DisplayUtils.screenWidth() - DisplayUtils.dpToPx(60f).toInt()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews(contentView: View, savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The framework creates the dialog after onCreate, so the style and the no-title flag set
        // here apply to it.
        this.setStyle(STYLE_NO_TITLE, R.style.common_transparent_dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is null when the fragment is not shown as a dialog, and then only the layout is
        // inflated.
        dialog?.let {
            // A failure in any window setup step is caught, so the content view is still inflated
            // and returned.
            try {
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                it.setCanceledOnTouchOutside(canceledOnTouchOutside)
                it.window?.let { window ->
                    window.setBackgroundDrawableResource(R.color.common_transparent)
                    window.setDimAmount(0.5f)
                    window.decorView.setPadding(0, 0, 0, 0)
                    window.attributes.width = getDialogWidth()
                    window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.attributes.gravity = Gravity.CENTER_VERTICAL
                }
                it.setOnKeyListener(BackKeyListener(this))
            } catch(e: Throwable) {
                if(ListUtils.enabled) e.printStackTrace()
            }
        }
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        val contentView = inflater.inflate(getLayoutId(), container, false)
        initViews(contentView, savedInstanceState)
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
        } catch (e: Throwable) {
            if(ListUtils.enabled) e.printStackTrace()
        }
    }

    /**
     * A failed commit, such as one made after state is saved, is swallowed here, so callers never
     * see the exception.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            if(ListUtils.enabled) e.printStackTrace()
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Throwable) {
            if(ListUtils.enabled) e.printStackTrace()
        }
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            if(ListUtils.enabled) e.printStackTrace()
        }
    }

    override fun showNow(manager: FragmentManager?, tag: String?) {
        try {
            super.showNow(manager, tag)
        } catch (e: Throwable) {
            if(ListUtils.enabled) e.printStackTrace()
        }
    }

    override fun show(transaction: FragmentTransaction?, tag: String?): Int {
        return try {
            super.show(transaction, tag)
        }catch (e: Throwable) {
            if(ListUtils.enabled) e.printStackTrace()
            // On failure 0 is returned in place of the identifier of the committed transaction.
            0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    open fun onViewDestroyed() {
        // sub classes can override if need.
    }
}
