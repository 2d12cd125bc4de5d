/*
 * Fragment base that tracks visibility across nested fragments. Hiding or showing a fragment fires
 * onNavHidden or onNavShown on it, and recursively on the children it reports through
 * getChildNavFragments. Pause and resume fire the same callbacks only when neither the fragment
 * nor any KiiNavFragment ancestor is hidden.
 */
package com.dordenia.common.app

import androidx.viewbinding.ViewBinding

/**
 * KiiBaseFragment的增强版
 * 1.子Fragment与父Fragment能同步状态
 * 2.子Fragment支持监听可见性状态输出
 *
 **/
abstract class KiiNavFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    // fragment view destroyed callback
    open fun onViewDestroyed() {

    }

    // called from onPause/onHiddenChanged when the fragment gets hidden
    open fun onNavHidden() {

    }

    // called from onResume/onHiddenChanged when the fragment gets shown
    open fun onNavShown() {

    }

    // get child fragments of this fragment
    open fun getChildNavFragments(): List<KiiNavFragment<*>>? {
        return null
    }

    // dispatch visibility event to child fragments
    fun dispatchVisibility(hidden: Boolean) {
        if(!hidden) {
            onNavShown()
        } else {
            onNavHidden()
        }
        getChildNavFragments()?.let {
            it.forEach {
                // The fragment itself is skipped if it appears in its own list. When showing,
                // children that are hidden themselves are left out and get no shown callback,
                // while hiding reaches every child.
                if(this != it && (hidden || !it.isHidden)) {
                    it.dispatchVisibility(hidden)
                }
            }
        }
    }

    fun isHiddenInHierarchy(): Boolean {
        val parentFragment = parentFragment
        return if(parentFragment is KiiNavFragment<*>) {
            // The walk stops at the first parent that is not a KiiNavFragment, and that parent's
            // hidden state is ignored.
            isHidden || parentFragment.isHiddenInHierarchy()
        } else {
            isHidden
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        dispatchVisibility(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Skipping hidden fragments keeps pause and resume from firing callbacks for fragments the
        // user cannot see.
        if (!isHiddenInHierarchy()) {
            onNavHidden()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHiddenInHierarchy()) {
            onNavShown()
        }
    }

    override fun onStart() {
        super.onStart()
        isHiddenInHierarchy()
    }

    override fun onStop() {
        super.onStop()
        isHiddenInHierarchy()
    }

}
