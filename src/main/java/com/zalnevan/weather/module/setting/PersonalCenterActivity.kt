/*
 * Shows the personal-center screen: a row for widget settings, more settings, feedback, version
 * and about, each with its own click handler. Two stored flags decide whether the widget-setting
 * red dot and the new-version tag are visible, and the app's version name is shown with a V
 * prefix. The back icon and the hardware back key both close the screen through
 * ActivityStackManager by class. The binding is built by hand, checking required views in order.
 * initData subscribes to version-state events through RxBus.
 */
package com.zalnevan.weather.module.setting

import app.activity.ActivityStackManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Consumer
import androidx.viewbinding.ViewBindings
import app.weather.callback.ViewStateHandler
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.common.rxevent.VersionStateChangedEvent
import com.zalnevan.weather.databinding.ActivityPersonalCenterBinding
import com.dordenia.common.app.KiiBaseActivity
import app.eventbus.RxBus
import dranerel.weather.R
import app.prefs.AppPreferences
import app.setting.ui.PersonalCenterAboutClick
import app.setting.ui.PersonalCenterActionClick
import app.setting.ui.PersonalCenterCacheClick
import app.setting.ui.PersonalCenterSettingClick
import app.setting.ui.PersonalCenterWidgetClick
import app.update.AppUpdateChecker

/**
 * desc: Activity--个人中心
 */
class PersonalCenterActivity : KiiBaseActivity<ActivityPersonalCenterBinding>() {
    /**
     * Update checker bound to this activity, with manualCheck set to true at construction.
     */
    var presenter = AppUpdateChecker(this).apply {
        manualCheck = true
    }

    init {
        Bundle()
    }

    public override fun initView() {
        // The back icon closes the screen through the same stack-manager call as the back key.
        binding.personalCenterIvBack.setOnClickListener(SettingsClickListener())
        binding.personalCenterWidgetSettingLayout.setOnClickListener(
            PersonalCenterWidgetClick(this)
        )
        // The preference defaults to true, so the red dot shows until something stores false under
        // this key.
        if (AppPreferences.preferences.getBoolean(
                "sp_widget_setting_first_enter_key", true
            )
        ) {
            binding.personalCenterWidgetSettingRedPoint.visibility = View.VISIBLE
        } else {
            binding.personalCenterWidgetSettingRedPoint.visibility = View.GONE
        }
        binding.personalCenterMoreSettingLayout.setOnClickListener(
            PersonalCenterSettingClick(this)
        )
        binding.personalCenterFeedbackLayout.setOnClickListener(
            PersonalCenterCacheClick(this)
        )
        binding.personalCenterVersionLayout.setOnClickListener(
            PersonalCenterActionClick(this)
        )
        binding.personalCenterAboutUsLayout.setOnClickListener(
            PersonalCenterAboutClick(this)
        )
        // Any failure in the lookup becomes null, and string concatenation then shows "Vnull"; a
        // version name "2.1.0" shows as "V2.1.0".
        val versionName = runCatching {
            packageManager?.getPackageInfo(packageName, 16384)?.versionName
        }.getOrNull()
        binding.personalCenterVersionName.text = ("V" + versionName)
        // Unlike the red dot, this tag defaults to hidden and shows only after the key is stored
        // as true.
        if (AppPreferences.preferences.getBoolean(
                "sp_app_has_new_update_key",
                false
            )
        ) {
            binding.personalCenterWidgetNewVersionTag.visibility = View.VISIBLE
        } else {
            binding.personalCenterWidgetNewVersionTag.visibility = View.GONE
        }
    }

