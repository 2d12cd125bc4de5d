/*
 * Shows the main settings screen: a resident-notification switch, a personalized-recommendation
 * switch and a reminder-time row that opens PushTimeActivity. initView wires the controls and
 * seeds both switches from AppPreferences. It combines the resident flag with the system
 * notification permission in updateResidentNotificationStatus, which shows or cancels the resident
 * notification and sets its status text. onResume rebuilds the reminder summary from the same
 * preference keys that PushTimeActivity reads, so the row shows current times after returning from
 * that screen.
 */
package com.zalnevan.weather.module.setting

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBindings
import app.notification.WeatherNotificationUtils
import app.prefs.AppPreferences
import app.setting.ui.PersonalizedSwitchListener
import app.setting.ui.SettingSwitchListener
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.common.widget.SwitchButton
import com.zalnevan.weather.databinding.ActivitySettingBinding
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import dranerel.weather.R

class SettingActivity : KiiBaseActivity<ActivitySettingBinding>() {

    companion object {
        @JvmField
        val HOLDER = SettingHolder()
    }

    override fun initView() {
        // The back icon finishes this activity through SettingLaunchListener.
        binding.backIcon.setOnClickListener(SettingLaunchListener())

        binding.itemLayout.setOnClickListener ( object :ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                // Opens the reminder-time screen with no extras.
                AppUtils.startActivityWithExtras(this@SettingActivity,PushTimeActivity::class.java,null)
            }

        } )

        // This listener is attached before the switch is seeded below, unlike pushSwitch, whose
        // listener is attached after seeding.
        binding.soundSwitch.setOnCheckedChangeListener(
            SettingSwitchListener(
                this,
                0
            )
        )


            // Starts as false, so if the permission query throws, notifications count as disabled
            // by the system and the resident notification is cancelled.
            var enabled = false
            try {
                val compat = NotificationManagerCompat.from(this)
                enabled = compat.areNotificationsEnabled()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val accessor = AppPreferences.accessor

            // Defaults to true when the key is absent.
            val residentType = accessor.getBoolean("sp_resident_notification_setting_key", true)

            binding.soundSwitch.setCheckedImmediatelyNoEvent(residentType)
            // Besides updating the label, this shows or cancels the actual notification each time
            // initView runs.
            updateResidentNotificationStatus(enabled, residentType)

            val recommendType =
                accessor.getBoolean("sp_personalized_recommend_setting_key", true)
            binding.pushSwitch.setCheckedImmediatelyNoEvent(recommendType)
            // The listener is attached only after seeding, so the setCheckedImmediatelyNoEvent
            // call above cannot reach PersonalizedSwitchListener.
            binding.pushSwitch.setOnCheckedChangeListener(PersonalizedSwitchListener.INSTANCE)


    }

    /**
     * Has three outcomes, all written into versionView. With the resident flag and system
     * notifications both on, it shows the resident notification (second argument false) and the
     * enabled label. With the resident flag on but system notifications off, it cancels the
     * notification and its alarm and asks the user to enable system notifications. With the
     * resident flag off, it cancels both and shows the closed label.
     */
    fun updateResidentNotificationStatus(enableSystem: Boolean, enableResident: Boolean) {
        if (enableResident) {
            if (enableSystem) {
                WeatherNotificationUtils.instance.showResidentNotification(this, false)
                binding.versionView.text = "已开启"
            } else {
                WeatherNotificationUtils.instance.cancelNotificationAndAlarm(this)
                binding.versionView.text= "请在设置中开启系统通知"
            }
        } else {
            WeatherNotificationUtils.instance.cancelNotificationAndAlarm(this)
            binding.versionView.text= "已关闭"
        }
    }

    /**
     * Runs every time the screen returns to the foreground, for example after PushTimeActivity is
     * finished, so the summary reflects changes made there.
     */
    override fun onResume() {
        super.onResume()

        val accessor = AppPreferences.accessor
        val enableAm = accessor.getBoolean(
            "sp_push_time_enable_am_key",
            true
        )
        val enablePm = accessor.getBoolean(
            "sp_push_time_enable_pm_key",
            true
        )

        // Each time stays null when its reminder is disabled. Otherwise it is the stored millis
        // formatted as 24-hour HH:mm in the default zone, or the 07:30 / 17:30 default when the
        // stored value is -1.
        var amTime: String?

        var pmTime: String?

        if (enableAm) {
            val amTimeLong: Long =
                accessor.getLong("sp_reminder_time_am_key", -1L)
            if (amTimeLong == -1L) {
                amTime = "07:30"
            } else {
                val instance = Calendar.getInstance()
                instance.setTimeInMillis(amTimeLong)
                amTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                    instance.time
                )
            }
        } else {
            amTime = null
        }

        if (enablePm) {
            val pmTimeLong: Long =
                accessor.getLong("sp_reminder_time_pm_key", -1L)
            if (pmTimeLong == -1L) {
                pmTime = "17:30"
            } else {
                val instance = Calendar.getInstance()
                instance.setTimeInMillis(pmTimeLong)
                pmTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                    instance.time
                )
            }
        } else {
            pmTime = null
        }

        // Both enabled: "am/pm"; one enabled: whichever time is set; none: closed
        if (enableAm && enablePm) {
            // Example: with no morning time stored and an evening time stored as 18:05 local, the
            // summary is "07:30/18:05".
            pmTime = amTime + "/" + pmTime
        } else if (enableAm || enablePm) {
            // Only one side is enabled here, and the disabled side is null, so the enabled time is
            // picked. For example, with the morning reminder off and no evening time stored, the
            // summary is "17:30".
            if (!TextUtils.isEmpty(amTime)) {
                pmTime = amTime
            } else if (!TextUtils.isEmpty(pmTime)) {
                pmTime = pmTime
            } else {
                pmTime = "已关闭"
            }
        } else {
            pmTime = "已关闭"
        }
        // At this point pmTime holds the whole summary, not only the evening time.
        binding.itemTitleView.text= pmTime

    }

    /**
     * Inflates the layout with no parent and checks every required view, throwing
     * NullPointerException with the resource name of any missing one. Several lookups, such as the
     * push-notification switch and the tip texts, only check presence and are not passed to the
     * binding. The root must be a LinearLayout or the cast throws.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivitySettingBinding {
        val root = inflater.inflate(R.layout.activity_setting, null, false)

        val id_backView = ViewBindings.findChildViewById(root, R.id.main_setting_back_view) as ImageView?
        if (id_backView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_back_view)}")
        }
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.main_setting_personalized_recommend_layout) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_personalized_recommend_layout)}")
        }
        val id_recommendSwitch = ViewBindings.findChildViewById(root, R.id.main_setting_personalized_recommend_switch) as SwitchButton?
        if (id_recommendSwitch == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_personalized_recommend_switch)}")
        }
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.main_setting_push_notification_layout) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_push_notification_layout)}")
        }
        if (ViewBindings.findChildViewById<SwitchButton>(root, R.id.main_setting_push_notification_switch) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_push_notification_switch)}")
        }
        val id_reminderTimeLayout = ViewBindings.findChildViewById(root, R.id.main_setting_reminder_time_layout) as ConstraintLayout?
        if (id_reminderTimeLayout == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_reminder_time_layout)}")
        }
        val id_reminderTimeView = ViewBindings.findChildViewById(root, R.id.main_setting_reminder_time_view) as TextView?
        if (id_reminderTimeView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_reminder_time_view)}")
        }
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.main_setting_resident_notification_layout) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_resident_notification_layout)}")
        }
        val id_residentSwitch = ViewBindings.findChildViewById(root, R.id.main_setting_resident_notification_switch) as SwitchButton?
        if (id_residentSwitch == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_resident_notification_switch)}")
        }
        val id_statusView = ViewBindings.findChildViewById<View>(root, R.id.main_setting_status_view)
        if (id_statusView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_status_view)}")
        }
        if (ViewBindings.findChildViewById<TextView>(root, R.id.main_setting_tv_personalized_recommend) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_tv_personalized_recommend)}")
        }
        if (ViewBindings.findChildViewById<TextView>(root, R.id.main_setting_tv_push_notification) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_tv_push_notification)}")
        }
        if (ViewBindings.findChildViewById<TextView>(root, R.id.main_setting_tv_push_notification_tip) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_tv_push_notification_tip)}")
        }
        if (ViewBindings.findChildViewById<TextView>(root, R.id.main_setting_tv_resident_notification) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_tv_resident_notification)}")
        }
        val id_residentTip = ViewBindings.findChildViewById(root, R.id.main_setting_tv_resident_notification_tip) as TextView?
        if (id_residentTip == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.main_setting_tv_resident_notification_tip)}")
        }
        // Arguments are positional, so their order must match the ActivitySettingBinding
        // constructor.
        return ActivitySettingBinding(
            root as LinearLayout, id_backView, id_recommendSwitch, id_reminderTimeLayout, id_reminderTimeView,
            id_residentSwitch, id_statusView, id_residentTip
        )
    }

    override fun getStatusBarTarget(): View? {
        return binding.divider
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    /**
     * An empty nested class; HOLDER above holds an instance of it.
     */
    class SettingHolder
}
