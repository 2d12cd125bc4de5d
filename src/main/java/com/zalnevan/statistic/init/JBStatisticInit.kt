/*
 * Runs on each activity resume: it posts the statistic report task to the main looper. At most
 * once a minute, and only while no upload is in flight, it then asks the server whether logs are
 * wanted, sending the user, OAID and Android ids. The answer goes to LogCheckCallback on the main
 * thread.
 */
package com.zalnevan.statistic.init

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.scheduler.IoScheduler
import com.zalnevan.statistic.logud.LogCheckCallback
import com.dordenia.common.utils.DeviceInfoUtils
import core.ListUtils
import app.deviceid.DeviceIdManager
import app.scheduler.MainThreadSchedulers
import app.prefs.AppPreferences
import app.stat.StatHttpApi
import java.util.LinkedHashMap

object JBStatisticInit : ActivityLifecycleAdapter() {
    private val mStatHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val reportTask = StatisticInitTask.activeTask

    override fun onActivityResumed(activity: Activity) {
        mStatHandler.post(reportTask)

        // 日志上传, 防止频繁请求
        if (ListUtils.isLogUploading) {
            return
        }
        // Throttles by wall clock: with the last check at 1,000,000 ms and now at 1,050,000 ms,
        // the gap is 50,000 ≤ 60,000, so no request is made.
        if (System.currentTimeMillis() - ListUtils.lastLogCheckTime <= 1 * 60 * 1000) {
            return
        }

        // The flag and the timestamp are set before the request, so later resumes skip until a
        // callback clears the flag.
        ListUtils.isLogUploading = true
        ListUtils.lastLogCheckTime = System.currentTimeMillis()
        val applicationContext = ListUtils.application.applicationContext
        StatHttpApi.StatApiHolder.instance
            .checkLogs(LinkedHashMap<String, String>().apply {
                put("user_id", AppPreferences.store.getString("jb_user_center_current_account_id", null) ?: "")
                put("oaid", DeviceIdManager.instance.oaid ?: "")
                put("cid", DeviceInfoUtils.getAndroidId(applicationContext) ?: "")
            })
            .subscribeOn(IoScheduler.io)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(LogCheckCallback())
    }
}
