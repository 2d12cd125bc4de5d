/*
 * Keeps a weather notification in step with the city the database marks as current. A
 * WeatherSource observer gets either new weather or an outage for some city. If that city is the
 * current one, it stores the weather in currentWeather and rebuilds the notification.
 * showNotification creates a compact and an expanded RemoteViews layout and fills both through
 * bindRemoteViews from that shared field. It then hands the result to WeatherNotificationUtils.
 * While currentWeather is null, bindRemoteViews fills nothing, so the layouts keep their defaults.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import core.ListUtils
import app.log.AppUtils
import app.log2.AppLogger
import app.report.ArrayUtils
import app.weather.cache.WeatherRepository
import app.weather.cache.WeatherSource
import app.weather.ui.AqiHelper
import app.weather.ui.WeatherBackground
import com.zalnevan.weather.module.notification.NotificationReceiver
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject
import com.dordenia.database.core.room.AppDatabase
import dranerel.weather.R
import kotlin.math.sqrt

class WeatherNotification {

    /**
     * Written only by onCityChanged and read by bindRemoteViews; it becomes null when the current
     * city reports its weather as unavailable.
     */
    var currentWeather: WeatherObject? = null

    /**
     * Both callbacks go to onCityChanged, and an outage passes null as the weather.
     */
    val listener: WeatherSource.WeatherObserver =
            object : WeatherSource.WeatherObserver {
                override fun onWeatherUpdated(city: String?, weatherObject: WeatherObject) {
                    onCityChanged(city, weatherObject)
                }

                override fun onWeatherUnavailable(city: String?) {
                    onCityChanged(city, null)
                }
            }

    private fun onCityChanged(city: String?, weather: WeatherObject?) {
        // The observer detaches itself on the first callback, before the city check, so later
        // updates arrive only if listener is registered again.
        WeatherRepository.instance.removeListener(listener)

        // A database failure is logged and treated as having no current city, which ends the call
        // with currentWeather unchanged.
        val currentCity = try {
            AppDatabase.getInstance().menuCityDao().queryCurrentCity()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        // Callbacks for any other city are dropped, so a different city's weather never replaces
        // the stored one.
        if (currentCity == null || currentCity.cityId != city) {
            return
        }

        currentWeather = weather
        showNotification()
    }

    fun bindRemoteViews(remoteViews: RemoteViews, isResidentLayout: Boolean) {
        try {
            val currentCity = try {
                AppDatabase.getInstance().menuCityDao().queryCurrentCity()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                null
            }

            // Without a current city or stored weather the method returns before touching any
            // view.
            if (currentCity == null || currentWeather == null) {
                return
            }

            val primaryTextColor =
                    ContextCompat.getColor(ListUtils.application.applicationContext, R.color.app_common_primary_text_color)

            var hasLightBackground = false
            // If reading the title color throws, hasLightBackground stays false and the primary
            // text color is used.
            try {
                // OR-ing with 0xFF000000 forces the alpha byte to opaque, so only the RGB channels
                // affect the distance below.
                val color = WeatherNotificationUtils.instance.getNotificationTitleColor(
                        ListUtils.application.applicationContext
                ) or 0xFF000000L.toInt()
                val redDiff = Color.red(Color.BLACK) - Color.red(color)
                val greenDiff = Color.green(Color.BLACK) - Color.green(color)
                val blueDiff = Color.blue(Color.BLACK) - Color.blue(color)
                // Euclidean RGB distance from black; white (255,255,255) gives about 441.7 and
                // takes the white branch, while grey (100,100,100) gives about 173.2 and keeps the
                // primary color.
                val colorDiff = sqrt(redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff.toDouble())
                if (colorDiff >= 180) {
                    hasLightBackground = true
                }
            } catch (ignore: Exception) {
            }

            val textColor: Int
            if (hasLightBackground) {
                remoteViews.setImageViewResource(
                        R.id.iv_resident_degree,
                        R.drawable.shape_resident_weather_temp_white
                )
                textColor = ContextCompat.getColor(ListUtils.application.applicationContext, R.color.white)
            } else {
                remoteViews.setImageViewResource(
                        R.id.iv_resident_degree,
                        R.drawable.shape_resident_weather_temp
                )
                textColor = primaryTextColor
            }

            // One color is applied to all four text views so they match the degree drawable chosen
            // above.
            remoteViews.setTextColor(R.id.tv_resident_weather_temp, textColor)
            remoteViews.setTextColor(R.id.tv_resident_weather_cond, textColor)
            remoteViews.setTextColor(R.id.tv_resident_temp_range, textColor)
            remoteViews.setTextColor(R.id.tv_resident_city, textColor)

            run {
                // Missing values become empty text rather than the word null.
                val temp = "${currentWeather?.conditions?.temperature ?: ""}"
                remoteViews.setTextViewText(R.id.tv_resident_weather_temp, temp)
            }
            run {
                val cond = "${currentWeather?.conditions?.condition ?: ""}"
                remoteViews.setTextViewText(R.id.tv_resident_weather_cond, cond)
            }
            run {
                // Night and day temperatures of "3" and "12" give "3~12℃", and missing values
                // leave just "~℃".
                val temperature = "${currentWeather?.todayForecast?.tempNight ?: ""}~${currentWeather?.todayForecast?.tempDay ?: ""}℃"
                remoteViews.setTextViewText(R.id.tv_resident_temp_range, temperature)
            }
            remoteViews.setImageViewResource(
                    R.id.iv_resident_weather,
                    WeatherBackground.iconRes(
                            currentWeather!!.conditions?.conditionId,
                            false,
                            AppUtils.isDaytime()
                    )
            )
            // A missing or unparsable AQI is treated as 0 for both the badge background and its
            // label.
            remoteViews.setInt(
                    R.id.tv_resident_aqi, "setBackgroundResource",
                    AqiHelper.aqiLevelIcon(AqiHelper.aqiLevel(ArrayUtils.parseInt(currentWeather?.airQuality?.base?.aqi, 0)))
            )
            remoteViews.setTextViewText(
                    R.id.tv_resident_aqi,
                    AqiHelper.aqiLevelText(
                            ArrayUtils.parseInt(currentWeather?.airQuality?.base?.aqi, 0), false))
            // City name, publish time and location icon are set only when conditions exist;
            // otherwise those views keep their layout defaults.
            if (currentWeather!!.conditions != null) {
                run {
                    val city = "${currentCity.shortName ?: ""}"
                    remoteViews.setTextViewText(R.id.tv_resident_city, city)
                }
                run {
                    val desc =
                            AppUtils.formatDate(currentWeather!!.conditions!!.publishTime, "HH:mm") + "发布"
                    remoteViews.setTextViewText(R.id.tv_resident_desc, desc)
                }
                if (currentCity.isLocated) {
                    remoteViews.setImageViewResource(R.id.iv_resident_location, R.mipmap.icon_resident_location)
                } else {
                    // Resource id 0 clears the location image for cities that were not located.
                    remoteViews.setImageViewResource(R.id.iv_resident_location, 0)
                }
            }
            // Only the expanded layout gets the tip line.
            if (isResidentLayout) {
                remoteViews.setTextViewText(
                        R.id.tv_resident_more_tips,
                        WeatherTips.buildTip(currentWeather)
                )
            }
        } catch (e: Exception) {
            // Any failure while binding leaves the views partly filled, but the notification is
            // still built.
            e.printStackTrace()
        }
    }

    fun showNotification() {
        val mContext = ListUtils.application.applicationContext

        var notification: Notification? = null
        try {
            val weatherRemoteViews = RemoteViews(
                    mContext.packageName,
                    R.layout.notification_custom_layout
            )
            // The compact view is bound with isResidentLayout false, so it carries no tip text.
            bindRemoteViews(weatherRemoteViews, false)

            val weatherRemoteViewsResident = RemoteViews(
                    mContext.packageName,
                    R.layout.notification_resident_layout
            )
            // The expanded view is bound with the tip included.
            bindRemoteViews(weatherRemoteViewsResident, true)

            val builder = NotificationCompat.Builder(mContext, "zalneVanWeather")
            builder.priority = NotificationCompat.PRIORITY_LOW
            builder.setCustomContentView(weatherRemoteViews)
            // With DecoratedCustomViewStyle the system draws its own header around these two
            // custom views.
            builder.setCustomBigContentView(weatherRemoteViewsResident)
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setShowWhen(true)
            builder.setWhen(System.currentTimeMillis())
            builder.setSmallIcon(R.mipmap.ic_logo)
            builder.setContentIntent(try {
                val intent = Intent(mContext, NotificationReceiver::class.java)
                intent.action = "action_open_app_zalneVanWeather"
                // FLAG_CANCEL_CURRENT replaces any earlier broadcast intent with the same request
                // code, and FLAG_IMMUTABLE stops receivers from altering it; tapping the
                // notification sends the open action to NotificationReceiver.
                PendingIntent.getBroadcast(mContext, 10001, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            })
            notification = builder.build()
        } catch (ignore: Exception) {
        }
        // If building threw, notification is still null at this point and is passed on as null.
        WeatherNotificationUtils.instance.showNotification(ListUtils.application.applicationContext, notification)
    }
}
