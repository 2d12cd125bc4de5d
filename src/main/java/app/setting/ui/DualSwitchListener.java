/*
 * Handles a switch toggle for one of two screens, chosen by the action number: 0 toggles the
 * push-time PM reminder, and any other value toggles the widget extra-days display. Each branch
 * updates the screen and stores the new state in preferences. It then does follow-up work:
 * re-uploading the push registration with the located city, or refreshing the weather notification
 * when a widget exists. Last, it logs an on or off event to two loggers. Errors in the follow-up
 * and logging steps are caught and logged, so the saved preference stays.
 */
package app.setting.ui;

import android.widget.CompoundButton;

import core.ListUtils;
import app.log2.AppLogger;
import app.notification.WeatherNotificationUtils;
import app.prefs.AppPreferences;
import app.utils.NullChecks;
import com.zalnevan.weather.module.setting.PushTimeActivity;
import com.zalnevan.weather.module.widget.config.AppWidgetConfigure;
import com.dordenia.common.app.KiiBaseActivity;
import com.dordenia.common.utils.ChartUtils;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import push.PushSettings;

public final class DualSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0 for the push-time PM switch, every other value for
     * the widget extra-days switch.
     */
    public final int action;
    /**
     * Must be a PushTimeActivity when action is 0 and an AppWidgetConfigure otherwise, or the cast
     * in onCheckedChanged throws ClassCastException.
     */
    public final KiiBaseActivity activity;

    public DualSwitchListener(KiiBaseActivity kiiBaseActivity, int action) {
        this.action = action;
        this.activity = kiiBaseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        KiiBaseActivity kiiBaseActivity = this.activity;
        String str = "";
        switch (action) {
            case 0:
                PushTimeActivity pushTimeActivity = (PushTimeActivity) kiiBaseActivity;
                int pushFlag = PushTimeActivity.DEFAULT_FLAG;
                NullChecks.checkParameter(pushTimeActivity, "this$0");
                pushTimeActivity.updatePmSetting(isChecked, null, false);
                AppPreferences.Companion.putBoolean("sp_push_time_enable_pm_key", isChecked);
                // Stays null if the located-city lookup throws, and is then passed on to
                // uploadRegId as null.
                DBMenuCity city = null;
                try {
                    city = AppDatabase.Companion.getInstance().getMenuCityDao().findLocatedCity();
                } catch (Throwable t) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t);
                }
                PushSettings.uploadRegId(city);
                String pmEvent = isChecked ? "cbl_wjtx_kq" : "cbl_wjtx_gb";
                try {
                    ListUtils.logEvent(pmEvent, str);
                    ChartUtils.logEvent(pmEvent, str);
                    return;
                } catch (Throwable t) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t);
                    return;
                }
            default:
                AppWidgetConfigure appWidgetConfigure = (AppWidgetConfigure) kiiBaseActivity;
                int widgetFlag = AppWidgetConfigure.DEFAULT_FLAG;
                NullChecks.checkParameter(appWidgetConfigure, "this$0");
                // Same key that SettingSwitchListener writes in its widget branch, so both screens
                // share one stored value.
                AppPreferences.Companion.putBoolean("sp_widget_setting_more_day_enable_key", isChecked);
                appWidgetConfigure.showMoreDays(isChecked);
                try {
                    WeatherNotificationUtils weatherNotificationUtils = WeatherNotificationUtils.getAlternateInstance();
                    // Refreshes only when at least one weather widget exists; a failure is logged
                    // and does not undo the stored preference.
                    if (weatherNotificationUtils.hasAnyWeatherWidget(appWidgetConfigure)) {
                        weatherNotificationUtils.refreshWeatherNotification(appWidgetConfigure, true);
                    }
                } catch (Throwable t) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t);
                }
                // Logged with "add_setting" as the second argument, where SettingSwitchListener
                // uses "normal_setting" for the same event names.
                String widgetEvent = isChecked ? "xzj_drtq_on" : "xzj_drtq_off";
                try {
                    ListUtils.logEvent(widgetEvent, "add_setting");
                    ChartUtils.logEvent(widgetEvent, "add_setting");
                    return;
                } catch (Throwable t) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t);
                    return;
                }
        }
    }
}
