/*
 * Holds one process-wide ProcessLifecycleObserver, created on first access.
 */
package app.lifecycle

import com.zalnevan.weather.module.lifecycle.ProcessLifecycleObserver

object ProcessLifecycleHolder {

    val observer: ProcessLifecycleObserver = ProcessLifecycleObserver()
}
