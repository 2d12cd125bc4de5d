/*
 * Shared widget provider for all widget sizes. On each widget update it refreshes the weather
 * notification, but only when some weather widget exists.
 */
package com.zalnevan.weather.module.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.log2.AppLogger
import app.notification.WeatherNotificationUtils
import core.ListUtils

open class AppWidgetBaseProvider : AppWidgetProvider() {

    /**
     * Final, so every size subclass gets this same update handling; appWidgetIds are not read.
     */
    final override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // Logging happens only when ListUtils.isDebug is set.
        if (ListUtils.isDebug) {
            AppLogger.d("AppWidgetBaseProvider", "$this onUpdate")
        }
        if (context != null) {
            try {
                val notifySystem = WeatherNotificationUtils.alternateInstance
                if (notifySystem.hasAnyWeatherWidget(context)) {
                    notifySystem.refreshWeatherNotification(context, true)
                }
            } catch (e: Throwable) {
                // Any Throwable is logged and swallowed, so a refresh failure does not escape the
                // update broadcast.
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }
}
