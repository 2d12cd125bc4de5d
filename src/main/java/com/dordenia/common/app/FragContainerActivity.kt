/*
 * Activity that hosts one fragment chosen at launch. initView reads the fragment class and its
 * argument bundle from the intent extras, adds a show-back flag to those arguments, then puts a
 * new instance of the fragment into the container layout. Nothing is shown when the extras are
 * missing or the class cannot be read.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

import com.dordenia.common.R

import core.ListUtils

/**
 * fragment 容器，通过传入fragment参数 启动制定的fragment<br></br>
 */
class FragContainerActivity : KiiBaseActivity<ViewBinding>() {

    /**
     * Set only from the params_frag_class extra. It stays null if the extra is absent or the cast
     * fails, and then showFragment does nothing.
     */
    private var fragmentClass: Class<out KiiBaseFragment<*>>? = null
    private var fragmentArgs: Bundle? = null
    /**
     * Never changed here, so every hosted fragment receives true under params_frag_show_back.
     */
    private var showBackButton: Boolean = true

    /**
     * The layout holds only the fragment container; no binding class is needed.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val root = layoutInflater.inflate(getContentLayoutId(), null)
        // ViewBinding has the single method getRoot, so the lambda returns the inflated root.
        return ViewBinding { root }
    }

    override fun initView() {
        readFragmentParams(intent?.extras)
        showFragment()
    }

    private fun readFragmentParams(data: Bundle?) {
        data?.let {
            try {
                @Suppress("UNCHECKED_CAST")
                fragmentClass = data.getSerializable("params_frag_class") as Class<out KiiBaseFragment<*>>?
                fragmentArgs = data.getBundle("params_frag_extra") ?: Bundle()
                fragmentArgs?.putBoolean("params_frag_show_back", showBackButton)
            } catch(e: Throwable) {
                if(ListUtils.enabled) e.printStackTrace()
            }
        }
    }

    private fun showFragment() {
        if(fragmentClass != null) {
            try {
                val fragment = Fragment.instantiate(this,
                        fragmentClass!!.name, fragmentArgs)
                if(fragment != null) {
                    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.activity_frag_container, fragment)
                    // Allowing state loss keeps the commit from throwing when the activity state
                    // has already been saved.
                    transaction.commitAllowingStateLoss()
                }
            } catch(e: Throwable) {
                if(ListUtils.enabled) e.printStackTrace()
            }
        }
    }

    private fun getContentLayoutId(): Int {
        return R.layout.common_activity_fragment_container
    }

}
