/*
 * Sets up process-wide services when the app process starts. onCreate first stores the application
 * context in the companion object, then initialises LitePal and other modules, and installs a
 * global RxJava error handler. On OPPO devices below Android N it also tries to stop the finalizer
 * watchdog through reflection. It then resolves a channel string and passes it to Analytics and to
 * Baidu StatService. The companion's context can only be read after onCreate has assigned it,
 * because the Delegates.notNull property throws when read before that.
 */
package dranerel.weather.app

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.multidex.MultiDex
import android.text.TextUtils
import android.util.Log
import com.b.a.a.g
import com.baidu.mobstat.StatService
import com.c.a.a_2
import io.reactivex.plugins.RxJavaPlugins
import dranerel.weather.analytics.Analytics
import dranerel.weather.config.DebugConfig
import dranerel.weather.service.InitService
import dranerel.weather.util.AppInfo
import dranerel.weather.util.RomUtils
import org.litepal.LitePal
import kotlin.properties.Delegates

class WeatherApplication : Application() {
    private var TAG = "WeatherApplication"

    private  var channel = ""

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can load on pre-Lollipop runtimes.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned first so that later code in onCreate, or any caller of getAppContext,
        // does not hit the notNull delegate's exception.
        context = applicationContext
        val mContext = this
        LitePal.initialize(mContext)
        if (a_2.a() == null) {
            a_2.a(mContext.applicationContext)
        }
        // This replaces RxJava's default handling of errors that no subscriber can receive, so
        // those errors are only logged instead of being rethrown.
        RxJavaPlugins.setErrorHandler { Log.e(TAG, "Undeliverable exception") }
        // The code clears the watchdog daemon's thread field through reflection, and if that
        // throws it invokes the daemon's stop method instead. Every failure at any step is only
        // logged, so startup carries on either way.
        if (RomUtils.isOppo("OPPO") && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                //stop watchDog
                val daemonClassName = "java.lang.Daemons\$FinalizerWatchdogDaemon"
                val daemonClass = Class.forName(daemonClassName)
                //get DAEMON
                val field = daemonClass.getDeclaredField("INSTANCE")
                field.setAccessible(true)
                val daemonInstance = field.get(null)

                try {
                    val threadField = daemonClass.getSuperclass()?.getDeclaredField("thread")
                    threadField?.setAccessible(true)
                    threadField?.set(daemonInstance, null)
                } catch (e: Throwable) {
                    Log.e("FinalizerWatchdogDaemon","stopWatchDog, set null occur error:" + e)
                    e.printStackTrace()

                    try {
                        val method = daemonClass.getSuperclass()?.getDeclaredMethod("stop")
                        method?.setAccessible(true)
                        method?.invoke(daemonInstance)
                    } catch (e1 : Throwable){
                        Log.e("FinalizerWatchdogDaemon","stopWatchDog, stop occur error:" + e1)
                        e1.printStackTrace()
                    }
                }
            } catch (e: Throwable) {
                Log.e("FinalizerWatchdogDaemon","stopWatchDog, get object occur error:" + e)
                e.printStackTrace()
            }
        }
        AppInfo.initModules(mContext, Intent().setComponent(ComponentName(mContext, InitService::class.java)))

        // If the lookup returns an empty value, the fixed fallback "gfTest" is used. If the lookup
        // throws, channel keeps its initial empty string, and that is what Analytics and
        // StatService receive.
        try {
            channel = g.a(this, "gfTest")
            if (TextUtils.isEmpty(channel)) {
                channel = "gfTest"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Analytics.init(this, channel)
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY")
        /**
         * 设置统计产品渠道（用于标识APP的安装来源）
         */
        StatService.setAppChannel(mContext, channel, true)

        StatService.setDebugOn(DebugConfig.isDebug())
        StatService.autoTrace(getApplicationContext(), true, false)
    }

    companion object {
        var context: Context by Delegates.notNull()

        @JvmStatic
        fun getAppContext(): Context {
            return context
        }
    }
}
