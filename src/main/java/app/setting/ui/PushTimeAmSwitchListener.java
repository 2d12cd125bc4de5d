/*
 * Reacts to the push-time AM switch by updating the activity's AM setting, storing the state in
 * preferences, re-uploading the push registration with the located city, and logging an on or off
 * event to two loggers. A failed city lookup and a failed event log are each caught and logged,
 * and neither undoes the earlier steps.
 */
package app.setting.ui;

import android.widget.CompoundButton;

import core.ListUtils;
import app.log2.AppLogger;
import app.prefs.AppPreferences;
import app.utils.NullChecks;
import com.zalnevan.weather.module.setting.PushTimeActivity;
import com.dordenia.common.utils.ChartUtils;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import push.PushSettings;

public final class PushTimeAmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PushTimeActivity activity;

    public PushTimeAmSwitchListener(PushTimeActivity pushTimeActivity) {
        this.activity = pushTimeActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PushTimeActivity pushTimeActivity = this.activity;
        int pushFlag = PushTimeActivity.DEFAULT_FLAG;
        NullChecks.checkParameter(pushTimeActivity, "this$0");
        pushTimeActivity.updateAmSetting(isChecked, null, false);
        AppPreferences.Companion.putBoolean("sp_push_time_enable_am_key", isChecked);
        // Null unless the lookup succeeds; the upload still runs with it.
        DBMenuCity city = null;
        try {
            city = AppDatabase.Companion.getInstance().getMenuCityDao().findLocatedCity();
        } catch (Throwable t) {
            AppLogger.errorWithThrowable("Utils.runSafety", t);
        }
        PushSettings.uploadRegId(city);
        String event = isChecked ? "cbl_zjtx_kq" : "cbl_zjtx_gb";
        try {
            ListUtils.logEvent(event, "");
            ChartUtils.logEvent(event, "");
        } catch (Throwable t) {
            AppLogger.errorWithThrowable("Utils.runSafety", t);
        }
    }
}
