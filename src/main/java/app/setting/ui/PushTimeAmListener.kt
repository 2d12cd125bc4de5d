/*
 * Saves the morning reminder time picked in PushTimeActivity and refreshes its label. It stores
 * today's timestamp at that hour and minute under sp_reminder_time_am_key and uploads the push
 * registration with the default city. It then reads the key back and shows it in morningTimeView
 * as HH:mm, falling back to 07:30 only when the read returns -1.
 */
package app.setting.ui

import android.widget.TextView
import app.log2.AppLogger
import app.prefs.AppPreferences
import push.PushSettings
import com.zalnevan.weather.common.picker.TimeSelectPicker
import com.zalnevan.weather.module.setting.PushTimeActivity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PushTimeAmListener(
    private val activity: PushTimeActivity
) : TimeSelectPicker.OnTimeSelectListener {
    override fun onTimeSelected(selectHour: Int, selectMin: Int) {
        val calendar = Calendar.getInstance()
        // Only the hour and minute change, so seconds and milliseconds come from now. Picking 8:05
        // at 14:20:33 stores today at 08:05:33.
        calendar.set(Calendar.HOUR_OF_DAY, selectHour)
        calendar.set(Calendar.MINUTE, selectMin)
        val timeMillis = calendar.timeInMillis
        AppPreferences.settings.putLong("sp_reminder_time_am_key", timeMillis)
        // A failing query is logged and gives null, and uploadRegId still runs with that null.
        val city: DBMenuCity? = try {
            AppDatabase.getInstance().menuCityDao().queryDefaultCity()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        PushSettings.uploadRegId(city)

        val view: TextView = activity.binding.morningTimeView
        var timeText: String = "07:30"
        val fetchTimeMillis = AppPreferences.settings.getLong("sp_reminder_time_am_key", -1L)
        if (fetchTimeMillis != -1L) {
            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = fetchTimeMillis
            val df = SimpleDateFormat("HH:mm", Locale.getDefault())
            timeText = df.format(calendar1.time)
        }
        view.setText(timeText)
    }

}
