/*
 * Provides a base Fragment that keeps its ViewBinding when the view is recreated and adds a lazy
 * data hook and a main-thread message handler. onCreateView inflates the binding once; on later
 * calls it detaches the same root from its old parent and reuses it. onViewCreated configures the
 * system bars each time but calls onViewInitialized only once. On the first onResume only,
 * performDataRequest is posted through the handler, so it runs after onVisibleToUser returns.
 * Runnables and messages go through FragmentHandler and are all cleared in onDestroy.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBar
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import app.eventbus.RxBus
import java.lang.ref.SoftReference

@Suppress("unused")
abstract class KiiBaseFragment<T : ViewBinding> : Fragment() {
    /**
     * Never reset in onDestroyView, so once inflated the same binding lives for the whole
     * fragment. Reading binding before onCreateView throws NullPointerException.
     */
    private var _binding: T? = null
    val binding: T
        get() = _binding!!

    /**
     * Guards onViewInitialized. It is set to false only on first inflation or through
     * setMRootViewInitialized.
     */
    private var mRootViewInitialized: Boolean = false
    private var mStartTime: Long = 0L
    private var mVisibleToUser: Boolean = false
    /**
     * Never reset, so performDataRequest runs at most once per fragment instance.
     */
    private var mLazyDataPerformed: Boolean = false

    /**
     * Created with the fragment, so messages can be sent before any view exists.
     */
    private val mHandler: FragmentHandler<T> = FragmentHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStartTime = System.currentTimeMillis()
        onHandleArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_binding == null) {
            _binding = inflateBinding(inflater, container)
            mRootViewInitialized = false
        } else {
            // A view can have only one parent. Detaching the reused root keeps the container from
            // throwing IllegalStateException when it adds the root again.
            binding.root.run {
                runCatching {
                    val parent = parent
                    if (parent is ViewGroup) {
                        parent.removeView(this)
                    }
                }
            }
        }
        // Called on every onCreateView and paired with onUnregisterEvents in onDestroyView.
        onRegisterEvents()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending runnables and messages are dropped before the subclass's destroy hook runs.
        removeAllCallbacksAndMessages()
        doThingsWhenDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // RxBus registrations for this fragment are removed before the subclass's own unregister
        // hook runs.
        RxBus.unregister(this)
        onUnregisterEvents()
    }

    override fun onPause() {
        super.onPause()
        mVisibleToUser = false
        onHiddenToUser()
    }

    override fun onResume() {
        super.onResume()
        mVisibleToUser = true
        dealWithLazyDataLoad()
        onVisibleToUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onConfigStatusBar()
        // When a view is recreated, for example on return from the back stack, the bars are
        // configured again but onViewInitialized is skipped.
        if (mRootViewInitialized) {
            return
        }

        mRootViewInitialized = true
        onViewInitialized(view)
    }

    private fun dealWithLazyDataLoad() {
        if (!mLazyDataPerformed) {
            mLazyDataPerformed = true
            Runnable { performDataRequest() }.apply {
                postRunnable(this, delay = 0L)
            }
        }
    }

    open fun onConfigStatusBar() {
        // The status bar is made transparent and padded only when a view is provided; the
        // navigation bar is colored only when a color is provided.
        val provideStatusBarView = provideStatusBarView()
        if(provideStatusBarView != null) {
            UltimateBarX.statusBar(this)
                .transparent()
                .light(isStatusBarDarkMode())
                .apply()
            UltimateBarX.addStatusBarTopPadding(provideStatusBarView)
        }
        provideNavigationBarColor()?.let { color ->
            UltimateBarX.navigationBar(this)
                .color(color)
                .light(isNavigationBarDarkMode())
                .apply()
        }
    }

    open fun provideStatusBarView(): View? = null
    open fun provideNavigationBarColor(): Int? = null

    open fun isStatusBarDarkMode(): Boolean = false
    open fun isNavigationBarDarkMode(): Boolean = true

    /**
     * 改变状态栏模式
     *
     * @param isDark 是否深色模式
     */
    fun changeStatusBarDarkMode(isDark: Boolean) {
        getStatusBar {
            light = isDark
        }
    }

    /**
     * 初始化Binding
     *
     * @param inflater
     * @param container
     * @param attachToParent
     * @return T
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean = false): T

    /**
     * onViewInitialized
     *
     * @param view
     */
    abstract fun onViewInitialized(view: View)

    /**
     * onHandleArguments
     *
     * @param argument
     */
    open fun onHandleArguments(argument: Bundle?) {}

    /**
     * doOnDestroy
     *
     */
    open fun doThingsWhenDestroy() {}

    /**
     * RxBus注册拦截
     *
     */
    open fun onRegisterEvents() {}

    /**
     * RxBus注销拦截
     *
     */
    open fun onUnregisterEvents() {}

    /**
     * onVisibleToUser
     *
     */
    open fun onVisibleToUser() {}

    /**
     * onHiddenToUser
     *
     */
    open fun onHiddenToUser() {}

    /**
     * 处理通过sendMessage发送的消息
     *
     * @param msg
     */
    open fun handleMessage(msg: Message) {}

    /**
     * 懒加载调用接口
     *
     */
    open fun performDataRequest() {}

    /**
     * 判断当前存活状态
     *
     * @return
     */
    fun isActive(): Boolean {
        return isAdded && !isRemoving && !isDetached
    }

    /**
     * 获取可视状态
     *
     */
    fun isVisibleToUser(): Boolean {
        return mVisibleToUser
    }

    fun getMRootViewInitialized(): Boolean {
        return mRootViewInitialized
    }

    fun setMRootViewInitialized(rootViewInitialized: Boolean) {
        mRootViewInitialized = rootViewInitialized
    }

    /**
     * 获取运行时长,单位毫秒
     *
     * @return
     */
    fun getRunTime(): Long {
        // If onCreate ran at 1000 ms and this is called at 4500 ms, it returns 3500.
        return System.currentTimeMillis() - mStartTime
    }

    /**
     * 回调Runnable
     *
     * @param runnable
     * @param delay delay
     */
    fun postRunnable(runnable: Runnable?, delay: Long = 0L) {
        // A null runnable is ignored, and a delay of zero or less posts immediately.
        val runNotNull: Runnable = runnable ?: return
        if (delay <= 0) {
            mHandler.post(runNotNull)
        } else {
            mHandler.postDelayed(runNotNull, delay)
        }
    }

    /**
     * 移除Runnable
     *
     * @param runnable
     */
    fun removeCallbacks(runnable: Runnable?) {
        runnable?.run {
            mHandler.removeCallbacks(this)
        }
    }

    /**
     * 发送一条What信息
     *
     * @param what what
     * @param delay delay
     * @param data data
     */
    fun sendMessage(what: Int, delay: Long = 0L, data: Bundle? = null) {
        // Message.obtain reuses a pooled message. The message reaches handleMessage through
        // FragmentHandler, and data may be null.
        val message = Message.obtain()
        message.what = what
        message.data = data
        if (delay <= 0) {
            mHandler.sendMessage(message)
        } else {
            mHandler.sendMessageDelayed(message, delay)
        }
    }

    /**
     * 移除对应的what信息
     *
     * @param what what
     */
    fun removeMessage(what: Int) {
        // Removes only pending messages with that what; posted runnables stay queued.
        mHandler.removeMessages(what)
    }

    /**
     * 移除所有Runnable和What信息
     *
     */
    fun removeAllCallbacksAndMessages() {
        mHandler.removeCallbacksAndMessages(null)
    }

    class FragmentHandler<K : ViewBinding>(baseActivity: KiiBaseFragment<K>) : Handler(Looper.getMainLooper()) {
        /**
         * The handler holds the fragment only through a SoftReference. Once that reference is
         * cleared, incoming messages are dropped.
         */
        private val fragmentRef: SoftReference<KiiBaseFragment<K>> = SoftReference(baseActivity)
        override fun handleMessage(msg: Message) {
            fragmentRef.get()?.handleMessage(msg)
        }
    }


}
