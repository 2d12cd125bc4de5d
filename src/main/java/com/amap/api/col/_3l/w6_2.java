package com.amap.api.col._3l;

import android.util.Log;

import app.city.CityManager;
import app.pay2.BackgroundTask;
import app.prefs.AppPreferences;
import dranerel.weather.R;

/**
 * The app's own helpers kept under this name (not AMap API): {@code e} is the saved-city manager; {@code a}
 * (widget transparency 0-100, -1 until read), {@code b} (widget skin colour), {@code j()} and {@code o(color)}
 * are the widget skin; {@code d} is the pay plugin's exception report: {@code d(e)} sends it
 * (app/pay2/BackgroundTask), the field {@code d} counts its retries.
 */
public final class w6_2 {

    public static final CityManager e = new CityManager();

    public static int a = -1;

    public static String b;

    public static int d;

    public static void d(Throwable e) {
        new Thread(new BackgroundTask(Log.getStackTraceString(e), 0)).start();
    }

    /** The widget background alpha 0-255 from the stored transparency (default 70). */
    public static int j() {
        if (a < 0) {
            a = AppPreferences.Companion.getInt("sp_widget_setting_skin_alpha_key", 70);
        }
        return a * 255 / 100;
    }

    /** The widget background of a skin colour; black for any other value. */
    public static int o(String color) {
        if ("blue".equals(color)) return R.drawable.appwidget_skin_bg_blue;
        if ("green".equals(color)) return R.drawable.appwidget_skin_bg_green;
        if ("red".equals(color)) return R.drawable.appwidget_skin_bg_red;
        return R.drawable.appwidget_skin_bg_black;
    }
}
