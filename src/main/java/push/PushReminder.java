package push;

import app.log2.AppLogger;
import app.prefs.AppPreferences;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's push-reminder helpers: the morning and evening reminder times as text, and the reminder city. */
public final class PushReminder {
    private PushReminder() {}

    /** The morning reminder time, HH:mm (07:30 until one is picked). */
    public static String morningTimeText() {
        return timeText("sp_reminder_time_am_key", "07:30");
    }

    /** The evening reminder time, HH:mm (17:30 until one is picked). */
    public static String eveningTimeText() {
        return timeText("sp_reminder_time_pm_key", "17:30");
    }

    /** Makes the city the one the push reminders are for; the other cities stop being it. */
    public static void setReminderCity(DBMenuCity city) {
        if (city == null) {
            return;
        }
        try {
            AppDatabase.getInstance().getMenuCityDao().clearReminders();
            city.setReminder(true);
            AppDatabase.getInstance().getMenuCityDao().update(city);
        } catch (Throwable e) {
            AppLogger.errorWithThrowable("Utils.runSafety", e);
        }
    }

    private static String timeText(String key, String unset) {
        long millis = AppPreferences.Companion.getLong(key, -1L);
        return millis == -1L ? unset : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
