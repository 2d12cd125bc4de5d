/*
 * Two Robolectric tests drive SplashActivity through its consent dialogs, which are fragments
 * tagged "protocol_" followed by a number: 0 for the first dialog, 1 for the one after a refusal.
 * The helper tap clicks a button inside one dialog's view and idles the looper. The helper next
 * waits up to ten simulated seconds for the activity to start another. Before each test the stub
 * server is set up and both location permissions are granted. The second test keeps the consent
 * preference across two splash starts, saving a city from the database before the second.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.prefs.AppPreferences;
import app.base.AppGlobals;
import com.dordenia.database.core.room.AppDatabase;
import com.zalnevan.weather.entry.SplashActivity;
import com.zalnevan.weather.home.HomePageActivity;
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest;
import com.zalnevan.weather.module.citys.ChooseProvinceActivity;
import dranerel.weather.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: consent (asked until given, refused twice ends the app), then the first city or the home page. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Before
    public void setUp() throws Exception {
        AqiRankActivityTest.useStubServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void tap(SplashActivity activity, int type, int viewId) {
        // The assertion message names the dialog number, so a missing dialog is identified in the
        // failure.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("protocol_" + type);
        assertNotNull("consent dialog " + type, dialog);
        dialog.requireView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(SplashActivity activity) {
        // Each pass advances the main looper one simulated second so delayed starts are reached;
        // after ten passes it gives up and the result may be null.
        for (int i = 0; i < 10 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // peek leaves the intent in place while polling; get removes it, so a later call only sees
        // newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void refusingTwiceEndsTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(activity, 0, R.id.dialog_protocol_negative_view);
        // One refusal only brings up the second dialog; the activity keeps running.
        assertFalse(activity.isFinishing());
        tap(activity, 1, R.id.dialog_protocol_negative_view);
        assertTrue(activity.isFinishing());
        // Refusing twice stores no consent.
        assertFalse(AppPreferences.Companion.getBoolean(SplashActivity.PROTOCOL_AGREED_KEY, false));
    }

    @Test
    public void consentIsStoredThenFirstCityThenHome() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(first, 0, R.id.dialog_protocol_negative_view);
        tap(first, 1, R.id.dialog_protocol_positive_view);
        assertTrue(AppPreferences.Companion.getBoolean(SplashActivity.PROTOCOL_AGREED_KEY, false));
        // With consent given and no city saved yet, the start goes to the province chooser.
        Intent choose = next(first);
        assertEquals(ChooseProvinceActivity.class.getName(), choose.getComponent().getClassName());

        // A city is saved: the next start asks nothing and opens the home page.
        AqiRankActivityTest.waitFor(() -> AppDatabase.getInstance().chinaCityDao().queryCityById("330100") != null);
        // The city row with id 330100 is filled in asynchronously, hence the wait before it is
        // added as a saved city.
        AppGlobals.cityManager.addCity(AppDatabase.getInstance().chinaCityDao().queryCityById("330100"));
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement preference is already true, so the second start shows no first consent
        // dialog.
        assertNull(second.getSupportFragmentManager().findFragmentByTag("protocol_0"));
        Intent home = next(second);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // The home page learns it was opened from the splash through the start_origin_key extra.
        assertEquals("start_origin_value_splash", home.getStringExtra("start_origin_key"));
    }
}
