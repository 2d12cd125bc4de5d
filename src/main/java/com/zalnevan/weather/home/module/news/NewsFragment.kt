/*
 * Hosts the news tab on top of HomeBaseFragment. It supplies the view binding and the status bar
 * view. Once the view is ready, it removes every child fragment already present and puts a new
 * NewsFlowFragment, built with "tab_news", into news_flow_container. Failures in either step are
 * logged, not thrown.
 */
package com.zalnevan.weather.home.module.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.log2.AppLogger
import com.zalnevan.weather.databinding.FragmentNewsBinding
import com.zalnevan.weather.home.HomeBaseFragment

import dranerel.weather.R

class NewsFragment : HomeBaseFragment<FragmentNewsBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentNewsBinding {
        return FragmentNewsBinding.inflate(inflater, container, attachToParent)
    }

    override fun provideStatusBarView(): View? {
        return binding.newsStatusView
    }

    /**
     * Without an activity nothing is added, so the container stays empty.
     */
    override fun onViewInitialized(view: View) {
        if (activity != null) {
            appendNewsFlowFragment()
        }
    }

    private fun appendNewsFlowFragment() {
        try {
            hideAllFrag()
            val flowFragment = NewsFlowFragment.newInstance("tab_news")
            childFragmentManager.beginTransaction().replace(R.id.news_flow_container, flowFragment).commitAllowingStateLoss()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    private fun hideAllFrag() {
        try {
            val fragList: MutableList<Fragment>? = childFragmentManager?.fragments
            if (fragList != null) {
                for (fragment in fragList) {
                    // Each fragment is removed in its own transaction. commitAllowingStateLoss
                    // lets these commits run even after the state has been saved.
                    childFragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
                }
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }
}
