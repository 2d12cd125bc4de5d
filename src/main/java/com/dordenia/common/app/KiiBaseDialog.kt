/*
 * Provides a base DialogFragment that inflates a ViewBinding and styles its window from
 * overridable getters. onCreate applies getDialogStyle and calls initializeVariables. onCreateView
 * then styles the window, inflates binding and calls onInitializeView, so binding is ready only
 * from that point. The show and dismiss overrides wrap the framework calls in runCatching, so
 * their exceptions are dropped. A main-looper Handler carries posted work, which is cleared in
 * onDestroy.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.dordenia.common.R
import app.ui.DisplayUtils

/**
 * 自定义简单的Dialog封装
 *
 * @param T
 * @constructor Create empty Base dialog
 */
abstract class KiiBaseDialog<T : ViewBinding> : DialogFragment() {
    /**
     * Binding
     */
    lateinit var binding: T

    /**
     * 是否允许点击外部关闭dialog
     */
    private var mCancelOutside: Boolean = true

    /**
     * 背景暗色程度[0-1]
     */
    private var mWindowDimAmount: Float = 0.5f

    /**
     * Every runnable posted through postRunnable is removed in onDestroy, so none of them runs
     * after the dialog is destroyed.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    /**
     * 初始化变量入口,主要是取值
     */
    open fun initializeVariables() {}

    /**
     * 初始化dialog的view的binding
     *
     * @param inflater
     * @param container
     * @param attachToRoot
     * @return T
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean = false): T

    /**
     * 界面初始化入口, View初始化和数据初始化处
     *
     * @param savedInstanceState
     */
    abstract fun onInitializeView(savedInstanceState: Bundle?)


    /**
     * 获取DialogStyle
     *
     * @return
     */
    open fun getDialogStyle(): Int = R.style.common_transparent_dialog_style

    /**
     * 获取Dialog宽度
     *
     * @return
     */
    open fun getDialogWidth(): Int = DisplayUtils.screenWidth() - DisplayUtils.dpToPx(60f).toInt()

    /**
     * 获取WindowGravity
     *
     * @return
     */
    open fun getWindowGravity(): Int = Gravity.CENTER_VERTICAL

    /**
     * 获取WindowAnimation
     *
     * @return
     */
    open fun getWindowAnimation() = -1

    /**
     * Dialog是否处于存活状态
     *
     */
    fun isDialogActive(): Boolean {
        // Check this in posted callbacks before touching binding or the window.
        return isAdded && !isDetached && !isRemoving
    }

    /**
     * Any exception during window setup is dropped by runCatching, and nothing happens if dialog
     * is null. mCancelOutside controls both touch-outside and back-key cancelling.
     */
    private fun setDialogWindowStyle() {
        dialog?.runCatching {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(mCancelOutside)
            setCancelable(mCancelOutside)
            window?.run {
                setBackgroundDrawableResource(R.color.common_transparent)
                setDimAmount(mWindowDimAmount)
                decorView.setPadding(0, 0, 0, 0)
                // If dpToPx(60f) returns 180, a 1080-pixel-wide screen gets a 900-pixel-wide
                // dialog by default.
                attributes.width = getDialogWidth()
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = getWindowGravity()
                // -1 means the style's own animation is kept.
                if (getWindowAnimation() != -1) {
                    setWindowAnimations(getWindowAnimation())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, or the style has no effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle())
        initializeVariables()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setDialogWindowStyle()
        // binding is lateinit and is assigned only here, so reading it in initializeVariables or
        // onCreate throws UninitializedPropertyAccessException.
        binding = inflateBinding(inflater, container)
        onInitializeView(savedInstanceState)
        return binding.root
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 更新dimAmount
     *
     * @param dimAmount 0-1之间,表示背景色暗色的程度
     */
    fun setWindowDimAmount(dimAmount: Float) {
        // Applied only in setDialogWindowStyle during onCreateView, so it must be called before
        // the view is created to take effect.
        mWindowDimAmount = dimAmount
    }

    /**
     * 设置外部点击是否能够关闭
     *
     * @param cancelOutside
     */
    fun setCancelOutside(cancelOutside: Boolean) {
        // Also applied only during onCreateView. A single flag controls both cancel on touch
        // outside and cancelable.
        mCancelOutside = cancelOutside
    }

    /**
     * 延迟执行
     *
     * @param runnable
     * @param delay  delay
     */
    fun postRunnable(runnable: Runnable?, delay: Long = 0L) {
        // A null runnable is ignored, and a delay of zero or less posts immediately.
        val runnableNotNull = runnable ?: return
        if (delay <= 0) {
            mHandler.post(runnableNotNull)
            return
        }
        mHandler.postDelayed(runnableNotNull, delay)
    }


    override fun show(manager: FragmentManager, tag: String?) {
        kotlin.runCatching {
            // Exceptions from show, such as showing after state is saved, are dropped, so the
            // caller cannot tell it failed; use showWithResult to find out.
            super.show(manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        kotlin.runCatching {
            super.showNow(manager, tag)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return kotlin.runCatching {
            super.show(transaction, tag)
        }.getOrElse {
            // Returns 0 on failure instead of a back stack id.
            0
        }
    }

    /**
     * True only means super.show did not throw. show commits its transaction asynchronously, so
     * the dialog may not be on screen yet.
     */
    fun showWithResult(manager: FragmentManager, tag: String?): Boolean {
        return kotlin.runCatching {
            super.show(manager, tag)
            true
        }.getOrDefault(false)
    }

    override fun dismiss() {
        kotlin.runCatching {
            // A failed dismiss is dropped silently.
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        kotlin.runCatching {
            super.dismissAllowingStateLoss()
        }
    }
}
