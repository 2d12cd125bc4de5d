package com.zalnevan.weather.home

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import app.home.events.RouteListener

import com.zalnevan.weather.common.app.KiiNavFragment

/**
 * Both fields are nullable and stay null until set. Each has two setters that write the same
 * field, so either one can be used.
 */
abstract class HomeBaseFragment<T : ViewBinding> : KiiNavFragment<T>() {
    private var mHomeFragController: RouteListener? = null

    private var mChangeFragmentArgs: Bundle? = null

    fun getMChangeFragmentArgs(): Bundle? {
        return mChangeFragmentArgs
    }

    fun setMChangeFragmentArgs(mChangeFragmentArgs: Bundle?) {
        this.mChangeFragmentArgs = mChangeFragmentArgs
    }

    fun getMHomeFragController(): RouteListener? {
        return mHomeFragController
    }

    fun setMHomeFragController(mHomeFragController: RouteListener?) {
        this.mHomeFragController = mHomeFragController
    }

    fun setHomeFragController(mHomeFragController: RouteListener?) {
        this.mHomeFragController = mHomeFragController
    }

    fun setChangeFragmentArgs(mChangeFragmentArgs: Bundle?) {
        this.mChangeFragmentArgs = mChangeFragmentArgs
    }


}
