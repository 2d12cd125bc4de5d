package app.base;

import android.util.Log;

import app.city.CityManager;
import app.pay2.BackgroundTask;
import app.prefs.AppPreferences;
import dranerel.weather.R;

/**
 * State the app shares in one place: the saved-city manager, the widget skin (transparency and colour, read
 * from the preferences once), and the pay plugin's exception report with its retry count.
 */
public final class AppGlobals {

    /** The saved-city manager. */
    public static final CityManager cityManager = new CityManager();

    /** The widget transparency 0-100, -1 until read. */
    public static int widgetAlphaPercent = -1;

    /** The widget skin colour, null until read. */
    public static String widgetSkinColor;

    /** How many times the pay exception report was sent again (app/pay2/BackgroundTask). */
    public static int payExceptionRetries;

    /** Sends the pay plugin's exception report on a new thread. */
    public static void reportPayException(Throwable e) {
        new Thread(new BackgroundTask(Log.getStackTraceString(e), 0)).start();
    }

    /** The widget background alpha 0-255 from the stored transparency (default 70). */
    public static int widgetBackgroundAlpha() {
        if (widgetAlphaPercent < 0) {
            widgetAlphaPercent = AppPreferences.Companion.getInt("sp_widget_setting_skin_alpha_key", 70);
        }
        return widgetAlphaPercent * 255 / 100;
    }

    /** The widget background of a skin colour; black for any other value. */
    public static int widgetBackground(String color) {
        if ("blue".equals(color)) return R.drawable.appwidget_skin_bg_blue;
        if ("green".equals(color)) return R.drawable.appwidget_skin_bg_green;
        if ("red".equals(color)) return R.drawable.appwidget_skin_bg_red;
        return R.drawable.appwidget_skin_bg_black;
    }
}
