package kotlin.reflect;

import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.city.db.MenuCityDao;
import app.prefs.AppPreferences;

/**
 * The app's reminder helpers kept under this name (not Kotlin reflection): {@code e()}/{@code f()} give the
 * morning/evening push time as HH:mm (07:30 / 17:30 until one is stored), {@code g(city)} makes the city the
 * one reminder city.
 */
public final class o_2 {

    public static String e() {
        return reminderText("sp_reminder_time_am_key", "07:30");
    }

    public static String f() {
        return reminderText("sp_reminder_time_pm_key", "17:30");
    }

    public static void g(DBMenuCity city) {
        MenuCityDao dao = AppDatabase.Companion.getInstance().getMenuCityDao();
        dao.clearReminders();
        city.setReminder(true);
        dao.update(city);
    }

    private static String reminderText(String key, String fallback) {
        long millis = AppPreferences.Companion.getLong(key, -1L);
        if (millis == -1L) {
            return fallback;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
    }
}
