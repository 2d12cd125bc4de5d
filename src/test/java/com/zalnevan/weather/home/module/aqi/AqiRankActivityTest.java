/*
 * Tests the national AQI ranking screen against a local stub server. It also holds two helpers the
 * other screen tests call: useStubServer points the app's HTTP layer at the stub, and waitFor
 * polls a condition while draining the main looper. The test opens the ranking and checks that its
 * AQI values rise along the list. It then taps the sort toggle and expects the same values
 * reversed, with the header city unchanged.
 */
package com.zalnevan.weather.home.module.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.zalnevan.weather.home.module.aqi.bean.AqiRankBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The national AQI ranking from /api/weather/aqi/rank, best first; the sort toggle turns it to worst first. */
@RunWith(RobolectricTestRunner.class)
public class AqiRankActivityTest {

    /**
     * Starts the stub server, gives core.ListUtils the Robolectric application, sets the HTTP base
     * URL to the stub and copies the stub's signKeys into MediaTypeCache.customTypes. Callers must
     * run it before any request is made.
     */
    public static void useStubServer() throws Exception {
        stubserver.StubServer.start();
        core.ListUtils.application = RuntimeEnvironment.getApplication();
        http.HttpConfig.setBaseUrl(stubserver.StubServer.baseUrl());
        net.jaltavia.MediaTypeCache.customTypes.putAll(stubserver.StubServer.signKeys);
    }

    /**
     * Polls up to 200 times. Each round sleeps 50 ms of real time and then runs every ready
     * main-looper task, so replies posted from background threads reach the UI. It returns as soon
     * as done holds, or after about 10 s without failing, which leaves the caller's own assertions
     * to report the timeout.
     */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<Integer> aqis(AqiRankActivity activity) {
        List<Integer> out = new ArrayList<>();
        for (Object o : activity.getAdapter().items) out.add(((AqiRankBean.AqiRankItem) o).getAqiValue());
        return out;
    }

    @Test
    public void ranksBestFirstAndSortReversesToWorstFirst() throws Exception {
        useStubServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AqiRankActivity.class)
                .putExtra("AQI_LEADER_NAME", "北京").putExtra("AQI_CITY_ID", "101010100");
        AqiRankActivity activity = Robolectric.buildActivity(AqiRankActivity.class, intent).setup().get();
        waitFor(() -> activity.getAdapter().getItemCount() > 0);

        List<Integer> best = aqis(activity);
        assertTrue(best.size() > 2);
        // The check is non-decreasing, so equal neighbours pass; for example 30, 30, 45 is
        // accepted.
        for (int i = 1; i < best.size(); i++) assertTrue(best.get(i - 1) <= best.get(i));
        String bestCity = activity.getBinding().firstCityView.getText().toString();

        activity.getBinding().aqiRankLlRankSort.performClick();
        List<Integer> worst = aqis(activity);
        java.util.Collections.reverse(worst);
        assertEquals(best, worst);
        assertEquals("空气最差", activity.getBinding().aqiRankTvSortName.getText().toString());
        // The header keeps the best and the worst city of the day.
        assertEquals(bestCity, activity.getBinding().firstCityView.getText().toString());
    }
}
