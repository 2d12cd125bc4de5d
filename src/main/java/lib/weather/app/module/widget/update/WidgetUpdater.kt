/*
 * For each widget size that has placed instances, update builds one RemoteViews from that size's
 * layout and has fill write into it. fill first writes the parts every size shares: city, icon,
 * temperature, skin background, alpha and the main tap. It then stops early for 1x1 and again for
 * 4x1, so each size only sets views its layout holds. nextDays feeds the 4x2 forecast slots, and
 * click builds one PendingIntent per tap target.
 */
package lib.weather.app.module.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.log.AppUtils
import app.prefs.AppPreferences
import app.weather.ui.WeatherBackground
import app.base.AppGlobals
import com.dordenia.database.core.model.DBMenuCity
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider1x1
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x1
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x2
import dranerel.weather.R
import java.util.Calendar

/**
 * Draws the placed 1x1, 4x1 and 4x2 widgets from the city's weather, in the chosen skin, with their taps
 * routed through DispatcherActivity (click types 3001 main, 3002 alarm, 3003 date, 3004 city, 3006 refresh).
 * fromServer shows the refresh spinner while the city is being requested.
 */
object WidgetUpdater {

    @JvmStatic
    fun update(context: Context?, selectedCity: DBMenuCity?, weatherData: WeatherObject?, fromServer: Boolean) {
        context ?: return
        val manager = AppWidgetManager.getInstance(context) ?: return
        for ((provider, layout) in listOf(AppWidgetProvider1x1::class.java to R.layout.appwidget_content_layout_1x1,
                AppWidgetProvider4x1::class.java to R.layout.appwidget_content_layout_4x1,
                AppWidgetProvider4x2::class.java to R.layout.appwidget_content_layout_4x2)) {
            val ids = manager.getAppWidgetIds(ComponentName(context, provider))
            // A size with no placed widget is skipped, so no RemoteViews is built for its layout.
            if (ids == null || ids.isEmpty()) continue
            val views = RemoteViews(context.packageName, layout)
            fill(context, views, layout, selectedCity, weatherData, fromServer)
            // One call updates every instance of this size, so all of them show the same city and
            // weather.
            manager.updateAppWidget(ids, views)
        }
    }

    /** The days after today (tomorrow first) of the forecast. */
    @JvmStatic
    fun nextDays(weather: WeatherObject?): List<DailyWeather>? {
        val today = Calendar.getInstance()
        // A day is kept only if it is after this moment and not on today's date. For example, at
        // 10:00 an entry for today 23:00 is dropped and tomorrow 00:00 is kept. A null weather or
        // daily list gives null.
        return weather?.daily?.filter { it.calendar.after(today) && !AppUtils.isSameDay(it.calendar, today) }
    }

