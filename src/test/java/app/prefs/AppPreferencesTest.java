/*
 * Checks AppPreferences on the Robolectric application when writes are null, types do not match or
 * array items cannot be read.
 */
package app.prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import core.ListUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void nullWritesKeepTheValueAndWrongTypesReadTheDefault() {
        ListUtils.application = ApplicationProvider.<Application>getApplicationContext();
        AppPreferences.Companion prefs = AppPreferences.Companion;
        prefs.putString("city", "101010100");
        // A null write returns false and leaves the stored string. Reading that string key as an
        // int gives the default 7 rather than failing.
        assertFalse(prefs.putString("city", null));
        assertEquals("101010100", prefs.getString("city", null));
        assertEquals(7, prefs.getInt("city", 7));
        // Items are split on the separator; the null item and the non-numeric x each read as 0.
        prefs.putString("ints", "3#`,`##`null`##`,`#x");
        assertArrayEquals(new int[] {3, 0, 0}, prefs.getIntArray("ints"));
    }
}
