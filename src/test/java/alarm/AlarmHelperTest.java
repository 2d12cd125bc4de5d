/*
 * Checks AlarmHelper.nextPushTime against fixed times today, and checks that scheduleNextAlarm
 * arms AlarmManager at the time it computes from now.
 */
package alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import app.prefs.AppPreferences;
import core.ListUtils;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timed push goes off at the first enabled reminder time (07:30 / 17:30 unless set) after now. */
@RunWith(RobolectricTestRunner.class)
public class AlarmHelperTest {

    @Test
    public void nextPushIsTheFirstEnabledTimeAfterNow() {
        Application app = ApplicationProvider.getApplicationContext();
        ListUtils.application = app;
        AppPreferences.Companion.putBoolean("sp_push_time_enable_am_key", true);
        AppPreferences.Companion.putBoolean("sp_push_time_enable_pm_key", true);
        // With the PM time removed the default 17:30 applies, and the AM time is set to 08:15.
        AppPreferences.Companion.remove("sp_reminder_time_pm_key");
        AppPreferences.Companion.putLong("sp_reminder_time_am_key", today(8, 15));
        long noon = today(12, 0);
        // At noon 08:15 has passed, so today's 17:30 comes next; at 18:00 both have passed, which
        // gives 08:15 plus one day.
        assertEquals(today(17, 30), AlarmHelper.nextPushTime(noon));
        assertEquals(today(8, 15) + 86_400_000L, AlarmHelper.nextPushTime(today(18, 0)));
        AppPreferences.Companion.putBoolean("sp_push_time_enable_pm_key", false);
        assertEquals(today(8, 15) + 86_400_000L, AlarmHelper.nextPushTime(noon));

        // Only the AM reminder is enabled at this point, so the armed trigger time is the next
        // 08:15 after now.
        AlarmHelper.scheduleNextAlarm();
        long armed = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime;
        assertEquals(AlarmHelper.nextPushTime(System.currentTimeMillis()), armed);
        AppPreferences.Companion.putBoolean("sp_push_time_enable_am_key", false);
        // With both reminders disabled there is no next time, and -1 is returned.
        assertEquals(-1L, AlarmHelper.nextPushTime(noon));
    }

    /**
     * Gives today's date at the given hour and minute, with seconds and milliseconds zeroed, in
     * the default time zone.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