    private fun fill(context: Context, views: RemoteViews, layout: Int, city: DBMenuCity?, weather: WeatherObject?, fromServer: Boolean) {
        val conditions = weather?.conditions
        views.setTextViewText(R.id.appwidget_city_text_view, city?.shortName ?: city?.cityName ?: "--")
        views.setImageViewResource(R.id.appwidget_weather_image_view, WeatherBackground.iconRes(conditions?.conditionId, false, AppUtils.isDaytime()))
        views.setTextViewText(R.id.appwidget_condition_temperature_view, conditions?.temperature?.let { "$it°" } ?: "--")
        // The in-memory skin colour wins over the saved one, which is "black" when never set.
        views.setInt(R.id.appwidget_content_bg_view, "setBackgroundResource", AppGlobals.widgetBackground(AppGlobals.widgetSkinColor ?: AppPreferences.getString("sp_widget_setting_skin_color_key", "black")))
        // The alpha comes on a 0–255 scale and setAlpha takes 0–1, so 128 becomes about 0.5.
        views.setFloat(R.id.appwidget_content_bg_view, "setAlpha", AppGlobals.widgetBackgroundAlpha() / 255f)
        val cityId = city?.cityId
        // The city id goes along as an extra on every tap and is null when there is no city.
        views.setOnClickPendingIntent(R.id.appwidget_content_layout, click(context, "action_widget_click_to_main", 3001, cityId))
        // The 1x1 layout holds none of the views below.
        if (layout == R.layout.appwidget_content_layout_1x1) return
        views.setTextViewText(R.id.appwidget_condition_desc_view, conditions?.condition ?: "")
        views.setTextViewText(R.id.appwidget_temperature_range_view, weather?.todayForecast?.formatTemperature("℃") ?: "")
        views.setOnClickPendingIntent(R.id.appwidget_time_clock_view, click(context, "action_widget_click_to_alarm", 3002, cityId))
        views.setOnClickPendingIntent(R.id.appwidget_date_clock_view, click(context, "action_widget_click_to_date", 3003, cityId))
        views.setOnClickPendingIntent(R.id.appwidget_city_text_view, click(context, "action_widget_click_to_city", 3004, cityId))
        val is4x2 = layout == R.layout.appwidget_content_layout_4x2
        // The 4x2 layout has its own ids for the refresh button and both refresh states.
        val refresh = if (is4x2) R.id.appwidget_condition_refresh_view_4x2 else R.id.appwidget_condition_refresh_view
        views.setOnClickPendingIntent(refresh, click(context, "action_widget_click_to_refresh", 3006, cityId))
        // The spinner and the refreshed icon always take opposite visibilities.
        views.setViewVisibility(if (is4x2) R.id.appwidget_condition_refreshing_4x2 else R.id.appwidget_condition_refreshing, if (fromServer) View.VISIBLE else View.GONE)
        views.setViewVisibility(if (is4x2) R.id.appwidget_condition_refreshed_4x2 else R.id.appwidget_condition_refreshed, if (fromServer) View.GONE else View.VISIBLE)
        if (!is4x2) return
        // The container and its divider share one visibility, off unless the setting is on. The
        // slots below are filled either way.
        val more = if (AppPreferences.getBoolean("sp_widget_setting_more_day_enable_key", false)) View.VISIBLE else View.GONE
        views.setViewVisibility(R.id.appwidget_more_content_container, more)
        views.setViewVisibility(R.id.appwidget_more_content_divider, more)
        val days = nextDays(weather)
        val slots = arrayOf(intArrayOf(R.id.appwidget_more_week_view_1, R.id.appwidget_more_image_view_1, R.id.appwidget_more_temp_view_1),
            intArrayOf(R.id.appwidget_more_week_view_2, R.id.appwidget_more_image_view_2, R.id.appwidget_more_temp_view_2),
            intArrayOf(R.id.appwidget_more_week_view_3, R.id.appwidget_more_image_view_3, R.id.appwidget_more_temp_view_3),
            intArrayOf(R.id.appwidget_more_week_view_4, R.id.appwidget_more_image_view_4, R.id.appwidget_more_temp_view_4))
        // Slot i shows days[i], and a short or null list leaves "--" in the later text views. The
        // first two labels are fixed words whatever days[i] holds, and later slots use the weekday
        // name.
        slots.forEachIndexed { i, slot ->
            val day = days?.getOrNull(i)
            views.setTextViewText(slot[0], when (i) { 0 -> "明天"; 1 -> "后天"; else -> day?.let { AppUtils.shortWeekdayName(it.calendar) } ?: "--" })
            views.setImageViewResource(slot[1], WeatherBackground.iconRes(day?.conditionIdDay, false, true))
            views.setTextViewText(slot[2], day?.formatTemperature() ?: "--")
        }
    }

    /**
     * Each target has its own action and uses its type as the request code, so the five
     * PendingIntents stay separate. The same target on another size matches the existing one, and
     * FLAG_UPDATE_CURRENT replaces its extras with the latest city id.
     */
    private fun click(context: Context, action: String, type: Int, cityId: String?): PendingIntent {
        // NEW_TASK is needed because the launch starts from the home screen, outside the app's
        // tasks.
        val intent = Intent(action).setClassName(context, "com.zalnevan.weather.module.dispatcher.DispatcherActivity")
            .putExtra("extra_widget_action_key", 1)
            .putExtra("extra_widget_click_type_key", type)
            .putExtra("extra_widget_cityid_key", cityId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
