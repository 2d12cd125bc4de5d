/*
 * Wraps common Android actions such as checking or launching a package, installing an APK, opening
 * a URL and starting activities. Null input makes a method return early. Methods that call into
 * the system catch any Throwable and then return false or do nothing, so callers never see an
 * exception. Starts from a non-Activity context add FLAG_ACTIVITY_NEW_TASK, which Android requires
 * outside an Activity.
 */
package com.dordenia.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import core.ListUtils
import java.io.File

object AppUtils {

    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        packageName ?: return false
        return try {
            // getPackageInfo throws when the package is missing, and the catch turns that into
            // false.
            val packageInfo = context?.packageManager?.getPackageInfo(packageName, 0)
            packageInfo != null && packageName == packageInfo.packageName
        } catch (t: Throwable) {
            false
        }
    }

    @JvmStatic fun launchApp(context: Context?, packageName: String?) {
        // Any failure to resolve the launch intent or to start it is swallowed, so the caller
        // cannot tell whether the app opened.
        if (context == null || packageName.isNullOrEmpty()) {
            return
        }
        try {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            context.startActivity(launchIntent)
        } catch (t: Throwable) {
            // 忽略异常
        }
    }

    fun isHttpUrl(url: String?): Boolean {
        return !url.isNullOrEmpty() && (url.startsWith("http://") || url.startsWith("https://"))
    }

    fun isNotHttpUrl(url: String?): Boolean {
        return !isHttpUrl(url)
    }

    fun installApk(context: Context?, file: File?) {
        try {
            if (context == null || file == null || !file.exists() || !file.isFile) {
                return
            }

            val intent = Intent(Intent.ACTION_VIEW)
            val appContext = ListUtils.application.applicationContext
            val data = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(file)
            } else {
                FileProvider.getUriForFile(appContext,
                        appContext.packageName + ".commonFileProvider",
                        file)
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (t: Throwable) {
            // 忽略异常
        }
    }

    fun isHomeActivityRunning(context: Context?): Boolean {
        context ?: return false
        return try {
            // Resolves a fixed activity class inside this app; if it does not resolve, the answer
            // is false and no tasks are queried.
            val homeCompoName = Intent().setClassName(context, "com.zalnevan.weather.home.HomePageActivity").resolveActivity(context.packageManager)
                    ?: return false

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val tasks = activityManager?.getRunningTasks(10)
            if (tasks.isNullOrEmpty()) {
                return false
            }
            tasks.any { it.baseActivity == homeCompoName }
        } catch (t: Throwable) {
            false
        }
    }

    // 尝试为上下文设置FLAG_ACTIVITY_NEW_TASK标志。
    fun startActivitySafely(context: Context?, intent: Intent) {
        context ?: return

        try {
            // The caller's Intent is changed in place, so the added flag stays on it after this
            // call.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
            // 忽略异常
        }
    }

    /** the name the video cards use */
    fun startActivity(context: Context?, intent: Intent) = startActivitySafely(context, intent)

    fun startActivityWithExtras(context: Context?, activity: Class<*>, extras: Bundle?) {
        context ?: return

        try {
            val intent = Intent(context, activity)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            extras?.run {
                intent.putExtras(this)
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
            // 忽略异常
        }
    }

    fun openUrl(context: Context?, url: String?) {
        context ?: return

        try {
            if (url.isNullOrEmpty()) {
                return
            }
            // Uri.parse accepts any string, so a malformed url only fails at startActivity, inside
            // the catch.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
            // 忽略异常
        }
    }

}
