package com.zalnevan.weather.home.module.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.zalnevan.weather.databinding.FragmentAirQualityBinding;
import com.zalnevan.weather.home.HomePageActivity;
import app.weather.ui.AqiHelper;
import com.zalnevan.weather.home.module.aqi.adapter.WeatherAqiAdapter;
import com.zalnevan.weather.home.module.aqi.widget.AqiHourlyTrendView;
import com.zalnevan.weather.home.module.forty.FortyTabTest;
import com.zalnevan.weather.module.weather.objects.weather.AqiBase;
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather;
import com.zalnevan.weather.module.weather.objects.weather.HourWeather;
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The AQI tab of the home page: the dial shows the city's AQI and level, the grid its pollutants, the trends the
 * server's hours and days, from the stub server; the dial opens the explanation. */
@RunWith(RobolectricTestRunner.class)
// The stub server speaks https: with Robolectric's Conscrypt its TLS handshake can hang.
public class AirQualityTabTest {

    @Test
    public void showsTheCityAqiLevelAndPollutants() throws Exception {
        WeatherObject weather = FortyTabTest.savedCityWithWeather();
        AqiBase base = weather.getAirQuality().getBase();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.showTab("tab_aqi", null);
        AqiRankActivityTest.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("AirQualityFragment") != null);
        AirQualityFragment fragment = (AirQualityFragment) home.getSupportFragmentManager().findFragmentByTag("AirQualityFragment");
        FragmentAirQualityBinding b = fragment.getBinding();
        AqiRankActivityTest.waitFor(() -> b.airQualityContentLayout.getVisibility() == View.VISIBLE);
        assertEquals(false, b.airQualityRetryButton.isShown()); // the retry text shows only with the empty view

        // The dial draws the AQI number and its level name.
        int aqi = Integer.parseInt(base.getAqi());
        List<String> texts = drawnTexts(b.airQualityCircleView);
        String level = aqi <= 50 ? "空气优" : aqi <= 100 ? "空气良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染";
        assertTrue(texts + " has " + aqi + " " + level, texts.contains(String.valueOf(aqi)) && texts.contains(level));

        // The six pollutants, with the server's concentrations (CO in µg/m³).
        List<String> shown = new ArrayList<>();
        for (Object o : ((WeatherAqiAdapter) b.airQualityRecyclerView.getAdapter()).items) {
            WeatherAqiAdapter.WeatherAqiItem item = (WeatherAqiAdapter.WeatherAqiItem) o;
            shown.add(item.getName() + "=" + item.getValue());
        }
        assertEquals(List.of("PM2.5=" + base.getPm25c(), "PM10=" + base.getPm10c(), "SO₂=" + base.getSo2c(),
                "NO₂=" + base.getNo2c(), "CO=" + Math.round(Float.parseFloat(base.getCoc()) * 1000), "O₃=" + base.getO3c()), shown);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(6, b.airQualityRecyclerView.getChildCount());

        // The 24-hour trend labels its bars with the server's hours, the 15-day trend names today and its level.
        AqiHourlyTrendView hourly = b.airQualityHourlyTrendView.findViewById(dranerel.weather.R.id.layout_aqi_hourly_trend_content_view);
        List<String> hours = new ArrayList<>();
        for (HourWeather h : weather.getHourly()) hours.add(app.log.AppUtils.formatDate(h.getTime(), "HH:00"));
        assertTrue(drawnTexts(hourly).stream().anyMatch(hours::contains));
        List<String> daily = drawnTexts(b.airQualityDailyTrendView);
        String todayAqi = null;
        for (DailyWeather d : weather.getDaily()) if (app.log.AppUtils.daysBetween(System.currentTimeMillis(), d.getTime()) == 0) todayAqi = d.getAqi();
        assertTrue(daily + "", daily.contains("今天") && daily.contains(AqiHelper.INSTANCE.aqiLevelText(Integer.parseInt(todayAqi), true)));

        // Tapping the dial opens the AQI explanation.
        b.airQualityCircleView.performClick();
        Intent explain = shadowOf(home).getNextStartedActivity();
        assertEquals(AqiExplainActivity.class.getName(), explain.getComponent().getClassName());
        Robolectric.buildActivity(AqiExplainActivity.class, explain).setup();
    }

    private static List<String> drawnTexts(View v) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(2000, 800, Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) texts.add(drawn.getDrawnTextEvent(i).text);
        return texts;
    }
}
