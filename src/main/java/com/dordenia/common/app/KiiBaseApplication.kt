/*
 * Provides a base Application that does process-wide setup in onCreate and passes memory callbacks
 * on to Glide's cache. onCreate copies flags into static fields on ListUtils, initializes Paper
 * and copies custom parameters into MediaTypeCache.customTypes. It then calls the subclass's
 * initModules, sets HttpConfig.baseUrl and installs the RxJava error handler. A task on
 * IoScheduler.io syncs server time, caches a ROM version system property and, on older SDK levels,
 * changes platform internals by reflection. onCreate ends by calling exactly one of
 * onConsentGranted or onConsentDenied, based on whether the current process is the main one. The
 * lifecycle overrides are final, so subclasses hook in only through the abstract methods.
 */
package com.dordenia.common.app

import app.activity.ActivityStackManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import app.scheduler.IoScheduler
import com.bumptech.glide.Glide
import com.dordenia.common.utils.DeviceInfoUtils
import com.dordenia.common.utils.IoUtils
import android.support.multidex.MultiDex
import compat.HandlerCallback
import core.ListUtils
import http.HttpConfig
import io.paperdb.Paper
import io.reactivex.internal.operators.observable.ObservableCreate
import java.io.BufferedReader
import java.io.InputStreamReader
import app.log2.AppLogger
import app.scheduler.MainThreadSchedulers
import net.jaltavia.MediaTypeCache
import app.prefs.AppPreferences
import io.reactivex.plugins.RxJavaPlugins
import app.servertime.ServerTimeSync

abstract class KiiBaseApplication : Application() {
    /**
     * Entries with an empty key or an empty value are skipped; returning null or an empty map adds
     * nothing to MediaTypeCache.customTypes.
     */
    abstract fun getCustomParams(): Map<String, String>?

    abstract fun isDebugMode(): Boolean

    /**
     * Called after Paper.init and the custom parameters are applied, but before HttpConfig.baseUrl
     * and the RxJava error handler are set, so work done here cannot rely on either of those.
     */
    abstract fun initModules()

    /**
     * onConsentGranted and onConsentDenied are called on the main thread while the background init
     * task is only scheduled, so they may run before that task finishes.
     */
    abstract fun onConsentGranted()

    abstract fun onConsentDenied()

