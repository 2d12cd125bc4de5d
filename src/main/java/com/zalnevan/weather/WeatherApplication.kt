package com.zalnevan.weather

import ad.config.AdConfigManager
import android.content.pm.ApplicationInfo
import androidx.lifecycle.ProcessLifecycleOwner
import app.init.AppInitializer
import app.lifecycle.ProcessLifecycleHolder
import app.privacy.PrivacyGrantHelper
import app.switches.SwitchConfigLoader
import com.dordenia.common.app.KiiBaseApplication
import com.zalnevan.weather.start.JBProcessManager

/**
 * The app's Application: start-up of the main process (city table, SDK start-up tasks, statistics,
 * process lifecycle); other processes only get the exception handler.
 */
class WeatherApplication : KiiBaseApplication() {

    /**
     * The request-signing salts per host, from the setting "weather.sign.keys"
     * ("host=salt,host=salt"); without it requests are signed with an empty salt.
     */
    override fun getCustomParams(): Map<String, String>? =
        System.getProperty("weather.sign.keys")?.split(',')?.mapNotNull {
            val pair = it.split('=', limit = 2)
            if (pair.size == 2) pair[0].trim() to pair[1].trim() else null
        }?.toMap()

    override fun isDebugMode(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun initModules() {
        Thread.setDefaultUncaughtExceptionHandler(GlobalExceptionHandler.instance)
    }

    override fun onConsentGranted() {
        citydata.ListUtils.ensureLoaded(this)
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(JBProcessManager.lifecycleObserver)
        lifecycle.addObserver(ProcessLifecycleHolder.observer)
        AppInitializer.runInit()
        PrivacyGrantHelper().submitPrivacyGrant()
        AdConfigManager.instance.requestAdvertiseConfig()
        SwitchConfigLoader().load()
    }

    override fun onConsentDenied() {
    }
}
