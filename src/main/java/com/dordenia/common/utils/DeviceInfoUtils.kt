/*
 * Reads app and device identifiers from Android system services and keeps privacy-sensitive ids in
 * AppPreferences. Each getter stands alone and uses runCatching to turn a failed lookup into null,
 * 0 or a default instead of throwing. The IMEI and Android id getters return a cached preference
 * value first. Without one, they query nothing until a consent flag in preferences is true, and
 * they cache any non-empty result so later calls skip the system lookup.
 */
package com.dordenia.common.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import core.ListUtils
import app.prefs.AppPreferences
import java.io.BufferedReader
import java.io.FileReader
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.min

object DeviceInfoUtils {

@JvmStatic fun getPackageName(context: Context?): String? {
    return context?.packageName
}

@JvmStatic fun getAppName(context: Context): String? {
    return runCatching {
        val applicationInfo = context.packageManager?.getApplicationInfo(
            context.packageName, 0
        )
        context.packageManager.getApplicationLabel(applicationInfo ?: return null).toString()
    }.getOrNull()
}

@SuppressLint("PackageManagerGetSignatures")
@JvmStatic fun getSignatureSha1(context: Context): String? {
    return runCatching {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signature = info?.signatures?.firstOrNull()?.toByteArray() ?: return null
        val md = MessageDigest.getInstance("SHA1")
        val digest = md.digest(signature)
        digest.joinToString(":") { String.format(Locale.US, "%02X", it) }
    }.getOrNull()
}

@JvmStatic fun getVersionName(context: Context?): String? {
    if (context == null) return null
    return runCatching {
        val packageInfo = context.packageManager?.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
        packageInfo?.versionName
    }.getOrNull()
}

/**
 * On API 28+ the long version code is narrowed to Int, keeping its low 32 bits; a null context,
 * missing package info or failure gives 0.
 */
@JvmStatic fun getVersionCode(context: Context?): Int {
    return context?.run {
        runCatching {
            val packageInfo = context.packageManager?.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                packageInfo?.versionCode ?: 0
            } else {
                packageInfo?.longVersionCode?.toInt() ?: 0
            }
        }.getOrNull() ?: 0
    } ?: 0
}

/**
 * Looks up the channel in order: a non-empty ListUtils.channel, then a non-empty manifest
 * meta-data value under JB_CHANNEL, then the fixed default string.
 */
@JvmStatic fun getChannel(context: Context?): String? {
    val channel = ListUtils.channel
    if (!channel.isNullOrEmpty()) return channel
    context?.run {
        val channelKey = "JB_CHANNEL"
        if (channelKey.isNotEmpty()) {
            runCatching {
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                applicationInfo.metaData.getString(channelKey)
            }.getOrNull()?.run { if (this.isNotEmpty()) return this }
        }
    }
    return "UMENG_CHANNEL_VALUE"
}

// 获取当前进程名称
@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
@JvmStatic fun getProcessName(): String? {
    // API 28+ uses the public Application call; older versions reflectively call the hidden
    // ActivityThread.currentProcessName, and any reflection failure gives null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        runCatching {
            val clazz = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
            val method = clazz?.getDeclaredMethod("currentProcessName")
            method?.isAccessible = true
            method?.invoke(null) as? String
        }.getOrNull()
    }
}

/**
 * Reads the first line of the process's /proc cmdline file and trims it; an empty line or any read
 * error gives null, and the reader is closed in every case.
 */
@JvmStatic fun getProcessCmdline(pid: Int): String? {
    var reader: BufferedReader? = null
    return try {
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        reader.readLine().takeIf { it.isNotEmpty() }?.trim()
    } catch (e: Throwable) {
        null
    } finally {
        IoUtils.closeSafely(reader)
    }
}

/**
 * Falls back to the smaller system display dimension only when the app's display width is
 * unavailable, so a 1080x2340 screen gives 1080.
 */
@JvmStatic fun getScreenWidth(): Int {
    val widthPixels = ListUtils.application.applicationContext.resources?.displayMetrics?.widthPixels
    return widthPixels ?: min(Resources.getSystem().displayMetrics.widthPixels,
        Resources.getSystem().displayMetrics.heightPixels)
}

@SuppressLint("HardwareIds", "MissingPermission")
@JvmStatic fun getImei(context: Context): String? {
    // 隐私约束：只有在用户同意后再使用
    val prefKey = "sp_imei_storage_key"
    // A cached non-empty value wins; otherwise the result is null until the consent flag is set.
    return AppPreferences.accessor.getString(prefKey, null).takeIf { !it.isNullOrEmpty() } ?: run {
        if (!AppPreferences.accessor.getBoolean("protocol_for_user_1.0", false)) return null
        runCatching {
            context.packageManager?.run {
                // Without READ_PHONE_STATE the result is null; API 26+ reads imei, older versions
                // read deviceId, and a non-empty id is cached.
                if (checkPermission("android.permission.READ_PHONE_STATE", context.packageName) == PackageManager.PERMISSION_GRANTED) {
                    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        manager?.imei
                    } else { manager?.deviceId }).apply {
                        if (!isNullOrEmpty()) {
                            AppPreferences.accessor.putString(prefKey, this)
                        }
                    }
                } else {
                    null
                }
            }
        }.getOrNull()
    }
}

@JvmStatic fun getAndroidId(context: Context?): String? {
    val prefKey = "sp_aid_storage_key"
    // Same cache-then-consent order as getImei; a null context or failed lookup yields null and
    // caches nothing.
    return AppPreferences.accessor.getString(prefKey, null).takeIf { !it.isNullOrEmpty() } ?: run {
        if (!AppPreferences.accessor.getBoolean("protocol_for_user_1.0", false)) return null
        context?.run {
            runCatching {
                Settings.System.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }.getOrNull()
        }.apply {
            if (!isNullOrEmpty()) {
                AppPreferences.accessor.putString(prefKey, this)
            }
        }
    }
}

/** The device id sent as "cid": the Android id. */
@JvmStatic fun getCid(context: Context?): String? = getAndroidId(context)
}
