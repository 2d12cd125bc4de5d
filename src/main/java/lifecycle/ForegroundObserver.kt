package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ad.csj.DispatchRunnable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the app comes back to the foreground and when it goes to the background. A pause
 * posts the background check (DispatchRunnable kind 2) 500 ms later, so moving between the app's own
 * activities does not count as leaving.
 */
class ForegroundObserver : Application.ActivityLifecycleCallbacks {

    interface ForegroundListener {
        fun onForeground(activity: Activity)
        fun onBackground(activity: Activity)
    }

    @JvmField
    val listeners = CopyOnWriteArrayList<ForegroundListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var check: Runnable? = null

    companion object {
        @JvmField
        var instance: ForegroundObserver? = null

        @JvmField
        var foreground = false

        /** True between a pause and the next resume. */
        @JvmField
        var started = false
    }

    override fun onActivityResumed(activity: Activity) {
        // Only a resume after a pause can be a return: the first one is the start itself.
        val wasBackground = !foreground && started
        started = false
        foreground = true
        check?.let { handler.removeCallbacks(it) }
        if (wasBackground) {
            listeners.forEach { runCatching { it.onForeground(activity) } }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        started = true
        check?.let { handler.removeCallbacks(it) }
        check = DispatchRunnable(this, activity, 2).also { handler.postDelayed(it, 500L) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
