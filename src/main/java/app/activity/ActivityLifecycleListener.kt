/*
 * Feeds ActivityStackManager.activityStack from lifecycle events: each created activity is pushed
 * as a weak reference, and on destroy the first entry pointing to it is removed. Every callback
 * also logs the activity's class name and the event. Weak references keep the stack from holding
 * destroyed activities in memory.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.log2.AppLogger
import app.report.ArrayUtils
import java.lang.ref.WeakReference

/**
 * Activity生命周期监听
 */
class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            // Errors are printed and swallowed, so a stack failure does not break the activity's
            // own lifecycle.
            ActivityStackManager.activityStack.add(WeakReference(activity))
        } catch (throwable: Throwable) {
            ArrayUtils.printError(throwable)
        }
        AppLogger.logActivity(activity.localClassName, "onActivityCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        try {
            if (!ActivityStackManager.activityStack.isEmpty()) {
                val size = ActivityStackManager.activityStack.size
                for (i in 0..<size) {
                    val activityRef = ActivityStackManager.activityStack[i].get()
                    if (activityRef != null && activityRef == activity) {
                        // Stops right after removal, because removeAt shifts later entries and the
                        // bound taken beforehand would run past the end. Entries already removed
                        // by the manager's finish methods are not found, and nothing changes.
                        ActivityStackManager.activityStack.removeAt(i)
                        break
                    }
                }
            }
        } catch (throwable: Throwable) {
            ArrayUtils.printError(throwable)
        }
        AppLogger.logActivity(activity.localClassName, "onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        AppLogger.logActivity(activity.localClassName, "onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        AppLogger.logActivity(activity.localClassName, "onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppLogger.logActivity(activity.localClassName, "onActivitySaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        AppLogger.logActivity(activity.localClassName, "onActivityStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        AppLogger.logActivity(activity.localClassName, "onActivityStopped")
    }
}
