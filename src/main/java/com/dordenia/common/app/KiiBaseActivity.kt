/*
 * Provides a base activity that inflates a view binding, runs a fixed setup sequence in onCreate
 * and tears down in onDestroy, leaving subclasses to fill in hooks. onCreate calls
 * onParseArguments, inflateBinding, setupStatusBar, initView and initData in that order, then
 * queues loadData on mainHandler so it runs after onCreate returns. getResources can pin the font
 * scale to 1.0 unless ListUtils.useSystemFontScale is set, and onConfigurationChanged re-applies
 * that. onDestroy clears every pending mainHandler message, so queued or delayed work never runs
 * after destruction.
 */
package com.dordenia.common.app

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import app.eventbus.RxBus
import core.ListUtils
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBar
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

import java.lang.ref.SoftReference

abstract class KiiBaseActivity<T: ViewBinding> : AppCompatActivity() {

    /**
     * Set at the start of onCreate; getElapsedTime subtracts it from the current time.
     */
    private var startTime: Long = 0L
    internal val mainHandler = ActivityHandler<T>(this)
    /**
     * Assigned in onCreate before initView, so subclasses may use it from initView onward; reading
     * it earlier throws because it is lateinit.
     */
    lateinit var binding: T


    /**
     * ==============================================================================
     * >>> Activity抽象方法 <<<
     * ==============================================================================
     */


    /**
     * 初始化View
     */
    protected abstract fun initView()

    /**
     * Subclasses only inflate and return the binding; onCreate sets its root as the content view.
     */
    protected abstract fun inflateBinding(@NonNull layoutInflater: LayoutInflater): T


    /**
     * ==============================================================================
     * >>> Activity顶层方法 <<<
     * ==============================================================================
     */

    /**
     * 获取Resources
     */
    final override fun getResources(): Resources? {
        // 开关打开时返回系统配置的resources，否则固定返回默认配置的resources
        return if (ListUtils.useSystemFontScale) {
            super.getResources()
        } else {
            // 避免系统字体大小设置影响应用
            super.getResources()?.let {
                // Replacing the configuration with defaults sets fontScale back to 1.0. Example: a
                // system scale of 1.3 triggers one update, and later calls see 1.0 and skip it.
                if (it.configuration?.fontScale != 1.0f) {
                    it.updateConfiguration(Configuration().apply { setToDefaults() }, it.displayMetrics)
                }
                it
            }
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        // 开关关闭且字体缩放不是默认值时，重新固定为默认配置
        if (!ListUtils.useSystemFontScale && newConfig.fontScale != 1.0f) {
            // Called before super so the default configuration is back in place when the
            // superclass handles the change.
            getResources()
        }
        super.onConfigurationChanged(newConfig)
    }

    protected open fun onParseArguments(bundle: Bundle?) {
        // To Be Overrode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded first so getElapsedTime covers argument parsing, inflation and view setup.
        this.startTime = System.currentTimeMillis()
        // Runs before inflation, so values parsed here are ready when initView and initData read
        // them.
        onParseArguments(intent?.extras)
        binding = inflateBinding(layoutInflater).also {
            setContentView(it.root)
        }
        // The result is discarded; the call only makes the font-scale reset in getResources happen
        // before views are set up.
        resources // 强制检查一下字体放大的问题
        setupStatusBar()
        initView()
        initData()
        // Posting delays loadData until the current main-thread message, which includes onCreate,
        // has finished.
        postOnMain(Runnable { loadData() })
    }

    override fun onResume() {
        super.onResume()
    }

    final override fun onStart() {
        super.onStart()
    }

    final override fun onStop() {
        super.onStop()
    }

    final override fun onDestroy() {
        super.onDestroy()
        RxBus.unregister(this)
        onReleaseResources()
        // A null token removes every queued callback and message, including a loadData or
        // postOnMain work not yet run.
        mainHandler.removeCallbacksAndMessages(null)
        onPreDestroy()
    }

    protected open fun initData() {
        // To Be Overrode
    }

    protected open fun loadData() {
        // To Be Overrode
    }

    protected open fun onPreDestroy() {
        // To Be Overrode
    }

    protected open fun onReleaseResources() {
        // To Be Overrode
    }

    protected open fun getStatusBarTarget(): View? {
        // To Be Overrode
        return null
    }

    protected open fun isStatusBarLight(): Boolean {
        // by name: the login screen sits in the user-centre module, above this base class
        return javaClass.name == "com.zalnevan.uc.login.JBUserCenterLoginActivity"
    }

    protected fun getElapsedTime(): Long {
        return System.currentTimeMillis() - startTime
    }

    /**
     * Does nothing unless a subclass returns a target view; the padding keeps that view's content
     * out from under the now transparent bar.
     */
    protected open fun setupStatusBar() {
        val view = getStatusBarTarget()
        if (view != null) {
            UltimateBarX.statusBar(this)
                .transparent()
                .light(isStatusBarLight())
                .apply()
            UltimateBarX.addStatusBarTopPadding(view)
        }
    }

    protected fun changeStatusBarDarkMode(isDark: Boolean) {
        getStatusBar { light = isDark }
    }


    /**
     * A delay of zero or less posts immediately to the end of the main queue; a positive delay is
     * in milliseconds.
     */
    fun postOnMain(runnable: Runnable, delay: Long = 0L) {
        if (delay > 0) {
            mainHandler.postDelayed(runnable, delay)
        } else {
            mainHandler.post(runnable)
        }
    }

    protected fun isActive(): Boolean {
        return !isDestroyed && !isFinishing
    }


    /**
     * ==============================================================================
     * >>> Activity Handler <<<
     * ==============================================================================
     */

    class ActivityHandler<K: ViewBinding>(baseActivity: KiiBaseActivity<K>) : Handler(Looper.getMainLooper()) {
        /**
         * The activity is held only through a SoftReference, so get() can return null.
         */
        private val activityRef = SoftReference<KiiBaseActivity<K>>(baseActivity)
        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
