/*
 * Runs version bookkeeping for a splash screen on every creation. It compares the flag stored in
 * AppPreferences with the current versionName-versionCode flag. It calls onFirstLaunch when no
 * flag is stored, calls onVersionChanged when a stored flag differs, then stores the current flag.
 * onCreate is final, so subclasses hook in only through the two empty open methods.
 */
package com.dordenia.common.app

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.prefs.AppPreferences
import core.ListUtils
import com.dordenia.common.utils.DeviceInfoUtils

/**
 * Tick:
 *       子类通常实现Splash逻辑和流程连接
 */
abstract class KiiSplashActivity<T : ViewBinding> : KiiBaseActivity<T>() {

    /**
     * 当前应用版本标识
     * 用于识别是否首次、每次安装启动
     */
    private val APP_VERSION_FLAG_KEY = "sp_flag_app_version_key"

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferences = AppPreferences
        val saveVersionFlag = preferences.getString(APP_VERSION_FLAG_KEY, null)
        if (saveVersionFlag.isNullOrEmpty()) {
            // 首次安装
            onFirstLaunch()
        }
        val savedVersionFlag = preferences.getString(APP_VERSION_FLAG_KEY, null)
        // The key is read again after onFirstLaunch. On a fresh install it is still null here
        // unless that hook wrote it, so onVersionChanged is skipped.
        if (savedVersionFlag != null && savedVersionFlag != getAppVersionFlag()) {
            // 版本升级
            onVersionChanged()
        }
        // This is written last, so the next launch compares against this build. For example, name
        // 2.1 and code 21 store "2.1-21".
        preferences.putString(APP_VERSION_FLAG_KEY, getAppVersionFlag())
    }

    /**
     * App首次安装启动
     *
     * @see getAppVersionFlag
     * @see APP_VERSION_FLAG_KEY
     * @see AppPreferences
     */
    open fun onFirstLaunch() {

    }

    /**
     * App版本变更
     *
     * @see getAppVersionFlag
     * @see APP_VERSION_FLAG_KEY
     * @see AppPreferences
     */
    open fun onVersionChanged() {

    }

    /**
     * 用App VersionName、VersionCode作为版本标识
     */
    fun getAppVersionFlag(): String {
        val context = ListUtils.application.applicationContext
        return DeviceInfoUtils.getVersionName(context) + '-' + DeviceInfoUtils.getVersionCode(context)
    }
}
