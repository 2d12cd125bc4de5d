/*
 * Logs each of the six lifecycle events of whatever owner it is registered with, under one fixed
 * tag. It keeps no state and changes no behaviour.
 */
package com.zalnevan.weather.module.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.log2.AppLogger

class ProcessLifecycleObserver : LifecycleObserver{

    /**
     * Exposed as a plain field so Java callers can read the tag directly.
     */
    @JvmField
    val tag : String = "ProcessLifecycleObserver"

    /**
     * Each handler is dispatched by its annotation, not by its method name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_DESTROY")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_PAUSE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_RESUME")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_START")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_STOP")
    }
}