    public override fun inflateBinding(inflater: LayoutInflater): ActivityPersonalCenterBinding {
        // Inflated with no parent; the root must be a ConstraintLayout, or the cast below throws.
        val view = inflater.inflate(R.layout.activity_personal_center, null, false)
        // id always tracks the view being checked next, so the exception names the first missing
        // one.
        var id = R.id.personal_center_about_us_layout
        val aboutUsLayout = ViewBindings.findChildViewById<ConstraintLayout>(
            view,
            R.id.personal_center_about_us_layout
        )
        if (aboutUsLayout != null) {
            id = R.id.personal_center_feedback_layout
            val feedbackLayout = ViewBindings.findChildViewById<ConstraintLayout>(
                view,
                R.id.personal_center_feedback_layout
            )
            if (feedbackLayout != null) {
                id = R.id.personal_center_iv_back
                val backView = ViewBindings.findChildViewById<ImageView>(view, R.id.personal_center_iv_back)
                if (backView != null) {
                    id = R.id.personal_center_ll_other_setting
                    // This linear layout, the title bar and the widget-setting arrow are only
                    // checked for presence and are not passed to the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.personal_center_ll_other_setting)
                        != null
                    ) {
                        id = R.id.personal_center_more_setting_layout
                        val moreSettingLayout = ViewBindings.findChildViewById<ConstraintLayout>(
                            view,
                            R.id.personal_center_more_setting_layout
                        )
                        if (moreSettingLayout != null) {
                            id = R.id.personal_center_rl_title
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.personal_center_rl_title)
                                != null
                            ) {
                                id = R.id.personal_center_status_view
                                val statusView = ViewBindings.findChildViewById<View>(
                                    view,
                                    R.id.personal_center_status_view
                                )
                                if (statusView != null) {
                                    id = R.id.personal_center_version_layout
                                    val versionLayout = ViewBindings.findChildViewById<ConstraintLayout>(
                                        view,
                                        R.id.personal_center_version_layout
                                    )
                                    if (versionLayout != null) {
                                        id = R.id.personal_center_version_name
                                        val versionNameView = ViewBindings.findChildViewById<TextView>(
                                            view,
                                            R.id.personal_center_version_name
                                        )
                                        if (versionNameView != null) {
                                            id = R.id.personal_center_widget_new_version_tag
                                            val newVersionTag = ViewBindings.findChildViewById<TextView>(
                                                view,
                                                R.id.personal_center_widget_new_version_tag
                                            )
                                            if (newVersionTag != null) {
                                                id = R.id.personal_center_widget_setting_arrow
                                                if (ViewBindings.findChildViewById<TextView>(
                                                        view,
                                                        R.id.personal_center_widget_setting_arrow
                                                    ) != null
                                                ) {
                                                    id = R.id.personal_center_widget_setting_layout
                                                    val widgetSettingLayout =
                                                        ViewBindings.findChildViewById<ConstraintLayout>(
                                                            view,
                                                            R.id.personal_center_widget_setting_layout
                                                        )
                                                    if (widgetSettingLayout != null) {
                                                        id = R.id.personal_center_widget_setting_red_point
                                                        val redPoint = ViewBindings.findChildViewById<View>(
                                                            view,
                                                            R.id.personal_center_widget_setting_red_point
                                                        )
                                                        if (redPoint != null) {
                                                            return ActivityPersonalCenterBinding(
                                                                view as ConstraintLayout,
                                                                aboutUsLayout, feedbackLayout, backView,
                                                                moreSettingLayout, statusView, versionLayout,
                                                                versionNameView, newVersionTag,
                                                                widgetSettingLayout, redPoint
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the resource name makes the message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun initData() {
        // The handler gets this activity and the constant 3; the cast lets RxBus accept it as a
        // Consumer for this event type.
        RxBus.register(this, VersionStateChangedEvent::class.java, ViewStateHandler(this, 3) as Consumer<VersionStateChangedEvent>)
    }

    /**
     * The status-bar handling in the base class targets this placeholder view.
     */
    public override fun getStatusBarTarget(): View {
        return binding.personalCenterStatusView
    }

    /**
     * Always true for this screen, whatever the theme.
     */
    public override fun isStatusBarLight(): Boolean {
        return true
    }

    /**
     * Back is consumed by returning true, so the default back handling never runs; other keys go
     * to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStackManager.finishActivityByClass(PersonalCenterActivity::class.java)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A nested class with no reference to the activity; it closes the screen by class through the
     * stack manager.
     */
    class SettingsClickListener : ThrottledClickListener() {
        override fun onThrottledClick(v: View?) {
            ActivityStackManager.finishActivityByClass(PersonalCenterActivity::class.java)
        }
    }

    companion object
}
