/*
 * Lets the user switch a morning and an evening push reminder on or off and pick a time for each.
 * initView wires the two switches, the two tappable time rows and the back arrow. It then reads
 * the enable flags from AppPreferences and the display texts from PushReminder, and passes both
 * into updateAmSetting and updatePmSetting. Tapping a row opens a TimeSelectPicker limited to one
 * half of the day, preselected from the stored reminder millis or from a fixed default. The
 * picker's result goes to the listener object it was given, which receives this activity;
 * updateAmSetting and updatePmSetting are public and can be called from outside the class.
 */
package com.zalnevan.weather.module.setting

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.prefs.AppPreferences
import app.setting.ui.DualSwitchListener
import app.setting.ui.PushTimeAmListener
import app.setting.ui.PushTimeAmSwitchListener
import app.setting.ui.PushTimePmListener
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.common.picker.TimeSelectPicker
import com.zalnevan.weather.common.widget.SwitchButton
import com.zalnevan.weather.databinding.ActivityPushTimeBinding
import com.dordenia.common.app.KiiBaseActivity
import java.util.Calendar
import dranerel.weather.R
import push.PushReminder

class PushTimeActivity : KiiBaseActivity<ActivityPushTimeBinding>() {

    companion object {
        /**
         * Passed as the second argument to DualSwitchListener for the evening switch; this class
         * uses it nowhere else.
         */
        const val DEFAULT_FLAG = 0
    }

