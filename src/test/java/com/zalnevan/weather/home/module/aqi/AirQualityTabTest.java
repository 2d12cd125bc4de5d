package com.zalnevan.weather.home.module.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.zalnevan.weather.databinding.FragmentAirQualityBinding;
import com.zalnevan.weather.home.HomePageActivity;
import com.zalnevan.weather.home.module.aqi.adapter.WeatherAqiAdapter;
import com.zalnevan.weather.home.module.forty.FortyTabTest;
import com.zalnevan.weather.module.weather.objects.weather.AqiBase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The AQI tab of the home page: the dial shows the city's AQI and level, the grid its pollutants, from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityTabTest {

    @Test
    public void showsTheCityAqiLevelAndPollutants() throws Exception {
        AqiBase base = FortyTabTest.savedCityWithWeather().getAirQuality().getBase();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.showTab("tab_aqi", null);
        AqiRankActivityTest.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("AirQualityFragment") != null);
        AirQualityFragment fragment = (AirQualityFragment) home.getSupportFragmentManager().findFragmentByTag("AirQualityFragment");
        FragmentAirQualityBinding b = fragment.getBinding();
        AqiRankActivityTest.waitFor(() -> b.airQualityContentLayout.getVisibility() == View.VISIBLE);

        // The dial draws the AQI number and its level name.
        int aqi = Integer.parseInt(base.getAqi());
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        b.airQualityCircleView.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) texts.add(drawn.getDrawnTextEvent(i).text);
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
    }
}
