/*
 * Brings one city to the state the resident notification and the widget read from, then follows
 * each from what it shows to the activity a tap starts. remindedCityWithWeather is shared setup,
 * also used by the settings test: it points the app at the stub server, reports a Wi-Fi network,
 * loads the city data, saves city 330100, marks it for reminders and the notification, and waits
 * until its weather is cached. The notification test runs the alarm service work, replays the
 * saved broadcast of the hourly alarm, then replays the notification's own content intent. The
 * widget test renders the 4x1 provider's layout through Robolectric's widget manager and clicks
 * it.
 */
package com.zalnevan.weather.module.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.notification.WeatherNotificationUtils;
import app.util.CityUtils;
import app.weather.cache.CityQuery;
import app.weather.cache.WeatherRepository;
import app.base.AppGlobals;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import com.zalnevan.weather.entry.SplashActivity;
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest;
import com.zalnevan.weather.module.dispatcher.DispatcherActivity;
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject;
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x1;
import dranerel.weather.R;
import io.paperdb.Paper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The hourly alarm's broadcast shows the resident notification, whose tap opens the app; a 4x1 widget shows the city's weather and its tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAndWidgetTest {

    /** 杭州 saved and made the reminder (attention) city as the menu's remind button does, with its weather from the stub server cached. */
    public static DBMenuCity remindedCityWithWeather() throws Exception {
        AqiRankActivityTest.useStubServer();
        Application app = RuntimeEnvironment.getApplication();
        Paper.init(app);
        // The active network is given a Wi-Fi transport, so any check of its NetworkCapabilities
        // sees a connected transport before the weather request below.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // The held database instance is set to null before the city data is loaded, so getInstance
        // below does not hand back one from an earlier test.
        AppDatabase.Companion.putInstance(null);
        citydata.ListUtils.INSTANCE.ensureLoaded(app);
        CityUtils.INSTANCE.reloadCities();
        AppGlobals.cityManager.addCity(AppDatabase.Companion.getInstance().getChinaCityDao().findByCityId("330100"));
        // get(0) relies on the city just added being the first saved menu city.
        DBMenuCity city = CityUtils.INSTANCE.getCities().get(0);
        push.PushReminder.setReminderCity(city);
        WeatherNotificationUtils.getAlternateInstance().saveMenuCity(city);
        // The request completes off the calling thread, so the cache for 330100 is polled until
        // the weather lands.
        WeatherRepository.INSTANCE.requestWeather(new CityQuery(city, false), false);
        AqiRankActivityTest.waitFor(() -> WeatherRepository.INSTANCE.getCachedWeather("330100", false) != null);
        return city;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void hourlyAlarmShowsTheResidentNotificationAndItsTapOpensTheApp() throws Exception {
        remindedCityWithWeather();
        Application app = RuntimeEnvironment.getApplication();
        // The service's work runs directly, without a job scheduler; idling afterwards lets
        // anything it posted to the main looper finish before the alarms are read.
        Robolectric.setupService(NotifyAlarmService.class).onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm hourly = null;
        // Keeps the alarm whose repeat interval is 3,600,000 ms, that is 60 × 60 × 1000, one hour;
        // if several match, the last one in the list wins.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (a.interval == 3_600_000L) hourly = a;
        }
        // The alarm's PendingIntent is not fired; its saved Intent goes straight to the receiver,
        // as a delivered broadcast would.
        new NotificationReceiver().onReceive(app, shadowOf(hourly.operation).getSavedIntent());
        // 10001 is the id the resident notification is looked up under, here and in the settings
        // test.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10001);
        assertNotNull(shown);

        // The notification's content intent is handled by the same receiver, which must start the
        // splash screen with the notification origin extra.
        new NotificationReceiver().onReceive(app, shadowOf(shown.contentIntent).getSavedIntent());
        Intent opened = nextStarted();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("start_origin_value_notification", opened.getStringExtra("start_origin_key"));
    }

    @Test
    public void widgetShowsTheCityWeatherAndItsTapOpensTheApp() throws Exception {
        DBMenuCity city = remindedCityWithWeather();
        WeatherObject weather = WeatherRepository.INSTANCE.getCachedWeather(city.getCityId(), false);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // createWidget makes the provider build its RemoteViews for a new widget id, and
        // getViewFor inflates them into a view whose texts and clicks are real.
        View view = widgets.getViewFor(widgets.createWidget(AppWidgetProvider4x1.class, R.layout.appwidget_content_layout_4x1));
        assertEquals("杭州", ((TextView) view.findViewById(R.id.appwidget_city_text_view)).getText().toString());
        // The temperature text is the cached weather's temperature followed by a degree sign; a
        // temperature of 21 must read "21°".
        assertEquals(weather.getConditions().getTemperature() + "°",
                ((TextView) view.findViewById(R.id.appwidget_condition_temperature_view)).getText().toString());

        // The tap opens the dispatcher activity, not the splash screen; only creating the
        // dispatcher with the click's intent starts the splash screen with the widget origin
        // extra.
        view.findViewById(R.id.appwidget_city_text_view).performClick();
        Intent click = nextStarted();
        assertEquals(DispatcherActivity.class.getName(), click.getComponent().getClassName());
        Robolectric.buildActivity(DispatcherActivity.class, click).create();
        Intent opened = nextStarted();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("start_origin_value_widget", opened.getStringExtra("start_origin_key"));
    }
}
