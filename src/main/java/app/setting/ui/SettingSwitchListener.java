/*
 * Handles a switch toggle on one of two settings screens, chosen by the action number: 0 for the
 * resident-notification switch on SettingActivity, any other value for the extra-days switch on
 * WidgetSettingActivity. The notification branch stores the state, asks the system whether the app
 * may post notifications, and lets the activity update its display from both values. The widget
 * branch stores the state under the key DualSwitchListener also writes, updates the screen, and
 * refreshes the weather notification when a widget exists. Errors in the system query, refresh and
 * logging steps are caught, so the stored preference is kept.
 */
package app.setting.ui;

import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;

import core.ListUtils;
import app.log2.AppLogger;
import app.notification.WeatherNotificationUtils;
import app.prefs.AppPreferences;
import app.utils.NullChecks;
import com.zalnevan.weather.module.setting.SettingActivity;
import com.zalnevan.weather.module.widget.setting.WidgetSettingActivity;
import com.dordenia.common.app.KiiBaseActivity;
import com.dordenia.common.utils.ChartUtils;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the resident-notification branch and any other value the widget branch; the held
     * activity must match, or the cast throws ClassCastException.
     */
    public final int action;
    public final KiiBaseActivity activity;

    public SettingSwitchListener(KiiBaseActivity kiiBaseActivity, int action) {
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
                SettingActivity settingActivity = (SettingActivity) kiiBaseActivity;
                SettingActivity.SettingHolder settingHolder = SettingActivity.HOLDER;
                NullChecks.checkParameter(settingActivity, "this$0");
                AppPreferences.Companion.putBoolean("sp_resident_notification_setting_key", isChecked);
                // Stays false if the system query throws, so the activity is then told
                // notifications are off.
                boolean notificationsEnabled = false;
                try {
                    notificationsEnabled = NotificationManagerCompat.from(settingActivity).areNotificationsEnabled();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Gets the system permission state first and the user's choice second; these are
                // independent, so the switch can be on while notifications are blocked.
                settingActivity.updateResidentNotificationStatus(notificationsEnabled, isChecked);
                String notificationEvent = isChecked ? "cbl_tzl_kq" : "cbl_tzl_gb";
                try {
                    ListUtils.logEvent(notificationEvent, str);
                    ChartUtils.logEvent(notificationEvent, str);
                    return;
                } catch (Throwable t) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t);
                    return;
                }
            default:
                WidgetSettingActivity widgetSettingActivity = (WidgetSettingActivity) kiiBaseActivity;
                int widgetFlag = WidgetSettingActivity.DEFAULT_FLAG;
                NullChecks.checkParameter(widgetSettingActivity, "this$0");
                AppPreferences.Companion.putBoolean("sp_widget_setting_more_day_enable_key", isChecked);
                widgetSettingActivity.updateMoreDayVisibility(isChecked);
                try {
                    WeatherNotificationUtils weatherNotificationUtils = WeatherNotificationUtils.getAlternateInstance();
                    // Refreshes only when a weather widget exists; a throw is logged and the
                    // method goes on to log the event.
                    if (weatherNotificationUtils.hasAnyWeatherWidget(widgetSettingActivity)) {
                        weatherNotificationUtils.refreshWeatherNotification(widgetSettingActivity, true);
                    }
                } catch (Throwable t) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t);
                }
                // Logged with "normal_setting" as the second argument, where DualSwitchListener
                // uses "add_setting" for the same event names.
                String widgetEvent = isChecked ? "xzj_drtq_on" : "xzj_drtq_off";
                try {
                    ListUtils.logEvent(widgetEvent, "normal_setting");
                    ChartUtils.logEvent(widgetEvent, "normal_setting");
                    return;
                } catch (Throwable t) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t);
                    return;
                }
        }
    }
}
