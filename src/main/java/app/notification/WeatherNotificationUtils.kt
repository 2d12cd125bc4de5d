/*
 * Drives the resident weather notification and the home-screen weather widgets. It uses the
 * attention or reminder city from AppDatabase and the weather cached by WeatherRepository. Most
 * entry points read a city from MenuCityDao, hand the cached data to WidgetUpdater or
 * WeatherNotification, and ask the repository for fresh data when the cache is missing or stale.
 * showNotification and cancelNotificationAndAlarm share notification id 10001. Database and
 * system-service errors are logged or printed, never rethrown.
 */
package app.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import core.ListUtils
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.weather.cache.CityQuery
import app.weather.cache.WeatherRepository
import alarm.AlarmHelper
import lib.weather.app.module.widget.update.WidgetUpdater
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider1x1
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x1
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x2
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase

/**
 * Built only through the companion's instance and alternateInstance. The class holds no fields, so
 * the two instances behave the same.
 */
class WeatherNotificationUtils private constructor() {
    /**
     * Updates the widgets for the attention city with the last WidgetUpdater flag true and
     * requests weather with the extra flag true. Both steps are skipped while that city is already
     * in loadingCityIds. A failed lookup leaves city null, and both calls still run with null.
     */
    fun pushCityNotification(context: Context?) {
        var city: DBMenuCity? = null
        try {
            city = AppDatabase.provider.getInstance().getMenuCityDao().findAttentionCity()
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }
        val repository = WeatherRepository.instance
        val cache = repository.getCachedWeather(city?.cityId)
        // A null city or null cityId counts as not loading, so the update goes ahead.
        val loadingInFlight = city?.cityId?.let { WeatherRepository.loadingCityIds.contains(it) } ?: false
        if (!loadingInFlight) {
            WidgetUpdater.update(context, city, cache, true)
            repository.requestWeather(CityQuery(city, false), true)
        }
    }

