package app.lunar;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Solar to lunar dates as the lunar cards show them: new year, a leap month, the last days of a year. */
@RunWith(RobolectricTestRunner.class)
public class LunarConverterTest {

    private static String lunar(int y, int m, int d) {
        Calendar solar = new GregorianCalendar(y, m - 1, d, 12, 0);
        return LunarConverter.solarToLunar(solar).toChineseDate();
    }

    @Test
    public void convertsSolarDays() {
        assertEquals("正月初一", lunar(2024, 2, 10));
        assertEquals("腊月三十", lunar(2024, 2, 9));
        assertEquals("闰二月初一", lunar(2023, 3, 22));
        assertEquals("二月三十", lunar(2023, 3, 21));
        LunarDate date = LunarConverter.solarToLunar(new GregorianCalendar(2025, 0, 28, 12, 0));
        assertEquals(2024, date.getYear());
        assertEquals("腊月廿九", date.toChineseDate());
    }
}
