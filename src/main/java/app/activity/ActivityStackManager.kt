/*
 * Tracks open activities as a Stack of weak references with the newest on top, filled and trimmed
 * by lifecycleListener once it is registered with the Application. The finish methods remove an
 * entry before calling finish, so the later onActivityDestroyed finds nothing to remove.
 * finishToHome unwinds from the top down to the home page class; finishAll finishes everything and
 * empties the stack.
 */
package app.activity

import android.app.Activity
import app.log2.AppLogger
import app.report.ArrayUtils
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * Activity 栈管理,用于管理Activity界面的跳转管理
 */
object ActivityStackManager {
    /**
     * Activity栈
     */
    val activityStack = Stack<WeakReference<Activity>>()
    /**
     * App Activity生命周期监听
     */
    val lifecycleListener = ActivityLifecycleListener()

    /**
     * 当前栈顶的 Activity
     */
    val topActivity: Activity?
        get() = if (activityStack.isEmpty()) null else activityStack.lastElement().get()

    /**
     * 退出到首页[HomePageActivity]
     */
    fun finishToHome() {
        // Each pass looks at the top entry: a cleared reference is dropped, and a live non-home
        // activity is removed and finished through finishActivity, so the stack shrinks until the
        // home class name matches or it is empty.
        while (true) {
            val reference = activityStack.lastOrNull() ?: return
            val activity = reference.get()
            // NOTE: 如果达到首页,则停止回退
            if (activity != null && activity.javaClass.name == "com.zalnevan.weather.home.HomePageActivity") {
                break
            } else if (activity == null) {
                activityStack.remove(reference)
            } else {
                finishActivity(activity)
            }
        }
    }


    /**
     * 结束栈顶的 Activity
     */
    @Synchronized
    fun finishTopActivity() {
        try {
            // The top entry is removed even if its activity was already cleared; then only "null"
            // is logged and nothing is finished.
            val reference = if (activityStack.isEmpty()) null else {
                activityStack.removeAt(activityStack.lastIndex)
            }
            val activity = reference?.get()
            AppLogger.errorWithTag("ActivityStackManager", activity.toString())
            activity?.finish()
        } catch (throwable: Throwable) {
            ArrayUtils.printError(throwable)
        }
    }

    /**
     * 移除并去掉指定的Activity
     *
     * @param activity Activity实体对象
     */
    @Synchronized
    fun finishActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        try {
            if (activityStack.isEmpty()) {
                return
            }
            val size = activityStack.size
            for (i in 0..<size) {
                val activityRef = activityStack[i].get()
                // Matches the live activity itself; only the first, oldest matching entry is
                // removed, and the break avoids the index shift that removeAt causes.
                if (activityRef != null && activityRef == activity) {
                    activityStack.removeAt(i)
                    activityRef.finish()
                    break
                }
            }
        } catch (throwable: Throwable) {
            ArrayUtils.printError(throwable)
        }
    }

    /**
     * 移除并去掉指定的Activity
     *
     * @param clazz Activity的字节码class
     */
    @Synchronized
    fun finishActivityByClass(clazz: Class<out Activity?>) {
        try {
            if (activityStack.isEmpty()) {
                return
            }
            val size = activityStack.size
            for (i in 0..<size) {
                val activityRef = activityStack[i].get()
                // Exact class comparison, so subclasses do not match, and only the lowest matching
                // instance in the stack is finished.
                if (activityRef != null && activityRef.javaClass == clazz) {
                    activityStack.removeAt(i)
                    activityRef.finish()
                    break
                }
            }
        } catch (throwable: Throwable) {
            ArrayUtils.printError(throwable)
        }
    }

    /**
     * 销毁所有还未被销毁的Activity界面
     */
    @Synchronized
    fun finishAll() {
        try {
            // Walks from top to bottom so newer activities finish first; the indices check skips
            // positions that no longer exist.
            for (i in activityStack.size - 1 downTo 0) {
                val activityRef = if (i in activityStack.indices) {
                    activityStack[i]
                } else null
                val activity = activityRef?.get()
                activity?.finish()
            }
        } catch (throwable: Throwable) {
            ArrayUtils.printError(throwable)
        }
        // Cleared after the loop even when it threw, so no references remain.
        activityStack.clear()
    }
}
