/*
 * Stores the new state of the personalized-recommendation switch in preferences; the listener
 * keeps no state, so the one shared INSTANCE can serve every such switch.
 */
package app.setting.ui;

import android.widget.CompoundButton;

import app.prefs.AppPreferences;
import com.zalnevan.weather.module.setting.SettingActivity;

public final class PersonalizedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final PersonalizedSwitchListener INSTANCE = new PersonalizedSwitchListener();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity.SettingHolder settingHolder = SettingActivity.HOLDER;
        AppPreferences.Companion.putBoolean("sp_personalized_recommend_setting_key", isChecked);
    }
}
