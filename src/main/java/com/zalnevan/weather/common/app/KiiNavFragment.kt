/*
 * Turns fragment lifecycle and hide/show events into page callbacks for subclasses. Normal
 * lifecycle callbacks raise page callbacks only when neither this fragment nor any KiiNavFragment
 * ancestor is hidden. Otherwise hide/show changes drive them, and each change is passed on to the
 * fragments returned by getAdjacentChildFragmentsAsViewPager.
 */
package com.zalnevan.weather.common.app

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dordenia.common.app.KiiBaseFragment

/**
 * 可以向 ViewPager 中的兄弟 Fragment 分发显隐变化，触发其页面生命周期回调
 */
abstract class KiiNavFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    /**
     * Climbs parents while they are KiiNavFragment, so a shown child of a hidden KiiNavFragment
     * counts as hidden. A null or other parent ends the climb.
     */
    private fun isInHiddenTrans(): Boolean {
        return parentFragment.let {
            if (it is KiiNavFragment<*>) {
                this.isHidden || it.isInHiddenTrans()
            } else {
                this.isHidden
            }
        }
    }

    // 将显隐变化同步给除自身以外的兄弟 Fragment
    private fun dispatchChildrenFragments(hidden: Boolean) {
        getAdjacentChildFragmentsAsViewPager()?.forEach { item ->
            if (this != item) {
                // The item then forwards the same change to its own list, so changes spread
                // recursively. The check skips this fragment if it appears in the list.
                item.delegateLifeCyclesOnHiddenChanged(hidden)
            }
        }
    }

    private fun dispatchPauseLifeCycles() {
        // Pause runs before stop, mirroring start before resume below.
        onPagePause()
        onPageStop()
    }

    private fun dispatchResumeLifeCycles() {
        onPageStart()
        onPageResume()
    }

    override fun onPause() {
        super.onPause()
        if (isInHiddenTrans()) {
            // 此处并不处理，由显隐变化时的回调处理
        } else {
            onPagePause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isInHiddenTrans()) {
            // 此处并不处理，由显隐变化时的回调处理
        } else {
            onPageResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isInHiddenTrans()) {
            // 此处并不处理，由显隐变化时的回调处理
        } else {
            onPageStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isInHiddenTrans()) {
            // 此处并不处理，由显隐变化时的回调处理
        } else {
            onPageStop()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Nothing runs until the root view exists. onVisibleToUser is posted, so it runs later
        // rather than inside this call.
        if (isVisibleToUser && getMRootViewInitialized()) {
            postRunnable({ onVisibleToUser() })
        }
    }

    open fun getAdjacentChildFragmentsAsViewPager(): List<KiiNavFragment<*>>? {
        // Returning null means hide/show changes reach no other fragments.
        return null
    }

    open fun delegateLifeCyclesOnHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // hidden变成visible
            dispatchResumeLifeCycles()
        } else {
            // visible变成hidden
            dispatchPauseLifeCycles()
        }
        // Runs after this fragment's own page callbacks.
        dispatchChildrenFragments(hidden)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        delegateLifeCyclesOnHiddenChanged(hidden)
    }

    open fun onPageResume() {}

    open fun onPagePause() {}

    open fun onPageStart() {}

    open fun onPageStop() {}
}
