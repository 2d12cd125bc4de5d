/*
 * Exercises the 40-day tab of the home page against the stub server's forecast. It also provides
 * savedCityWithWeather, which the AQI tab test calls to get a saved city with fetched weather. The
 * test rebuilds the expected days from the fetched WeatherObject (daily, then dailyExtra, keeping
 * those from today's start on). It compares them with the calendar cells, the detail card, both
 * trend charts and the two lists opened from the cards' see-more views. days turns any item list
 * into date strings so lists of different bean types compare as plain text, and openList follows a
 * card tap into the list screen it starts.
 */
package com.zalnevan.weather.home.module.forty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.base.AppGlobals;
import app.util.CityUtils;
import app.weather.cache.CityQuery;
import app.weather.cache.WeatherRepository;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import com.zalnevan.weather.databinding.FragmentFortyWeatherBinding;
import com.zalnevan.weather.home.HomePageActivity;
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest;
import com.zalnevan.weather.home.module.forty.adapter.RainWeatherAdapter;
import com.zalnevan.weather.home.module.forty.objects.DrawDayItem;
import com.zalnevan.weather.home.module.forty.objects.DrawWeekItem;
import com.zalnevan.weather.home.module.forty.widget.FortyRainTrendView;
import com.zalnevan.weather.home.module.forty.widget.FortyTempTrendView;
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather;
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The 40-day tab of the home page on the stub server's forecast: calendar, day detail, temperature and rain
 * trends, rain/snow and temperature-trend lists. */
@RunWith(RobolectricTestRunner.class)
// The stub server speaks https: with Robolectric's Conscrypt its TLS handshake can hang.
public class FortyTabTest {

    /** A saved city (Hangzhou) whose weather WeatherRepository has fetched from the stub server, on wifi. */
    public static WeatherObject savedCityWithWeather() throws Exception {
        // Order matters here. The stub server and base URL must be set before requestWeather, and
        // Paper and the city data must be loaded before the city is added and looked up.
        AqiRankActivityTest.useStubServer();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        io.paperdb.Paper.init(app);
        citydata.ListUtils.INSTANCE.ensureLoaded(app);
        // Adds the China city with id 330100. reloadCities then makes getSelectedCity return it
        // for the request below.
        AppGlobals.cityManager.addCity(AppDatabase.getInstance().getChinaCityDao().findByCityId("330100"));
        CityUtils.INSTANCE.reloadCities();
        DBMenuCity city = CityUtils.INSTANCE.getSelectedCity();
        WeatherRepository.INSTANCE.requestWeather(new CityQuery(city, false), false);
        // The first HTTPS request of a fresh test JVM may take a while.
        for (int i = 0; i < 3; i++) AqiRankActivityTest.waitFor(() -> WeatherRepository.INSTANCE.getCachedWeather(city.getCityId(), false) != null);
        // Up to three waitFor rounds, about 30 s, run before this line. If the cache is still
        // empty this returns null, and callers fail when they read from it.
        return WeatherRepository.INSTANCE.getCachedWeather(city.getCityId(), false);
    }

    /**
     * Formats each item's time as "M月d日" in the China locale, the same form the detail card's date
     * view is compared against. Any item that is not a DailyWeather is cast to RainWeatherBean, so
     * an item of some other type throws ClassCastException.
     */
    private static List<String> days(List<?> items) {
        List<String> out = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("M月d日", Locale.CHINA);
        for (Object o : items) {
            out.add(f.format(o instanceof DailyWeather ? ((DailyWeather) o).getTime() : ((RainWeatherAdapter.RainWeatherBean) o).getTime()));
        }
        return out;
    }

    /**
     * Taps a see-more view and takes the activity the home page started. It builds that activity
     * by class name: RainSnowActivity if the name ends so, otherwise TempTrendActivity. It then
     * returns the items of that activity's adapter.
     */
    private static List<?> openList(Activity home, View card) {
        card.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Class<? extends Activity> type = intent.getComponent().getClassName().endsWith("RainSnowActivity")
                ? RainSnowActivity.class : TempTrendActivity.class;
        Activity list = Robolectric.buildActivity(type, intent).setup().get();
        RainWeatherAdapter adapter = list instanceof RainSnowActivity ? ((RainSnowActivity) list).getAdapter() : ((TempTrendActivity) list).getAdapter();
        return adapter.items;
    }

    @Test
    public void calendarDayDetailAndFilteredDays() throws Exception {
        WeatherObject weather = savedCityWithWeather();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.showTab("tab_forty", null);
        AqiRankActivityTest.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("FortyFragment") != null);
        FortyFragment forty = (FortyFragment) home.getSupportFragmentManager().findFragmentByTag("FortyFragment");
        FragmentFortyWeatherBinding b = forty.getBinding();
        AqiRankActivityTest.waitFor(() -> b.fortyWeatherContentLayout.getVisibility() == View.VISIBLE);

        // The server's days from today on, in order (daily, then the days after it).
        List<DailyWeather> all = new ArrayList<>(weather.getDaily());
        all.addAll(weather.getDailyExtra());
        List<DailyWeather> coming = new ArrayList<>();
        // The start of today's day calendar is the cut-off. Earlier days are dropped, so index 0
        // of coming is today and the later indexes follow the chart order.
        long todayStart = app.log.AppUtils.createDayCalendar(System.currentTimeMillis()).getTimeInMillis();
        for (DailyWeather d : all) if (d.getTime() >= todayStart) coming.add(d);

