package com.zalnevan.weather.home

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import app.home.events.RouteListener

import com.zalnevan.weather.common.app.KiiNavFragment

/**
 * Both fields are nullable and stay null until set; subclasses read and write them directly.
 */
abstract class HomeBaseFragment<T : ViewBinding> : KiiNavFragment<T>() {
    protected var mHomeFragController: RouteListener? = null

    protected var mChangeFragmentArgs: Bundle? = null

    fun setHomeFragController(mHomeFragController: RouteListener?) {
        this.mHomeFragController = mHomeFragController
    }

    fun setChangeFragmentArgs(mChangeFragmentArgs: Bundle?) {
        this.mChangeFragmentArgs = mChangeFragmentArgs
    }


}