    companion object {
        const val initialValue: Int = 0
    }

    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded by the setup code that follows.
        MultiDex.install(base)
    }

    final override fun onCreate() {
        super.onCreate()
        // Set first because onLowMemory and onTrimMemory read the context back through
        // ListUtils.application.
        ListUtils.application = this
        registerActivityLifecycleCallbacks(ActivityStackManager.lifecycleListener)

        // Values written to the Bundle are read straight back. As a result, ListUtils.isDebugMode
        // follows isDebugMode(), isFontAutoMode is false, and channel is null.
        val bundle = Bundle()
        bundle.putString("args_logger_tag", "JB")
        bundle.putString("args_channel_value", null)
        bundle.putBoolean("args_debug_mode", isDebugMode())
        bundle.putBoolean("args_font_auto_mode", false)
        ListUtils.isDebugMode = bundle.getBoolean("args_debug_mode", false)
        ListUtils.isFontAutoMode = bundle.getBoolean("args_font_auto_mode", false)
        bundle.getString("args_logger_tag", "common")
        ListUtils.channel = bundle.getString("args_channel_value", null)
        // Paper is initialized before initModules, so subclass modules can already use Paper
        // storage.
        Paper.init(this)
        val customParams = getCustomParams()
        if (!customParams.isNullOrEmpty()) {
            for ((key, value) in customParams) {
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    MediaTypeCache.customTypes[key] = value
                }
            }
        }

        initModules()

        HttpConfig.baseUrl = "https://api.weather.example/"
        // Errors that reach no subscriber are logged, never rethrown.
        RxJavaPlugins.setErrorHandler { AppLogger.errorWithThrowable("RxJava uncaught exception", it) }

        // Runs once on an IoScheduler.io thread; it can block that thread while waiting on the
        // getprop process.
        val initializeTask: () -> Unit = {
            ServerTimeSync.syncServerTime()

            // 读取 OPPO ROM 版本并缓存, 读取不到时记为 "NULL"
            val preferences = AppPreferences.store
            var romVersion: String? = preferences.getString("ro.build.version.opporom", null)
            if (romVersion == null) {
                // Runs only when preferences hold no cached value. It reads the first line of
                // getprop's output; an empty line or any exception leaves romVersion null, and the
                // reader and process are released in finally.
                var process: java.lang.Process? = null
                var reader: BufferedReader? = null
                try {
                    process = Runtime.getRuntime().exec("getprop ro.build.version.opporom")
                    reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                    romVersion = reader.readLine()
                    if (romVersion.isNullOrEmpty()) {
                        romVersion = null
                    }
                } catch (e: Exception) {
                    romVersion = null
                } finally {
                    IoUtils.closeSafely(reader)
                    if (process != null) {
                        try {
                            process.destroy()
                        } catch (e: Throwable) {
                            AppLogger.e("Utils.runSafety", e)
                        }
                    }
                }
                // The stored value is never null. A missing property is saved as "NULL", so on the
                // next launch the value is read from preferences and getprop is not run again.
                AppPreferences.store.putString("ro.build.version.opporom", romVersion ?: "NULL")
                if (romVersion == null) {
                    romVersion = "NULL"
                }
            }

            if ((romVersion != "NULL" || Build.BRAND.equals("oppo", ignoreCase = true)) && Build.VERSION.SDK_INT < 24) {
                // 停止 FinalizerWatchdogDaemon
                try {
                    // The static INSTANCE of the watchdog class is read by reflection, and the
                    // code tries to clear the superclass's thread field on it. If that throws, the
                    // superclass's stop method is invoked instead. Every failure is ignored.
                    val daemonsClass = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                    daemonsClass.getDeclaredField("INSTANCE").apply {
                        isAccessible = true
                    }.get(null).apply {
                        try {
                            daemonsClass.superclass?.getDeclaredField("thread")?.apply {
                                isAccessible = true
                            }?.set(this, null)
                        } catch (e: Throwable) {
                            daemonsClass.superclass?.getDeclaredMethod("stop")?.apply {
                                isAccessible = true
                            }?.invoke(this)
                        }
                    }
                } catch (e: Throwable) {}
            }

            if (Build.VERSION.SDK_INT < 26) {
                try {
                    // Below SDK 26, the mCallback of ActivityThread's main handler mH is replaced
                    // with a HandlerCallback. A Handler passes each message to mCallback before
                    // its own handleMessage, so HandlerCallback sees every message first. Any
                    // callback already set there is overwritten.
                    val activityThread = Class.forName("android.app.ActivityThread")
                    val thread = activityThread.getDeclaredMethod("currentActivityThread").invoke(null)
                    val activityThreadHandlerField = activityThread.getDeclaredField("mH").apply {
                        isAccessible = true
                    }
                    val androidHandler = activityThreadHandlerField.get(thread) as Handler
                    // get mCallback field
                    val mCallbackField = Handler::class.java.getDeclaredField("mCallback").apply {
                        isAccessible = true
                    }
                    // set a new mCallback
                    mCallbackField.set(androidHandler, HandlerCallback())
                } catch (e: Throwable) {}
            }
        }
        // subscribe() has no error consumer, so an exception thrown by initializeTask goes to the
        // RxJavaPlugins handler set above and is logged rather than crashing the app.
        ObservableCreate<Unit> { emitter ->
            emitter.onNext(initializeTask())
            emitter.onComplete()
        }
        .subscribeOn(IoScheduler.io)
        .observeOn(MainThreadSchedulers.getMainThreadScheduler())
        .subscribe()

        // True only when the process name equals packageName. The name comes from getProcessName,
        // or from the cmdline of this pid when that is empty. The result is null if anything
        // throws. For example, a secondary process named "<package>:push" gives false.
        val allowCollect = try {
            val packageName = packageName
            var processName: String? = DeviceInfoUtils.getProcessName()
            if (processName.isNullOrEmpty()) {
                processName = DeviceInfoUtils.getProcessCmdline(android.os.Process.myPid())
            }
            !processName.isNullOrEmpty() && processName == packageName
        } catch (t: Throwable) {
            null
        }

        // Both false and null lead to onConsentDenied.
        if (allowCollect == true) {
            onConsentGranted()
        } else {
            onConsentDenied()
        }
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        val applicationContext = ListUtils.application.applicationContext
        // runCatching drops any failure from Glide, so a low-memory callback cannot crash the app.
        kotlin.runCatching {
            Glide.get(applicationContext).clearMemory()
        }
    }

    final override fun onTerminate() {
        super.onTerminate()
        // Setting quit and then interrupting lets the logger's writer thread leave a blocking wait
        // and see the flag.
        val writerThread = AppLogger.writerThread
        writerThread.quit = true
        writerThread.interrupt()
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val applicationContext = ListUtils.application.applicationContext
        kotlin.runCatching {
            // TRIM_MEMORY_UI_HIDDEN clears Glide's whole memory cache. Every other level, for
            // example TRIM_MEMORY_RUNNING_LOW, is passed to trimMemory, which decides how much to
            // release.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                Glide.get(applicationContext).clearMemory()
            } else {
                Glide.get(applicationContext).trimMemory(level)
            }
        }
    }
}
