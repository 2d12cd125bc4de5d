/*
 * Runs LocationTimeoutChain on the shipped city table with a GPS fix set on the Robolectric
 * LocationManager, and checks that it reports a county of that table. Before the table is loaded,
 * core.ListUtils gets the application and the database holder is cleared; both location
 * permissions are then granted. The callback writes into one-element arrays, which the assertions
 * read after the main looper has run for one second.
 */
package app.location.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Locating the current city: the device's fix (AMap stand-in) matched to a county of the city table. */
@RunWith(RobolectricTestRunner.class)
public class LocationTimeoutChainTest {

    @Test
    public void matchesTheFixToACountyOfTheCityTable() {
        Application app = ApplicationProvider.getApplicationContext();
        core.ListUtils.application = app;
        AppDatabase.Companion.putInstance(null);
        citydata.ListUtils.INSTANCE.ensureLoaded(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.131);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        DBMenuCity[] matched = new DBMenuCity[1];
        boolean[] missed = new boolean[1];
        new LocationTimeoutChain(app, new LocationCallback() {
            @Override public void onMatched(DBMenuCity city) { matched[0] = city; }
            @Override public void onMiss() { missed[0] = true; }
        }).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The fix at 30.26, 120.131 matches county 330106. The result comes back marked as
        // located, and onMiss never ran.
        assertEquals("330106", matched[0].getCityId());
        assertTrue(matched[0].isLocated());
        assertEquals(false, missed[0]);
    }
}
