/*
 * Process-wide singleton holding a list of AppProcessCallback instances and one lifecycle
 * observer. The observer forwards each pause and resume to every callback in the list, in the
 * order they were added, and only logs create, start, stop and destroy.
 */
package com.zalnevan.weather.start

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import process.AppProcessCallback
import app.log2.AppLogger

object JBProcessManager {

    /**
     * A plain ArrayList that is iterated directly during dispatch, so callbacks must not add to it
     * or remove from it while a pause or resume is being forwarded.
     */
    val observers = ArrayList<AppProcessCallback>()
    val lifecycleObserver = ScannerProcessObserver()

    class ScannerProcessObserver : DefaultLifecycleObserver {
        val tag = "AspireProcessObserver"

        override fun onPause(owner: LifecycleOwner) {
            // Every callback is notified before the event is logged.
            for (observer in observers) {
                observer.onPause()
            }
            AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_PAUSE")

        }

        override fun onResume(owner: LifecycleOwner) {
            for (observer in observers) {
                observer.onResume()
            }
            AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_RESUME")
        }

        override fun onCreate(owner: LifecycleOwner) {
            AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_CREATE")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_DESTROY")
        }

        override fun onStart(owner: LifecycleOwner) {
            AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_START")
        }

        override fun onStop(owner: LifecycleOwner) {
            AppLogger.debugWithTag(tag, "Lifecycle.Event.ON_STOP")
        }
    }

}
