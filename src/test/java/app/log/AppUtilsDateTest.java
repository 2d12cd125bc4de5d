/*
 * Checks the AppUtils date helpers on times built in the default time zone.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Test;

public class AppUtilsDateTest {

    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so each time is exact to the minute.
        c.clear();
        c.set(2026, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void daysAreCountedBetweenCalendarDays() {
        // Days are counted across calendar boundaries, not 24-hour spans. 23:59 to 00:01 counts as
        // 1, two times on the same day count as 0, and an earlier end gives a negative count.
        assertEquals(1L, AppUtils.daysBetween(at(1, 23, 59), at(2, 0, 1)));
        assertEquals(0L, AppUtils.daysBetween(at(1, 0, 0), at(1, 23, 59)));
        assertEquals(-2L, AppUtils.daysBetween(at(3, 12, 0), at(1, 12, 0)));
        assertTrue(AppUtils.isSameDay(at(5, 0, 0), at(5, 23, 59)));
        assertFalse(AppUtils.isSameDay(at(5, 23, 59), at(6, 0, 0)));
        assertEquals("03/02", AppUtils.formatDate(at(2, 8, 0), "MM/dd"));
    }
}
