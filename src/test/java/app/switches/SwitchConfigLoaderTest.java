/*
 * Loads the switch config from StubServer through SwitchConfigLoader and checks the values written
 * to AppPreferences and AppServices.switches. It runs on a plain Application. core.ListUtils and
 * Paper are initialised first, and the stub's sign keys are copied into MediaTypeCache.customTypes
 * before load. load returns before the result arrives, so the test idles the main looper and
 * sleeps 50 ms up to 200 times, about 10 s, until getLoaded is true.
 */
package app.switches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.prefs.AppPreferences;
import app.base.AppServices;
import io.paperdb.Paper;
import net.jaltavia.MediaTypeCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The switch config from its server lands in the settings the screens read: ad slots, operations, update interval, bottom tabs. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: the app's own start (city table, switch and ad config loads) would race this test
@Config(application = android.app.Application.class)
public class SwitchConfigLoaderTest {

    @Test
    public void switchesWrittenToSettings() throws Exception {
        StubServer.start();
        core.ListUtils.application = RuntimeEnvironment.getApplication();
        Paper.init(RuntimeEnvironment.getApplication());
        MediaTypeCache.customTypes.putAll(StubServer.signKeys);
        SwitchConfigLoader loader = new SwitchConfigLoader();
        loader.load();
        for (int i = 0; i < 200 && !loader.getLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the loop ran out before the config arrived, this fails here rather than at a settings
        // check.
        assertTrue(loader.getLoaded());
        AppPreferences.Companion prefs = AppPreferences.Companion;
        // Each switch lands under its own key: cold start on and left slot off, with the numbers
        // stored as given (delay 3000, interval 1). The bottom tab config is kept as JSON text
        // that names tab_forty.
        assertTrue(prefs.getBoolean("enable_advertise_cold_start_key", false));
        assertFalse(prefs.getBoolean("enable_advertise_left_key", true));
        assertTrue(AppServices.switches.isAdSlotOn("interaction_new"));
        assertTrue(prefs.getBoolean("enable_operation_calculate_key", false));
        assertEquals(3000, prefs.getInt("sp_page_baping_ad_delay_seconds", 0));
        assertEquals(1, prefs.getInt("extra_upgrade_check_interval_key", 0));
        assertTrue(prefs.getString("sp_bottom_tab_config_key", "").contains("\"tab_forty\""));
    }
}
