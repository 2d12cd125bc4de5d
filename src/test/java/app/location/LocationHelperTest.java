/*
 * Checks LocationHelper against a small china_city table written straight into
 * dragonfly_weather_march.db, plus a last-known GPS fix set on the Robolectric LocationManager.
 * setUp creates the table with three rows and grants both location permissions. The helper method
 * builds a LocationHelper with a 1000 ms timeout, whose callback stores results in one-element
 * arrays that the anonymous class can write to. One test places a fix near 昆山 and expects that row
 * back; the other sets no fix and lets the timeout expire.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.location.AMapLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Locating through the AMap stand-in: the device's fix, named after the nearest place of the city table. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: the app's own start (city table, switch and ad config loads) would race this test
@Config(application = android.app.Application.class)
public class LocationHelperTest {
    private Application app;
    private final AMapLocation[] located = new AMapLocation[1];
    private final boolean[] failed = new boolean[1];

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Only the columns the lookup reads are created. Two rows share leader 苏州, so the nearest
        // pick has to tell 苏州 from 昆山.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("dragonfly_weather_march.db"), null);
        db.execSQL("CREATE TABLE china_city (city_id TEXT PRIMARY KEY, name TEXT, lon TEXT, lat TEXT, province TEXT, leader TEXT)");
        db.execSQL("INSERT INTO china_city VALUES ('101020100','上海','121.47','31.23','上海','上海'),"
                + " ('101190401','苏州','120.62','31.32','江苏','苏州'), ('101190404','昆山','120.98','31.38','江苏','苏州')");
        db.close();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private LocationHelper helper() {
        LocationHelper helper = new LocationHelper(app, 1000L);
        helper.listener = new LocationHelper.LocationCallback() {
            @Override public void onLocationStart() { }
            @Override public void onLocationChanged(AMapLocation location) { located[0] = location; }
            @Override public void onLocationFailed() { failed[0] = true; }
        };
        return helper;
    }

    @Test
    public void locatesTheDeviceAtTheNearestPlace() {
        // The fix 31.39, 120.95 is about 0.03 degrees from 昆山 (120.98, 31.38) and about 0.34 from
        // 苏州 (120.62, 31.32), so 昆山 is nearest.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.39);
        fix.setLongitude(120.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        helper().startLocation();
        shadowOf(Looper.getMainLooper()).idle();

        // District, city and province come from the row's name, leader and province, and the ad
        // code comes from city_id. The latitude is the fix's own, not the row's.
        assertEquals("昆山", located[0].getDistrict());
        assertEquals("苏州", located[0].getCity());
        assertEquals("江苏", located[0].getProvince());
        assertEquals("101190404", located[0].getAdCode());
        assertEquals(31.39, located[0].getLatitude(), 1e-9);
    }

    @Test
    public void failsWhenNoFixComesWithinTheTimeout() {
        helper().startLocation();
        // With no last-known fix, only idling through the 1000 ms timeout brings the failure
        // callback; no location is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertNull(located[0]);
        assertTrue(failed[0]);
    }
}