    override fun initView() {
        // The back arrow finishes this activity through PushTimeLaunchListener.
        binding.arrowView.setOnClickListener(PushTimeLaunchListener())

        // Each switch listener is constructed with this activity; the evening one also receives
        // DEFAULT_FLAG.
        binding.morningSwitch.setOnCheckedChangeListener(PushTimeAmSwitchListener(this))
        binding.eveningSwitch.setOnCheckedChangeListener(
            DualSwitchListener(
                this,
                DEFAULT_FLAG
            )
        )

        // ThrottledClickListener routes clicks into onThrottledClick, so the picker is opened from
        // there rather than from onClick.
        binding.morningLayout.setOnClickListener ( object :ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                showAmTimePicker()
            }
        } )

        binding.eveningLayout.setOnClickListener ( object :ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                showPmTimePicker()
            }
        } )


        // Both flags default to true, so when the keys have never been written both reminders show
        // as enabled.
        val enableAm = AppPreferences.accessor.getBoolean(
            "sp_push_time_enable_am_key",
            true
        )
        val enablePm = AppPreferences.accessor.getBoolean(
            "sp_push_time_enable_pm_key",
            true
        )
        // Either text may be null or empty; the update methods then keep whatever the time view
        // already shows.
        val amTimeText: String? = PushReminder.morningTimeText()
        val pmTimeText: String? = PushReminder.eveningTimeText()

        // updateSwitch is true here because the switches still hold their layout state and must be
        // set from the stored flags.
        updateAmSetting(enableAm, amTimeText, true)
        updatePmSetting(enablePm, pmTimeText, true)
    }

    /**
     * Refreshes the morning row. It writes the time text only when it is non-empty, and sets the
     * switch only when updateSwitch is true. It then shows exactly one of morningLayout or
     * titleView. For example, enable=false hides the tappable time row, so the morning picker
     * cannot be opened while the reminder is off.
     */
    fun updateAmSetting(enable: Boolean, time: String?, updateSwitch: Boolean) {
        if (!TextUtils.isEmpty(time)) {
            binding.morningTimeView.text = time
        }
        if (updateSwitch) {
            binding.morningSwitch.setCheckedImmediatelyNoEvent(enable)
        }
        if (enable) {
            binding.morningLayout.visibility = View.VISIBLE
            binding.titleView.visibility = View.GONE
        } else {
            binding.morningLayout.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
        }
    }

    private fun showAmTimePicker() {
        val timeSelectPicker: TimeSelectPicker = TimeSelectPicker()
        timeSelectPicker.setTimeSelectListener(PushTimeAmListener(this))
        // Limits the selectable hours to 0..11, the morning half of a 24-hour day.
        timeSelectPicker.setHourRange(0, 11)
        timeSelectPicker.setHourWrap(false)

        // -1 means no morning time has been saved. Only the hour and minute of the stored instant
        // are read back, in the default time zone, so its date does not matter. For example, an
        // instant that is 06:45 local time preselects hour 6 and minute 45.
        val reminderTimeAm: Long = AppPreferences.accessor.getLong(
            "sp_reminder_time_am_key",
            -1L
        )
        if (reminderTimeAm != -1L) {
            val amCalendar: Calendar = Calendar.getInstance()
            amCalendar.setTimeInMillis(reminderTimeAm)
            timeSelectPicker.setSelectTime(
                amCalendar.get(Calendar.HOUR_OF_DAY),
                amCalendar.get(Calendar.MINUTE)
            )
        } else {
            // The 07:30 fallback matches the text SettingActivity shows when no morning time is
            // stored.
            timeSelectPicker.setSelectTime(7, 30)
        }

        val supportFragmentManager = supportFragmentManager
        // The tag names this picker inside the fragment manager, separately from the evening
        // picker's tag.
        timeSelectPicker.show(supportFragmentManager, "select_remind_am_time")

    }

    /**
     * Mirrors updateAmSetting for the evening row, toggling eveningLayout against eveningView.
     * With enable=true the time row is shown and eveningView is hidden.
     */
    fun updatePmSetting(enable: Boolean, time: String?, updateSwitch: Boolean) {
        if (!TextUtils.isEmpty(time)) {
            binding.eveningTimeView.text = time
        }
        if (updateSwitch) {
            binding.eveningSwitch.setCheckedImmediatelyNoEvent(enable)
        }
        if (enable) {
            binding.eveningLayout.visibility = View.VISIBLE
            binding.eveningView.visibility = View.GONE
        } else {
            binding.eveningLayout.visibility = View.GONE
            binding.eveningView.visibility = View.VISIBLE
        }
    }

    private fun showPmTimePicker() {
        val timeSelectPicker: TimeSelectPicker = TimeSelectPicker()
        timeSelectPicker.setTimeSelectListener(PushTimePmListener(this))
        // Hours 12..23 keep the evening picker in the second half of the day; the 17:30 fallback
        // below matches SettingActivity's default text.
        timeSelectPicker.setHourRange(12, 23)
        timeSelectPicker.setHourWrap(false)

        val reminderTimePm: Long = AppPreferences.accessor.getLong(
            "sp_reminder_time_pm_key",
            -1L
        )
        if (reminderTimePm != -1L) {
            val pmCalendar: Calendar = Calendar.getInstance()
            pmCalendar.setTimeInMillis(reminderTimePm)
            timeSelectPicker.setSelectTime(
                pmCalendar.get(Calendar.HOUR_OF_DAY),
                pmCalendar.get(Calendar.MINUTE)
            )
        } else {
            timeSelectPicker.setSelectTime(17, 30)
        }

        val supportFragmentManager = supportFragmentManager
        timeSelectPicker.show(supportFragmentManager, "select_remind_pm_time")
    }

    /**
     * Inflates the layout with no parent, then looks up every view the layout must contain. A
     * missing view throws NullPointerException naming its resource. Some lookups only check that
     * the view is present, and those views are not passed to the binding. The root must be a
     * LinearLayout or the cast throws.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityPushTimeBinding {
        val root = inflater.inflate(R.layout.activity_push_time, null, false)

        val id_amEnableDesc = ViewBindings.findChildViewById(root, R.id.push_time_setting_am_enable_desc) as TextView?
        if (id_amEnableDesc == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_am_enable_desc)}")
        }
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.push_time_setting_am_enable_layout) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_am_enable_layout)}")
        }
        val id_amEnableSwitch = ViewBindings.findChildViewById(root, R.id.push_time_setting_am_enable_switch) as SwitchButton?
        if (id_amEnableSwitch == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_am_enable_switch)}")
        }
        if (ViewBindings.findChildViewById<TextView>(root, R.id.push_time_setting_am_enable_title) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_am_enable_title)}")
        }
        val id_amTimeLayout = ViewBindings.findChildViewById(root, R.id.push_time_setting_am_time_layout) as ConstraintLayout?
        if (id_amTimeLayout == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_am_time_layout)}")
        }
        val id_amTimeView = ViewBindings.findChildViewById(root, R.id.push_time_setting_am_time_view) as TextView?
        if (id_amTimeView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_am_time_view)}")
        }
        val id_backView = ViewBindings.findChildViewById(root, R.id.push_time_setting_back_view) as ImageView?
        if (id_backView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_back_view)}")
        }
        val id_pmEnableDesc = ViewBindings.findChildViewById(root, R.id.push_time_setting_pm_enable_desc) as TextView?
        if (id_pmEnableDesc == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_pm_enable_desc)}")
        }
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.push_time_setting_pm_enable_layout) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_pm_enable_layout)}")
        }
        val id_pmEnableSwitch = ViewBindings.findChildViewById(root, R.id.push_time_setting_pm_enable_switch) as SwitchButton?
        if (id_pmEnableSwitch == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_pm_enable_switch)}")
        }
        if (ViewBindings.findChildViewById<TextView>(root, R.id.push_time_setting_pm_enable_title) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_pm_enable_title)}")
        }
        val id_pmTimeLayout = ViewBindings.findChildViewById(root, R.id.push_time_setting_pm_time_layout) as ConstraintLayout?
        if (id_pmTimeLayout == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_pm_time_layout)}")
        }
        val id_pmTimeView = ViewBindings.findChildViewById(root, R.id.push_time_setting_pm_time_view) as TextView?
        if (id_pmTimeView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_pm_time_view)}")
        }
        val id_statusView = ViewBindings.findChildViewById<View>(root, R.id.push_time_setting_status_view)
        if (id_statusView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.push_time_setting_status_view)}")
        }
        // Arguments are positional, so their order must match the ActivityPushTimeBinding
        // constructor.
        return ActivityPushTimeBinding(
            root as LinearLayout, id_amEnableDesc, id_amEnableSwitch, id_amTimeLayout, id_amTimeView,
            id_backView, id_pmEnableDesc, id_pmEnableSwitch, id_pmTimeLayout, id_pmTimeView, id_statusView
        )
    }

    override fun getStatusBarTarget(): View? {
        return binding.statusView
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }
}