    /**
     * Removes notification 10001 and cancels the timed push alarm. A null context skips both, and
     * a failure in the first step does not stop the second.
     */
    fun cancelNotificationAndAlarm(context: Context?) {
        try {
            if (null != context) {
                val manager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(10001)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (null != context) {
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The timed push alarm that AlarmHelper armed (same request code, receiver and action).
            val intent = AlarmHelper.pendingIntent(context)
            // When AlarmHelper yields no PendingIntent, there is nothing to cancel.
            if (null != intent) {
                manager.cancel(intent)
            }
        }
    }

    /**
     * Redraws the widgets from the cache with the last WidgetUpdater flag false. Only when
     * backgroundRequest is true and the cache is null or expired does it request fresh weather.
     * With backgroundRequest false it never asks the repository to load.
     */
    fun refreshWeatherNotification(context: Context, backgroundRequest: Boolean) {
        var city: DBMenuCity? = null
        try {
            city = AppDatabase.provider.getInstance().getMenuCityDao().findAttentionCity()
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }
        val repository = WeatherRepository.instance
        val cache = repository.getCachedWeather(city?.cityId)
        WidgetUpdater.update(context, city, cache, false)
        if (backgroundRequest && (null == cache || repository.isCacheExpired(city?.cityId))) {
            repository.requestWeather(CityQuery(city, false))
        }
    }

    /**
     * Shows the resident notification for the reminder city, gated first by the user setting
     * (default true) and then by the system notification switch. When forSetting is false and the
     * cache is null or expired, it requests weather only while the network is connected, and
     * nothing is shown at this point. Otherwise it shows the notification at once from the cache,
     * which can be null when forSetting is true.
     */
    fun showResidentNotification(context: Context?, forSetting: Boolean) {
        if (!AppPreferences.instance.getBoolean("sp_resident_notification_setting_key", true)) {
            return
        }

        if (!isNotificationEnabled(context)) {
            return
        }

        context ?: return

        val notification = WeatherNotification()
        val city: DBMenuCity? = try {
            AppDatabase.provider.getInstance().getMenuCityDao().findReminderCity()
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
            null
        }
        city ?: return

        // The city id keys both the cache lookup and the listener registration, so a city without
        // one is dropped.
        if (city.cityId.isNullOrEmpty()) {
            return
        }

        val repository = WeatherRepository.instance
        val cache = repository.getCachedWeather(city.cityId)
        notification.currentWeather = cache
        if (!forSetting && (null == cache || repository.isCacheExpired(city.cityId))) {
            if (NetworkUtils.isNetworkConnected(ListUtils.application.applicationContext)) {
                // The notification's listener is removed before it is registered under the city
                // id, then the weather request is issued.
                repository.removeListener(notification.listener)
                city.cityId?.let {
                    if (it.isNotEmpty()) {
                        repository.addListener(it, notification.listener)
                    }
                }
                repository.requestWeather(CityQuery(city, false))
            }
        } else {
            notification.showNotification()
        }
    }

    /**
     * Posts the notification under id 10001. On O and later it first creates the low-importance
     * channel "zalneVanWeather" with lights, vibration and sound off. A null notification is
     * ignored, and failures are printed, not thrown.
     */
    fun showNotification(context: Context, notification: Notification?) {
        if (null == notification) {
            return
        }

        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "zalneVanWeather",
                    "蜻蜓天气通知", NotificationManager.IMPORTANCE_LOW
                )
                channel.enableLights(false)
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setSound(null, null)
                channel.lightColor = Color.RED
                // Creating a channel whose id already exists does not reset the settings the user
                // changed, so calling this on every post is harmless.
                manager.createNotificationChannel(channel)
            }
            manager.notify(10001, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the given city the attention city. It first calls clearAttention, then sets attention
     * on this object and writes the object back with update. Each DAO call is caught on its own,
     * so update still runs after a failed clear. A null city does nothing.
     */
    fun saveMenuCity(city: DBMenuCity?) {
        if (null == city) {
            return
        }
        try {
            try {
                AppDatabase.provider.getInstance().getMenuCityDao().clearAttention()
            } catch (e: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", e)
            }
            city.attention = true
            try {
                AppDatabase.provider.getInstance().getMenuCityDao().update(city)
            } catch (e: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", e)
            }
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }
    }

    /**
     * Returns false for a null context or when the NotificationManagerCompat query throws.
     * Otherwise it returns the system's app-level notification switch.
     */
    fun isNotificationEnabled(context: Context?): Boolean {
        if (null == context) {
            return false
        }

        var enabled = false
        try {
            enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return enabled
    }

    /**
     * Finds the text color the system gives a default notification's title. It builds a
     * notification, takes its content RemoteViews and reads the view android.R.id.title. On N and
     * later the RemoteViews come from Notification.Builder.recoverBuilder, and before N from the
     * legacy contentView. An AppCompatActivity inflates the layout by id, while any other context
     * applies the RemoteViews into a FrameLayout. Because of the !! operator, a layout without
     * that title view throws.
     */
    fun getNotificationTitleColor(context: Context): Int {
        if (context is AppCompatActivity) {
            val notification = NotificationCompat.Builder(context).build()
            val contentView: RemoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Notification.Builder.recoverBuilder(context, notification).createContentView()
            } else {
                notification.contentView
            }
            val view: View = LayoutInflater.from(context).inflate(contentView.layoutId, null)
            val layout = view as ViewGroup
            val titleTextView = layout.findViewById<TextView>(android.R.id.title)
            return titleTextView!!.currentTextColor
        } else {
            val notification = NotificationCompat.Builder(context)
                .setContentText("DUMMY_TITLE")
                .build()
            val contentView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Notification.Builder.recoverBuilder(context, notification).createContentView()
            } else {
                notification.contentView
            }
            val inflatedView = contentView.apply(context, FrameLayout(context))
            val layout = inflatedView as ViewGroup
            val titleTextView = layout.findViewById<TextView>(android.R.id.title)
            return titleTextView!!.currentTextColor
        }
    }

    /**
     * Refreshes through alternateInstance only when at least one weather widget is placed. A null
     * context does nothing, and any throwable is logged.
     */
    fun refreshWeatherIfWidgetExists(context: Context?, backgroundRequest: Boolean) {
        try {
            if (null != context && alternateInstance.hasAnyWeatherWidget(context)) {
                alternateInstance.refreshWeatherNotification(context, backgroundRequest)
            }
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }
    }

    /**
     * True when the 4x1, 4x2 or 1x1 provider has a placed widget. The checks stop at the first
     * hit, and a null context gives false.
     */
    fun hasAnyWeatherWidget(context: Context?): Boolean {
        return (context?.let { c ->
            hasWidgetInstance(c, ComponentName(c, AppWidgetProvider4x1::class.java))
        } ?: false) || (context?.let { c ->
            hasWidgetInstance(c, ComponentName(c, AppWidgetProvider4x2::class.java))
        } ?: false) || (context?.let { c ->
            hasWidgetInstance(c, ComponentName(c, AppWidgetProvider1x1::class.java))
        } ?: false)
    }

    /**
     * Asks AppWidgetManager for the widget ids bound to one provider. A null manager, a null or
     * empty id array, or any throwable counts as no widget.
     */
    fun hasWidgetInstance(context: Context, name: ComponentName): Boolean {
        return try {
            val appWidgetIds = AppWidgetManager.getInstance(context)?.getAppWidgetIds(name)
            null != appWidgetIds && appWidgetIds.isNotEmpty()
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
            false
        }
    }

    companion object {
        @JvmStatic
        fun requestPinAppWidget(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    if (null != appWidgetManager && appWidgetManager.isRequestPinAppWidgetSupported) {
                        val providerInfo = ComponentName(context, AppWidgetProvider4x1::class.java)
                        val intent = Intent(context, AppWidgetProvider4x1::class.java)
                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        appWidgetManager.requestPinAppWidget(providerInfo, Bundle(), pendingIntent)
                    } else {
                        false
                    }
                } catch (e: Throwable) {
                    AppLogger.errorWithThrowable("Utils.runSafety", e)
                    false
                }
            } else {
                false
            }
        }

        /**
         * There are two independent singletons. refreshWeatherIfWidgetExists always calls through
         * alternateInstance, whichever instance it runs on.
         */
        @JvmStatic
        val instance: WeatherNotificationUtils = WeatherNotificationUtils()

        @JvmStatic
        val alternateInstance: WeatherNotificationUtils = WeatherNotificationUtils()
    }
}