        // Calendar: weeks from this Monday; the first real day is today with the server's high/low.
        DrawWeekItem firstWeek = (DrawWeekItem) b.fortyWeatherCalendarViewPager.getPageAdapters()[0].getItem(0);
        DrawDayItem today = null;
        // Keeps only the first non-empty cell; the null test stops later cells from overwriting
        // it.
        for (DrawDayItem d : firstWeek.getDrawDays()) if (today == null && !d.isEmpty()) today = d;
        assertNotNull(today);
        assertEquals(coming.get(0).getTempDay() + "°", today.getDrawHighTemp());
        assertEquals(coming.get(0).getTempNight() + "°", today.getDrawLowTemp());
        // The detail card opens on today, so its date text must equal today's formatted date.
        assertEquals(days(coming.subList(0, 1)).get(0), b.fortyWeatherDetailCardView.getBinding().detailCardDateView.getText().toString());

        // Tapping the fourth day of the second week shows that day's card.
        RecyclerView page = b.fortyWeatherCalendarViewPager.getRecyclerViews()[0];
        // Row 1 of the first page is the second week. A tap at the centre of its seven equal day
        // cells lands in the fourth one, index 3.
        View week = page.getLayoutManager().findViewByPosition(1);
        DrawDayItem tapped = ((DrawWeekItem) b.fortyWeatherCalendarViewPager.getPageAdapters()[0].getItem(1)).getDrawDays()[3];
        float x = week.getWidth() / 2f, y = week.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms later at the same point form a tap for the week view's touch
        // handling. The detail card should then switch to the tapped day.
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(days(List.of(tapped.getDailyWeather())).get(0), b.fortyWeatherDetailCardView.getBinding().detailCardDateView.getText().toString());
        assertEquals(tapped.getDailyWeather().getConditionText(), b.fortyWeatherDetailCardView.getBinding().detailCardConditionView.getText().toString());
        // Its third detail is the pressure, around 1000 hPa.
        RecyclerView details = b.fortyWeatherDetailCardView.getBinding().fortyWdcCondRecyclerView;
        AqiRankActivityTest.waitFor(() -> details.findViewHolderForAdapterPosition(2) != null);
        String pressure = ((android.widget.TextView) details.findViewHolderForAdapterPosition(2).itemView.findViewById(dranerel.weather.R.id.forty_life_index_title_view)).getText().toString();
        // Strips " hPa" and accepts 950 to 1050. For example, "1013 hPa" gives |1013 − 1000| = 13,
        // which passes.
        assertTrue(pressure, Math.abs(Integer.parseInt(pressure.replace(" hPa", "")) - 1000) <= 50);
        // The tab's own lunar request (45 days) fills the cache the calendar cells read their festivals and terms from.
        long tappedMillis = tapped.getCalendar().getTimeInMillis();
        // The lunar request runs on its own. waitFor gives it time to finish, and the
        // assertNotNull below turns a timeout into a failure.
        AqiRankActivityTest.waitFor(() -> lunar.cache.LunarCalendarCache.INSTANCE.getCachedInfo(tappedMillis) != null);
        assertNotNull(lunar.cache.LunarCalendarCache.INSTANCE.getCachedInfo(tappedMillis));

        // The temperature and rain trends chart the coming days' highs.
        FortyTempTrendView temps = b.fortyFragWeatherForecastTempView.getBinding().tempTrendView;
        FortyRainTrendView rains = b.fortyFragWeatherForecastRainView.getBinding().fortyForecastRainCurveView;
        // Checks at most 40 days, or fewer if the forecast is shorter. Index i of both charts must
        // match coming.get(i).
        for (int i = 0; i < Math.min(40, coming.size()); i++) {
            int high = Integer.parseInt(coming.get(i).getTempDay());
            assertEquals(high, temps.getDayAt(i).getHighTemp());
            assertEquals(high, rains.getPoint(i).getHighTemp());
        }

        // Rain/snow days: the coming days that are not clear.
        List<DailyWeather> wet = new ArrayList<>();
        for (DailyWeather d : coming) if (!d.isClear()) wet.add(d);
        // The list needs at least one wet day and one clear day. Otherwise the comparison below
        // could not show that the list filters, rather than showing all days or none.
        assertTrue(wet.size() > 0 && wet.size() < coming.size());
        assertEquals(days(wet), days(openList(home, b.fortyFragWeatherForecastRainView.getBinding().fortyForecastRainSeeMoreView)));

        // Temperature trend: the coming days that change the way the tips say (1 rising, -1 falling, 0 none).
        int flag = weather.getDailyTips().getDailyTipsTemp().getTempFlag();
        List<DailyWeather> trend = new ArrayList<>();
        // Flag 1 keeps rising days and flag −1 keeps falling days. Any other flag keeps none, so
        // the opened list must then be empty.
        for (DailyWeather d : coming) if (flag == 1 ? d.isTempRising() : flag == -1 && d.isTempFalling()) trend.add(d);
        assertEquals(days(trend), days(openList(home, b.fortyFragWeatherForecastTempView.getBinding().fortyForecastTempSeeMoreView)));
    }
}
