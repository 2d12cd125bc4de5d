/*
 * Shows a fixed-width dialog that prompts an upgrade to VIP, and reports a display event when its
 * view is set up. Each button records a click event and writes the checkbox state to one no-alert
 * preference before dismissing. When the box is unchecked, the close button also stores the
 * current time. The positive button calls the optional listener's onConfirm. inflateBinding builds
 * the binding by hand, looking up each required child in turn and failing with the resource name
 * of the first one missing.
 */
package com.zalnevan.weather.module.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mobstat.StatService
import core.ListUtils
import app.ui.click.ThrottledClickListener
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.DialogUserVipTipBinding
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R

/**
 * <p>
 *     提示升级 VIP
 * </p>
 */
class UserVipTipDialog : KiiBaseDialog<DialogUserVipTipBinding>() {

    /**
     * Optional and set through setOnUserVipTipListener; when it is null, the positive button only
     * saves the preference and dismisses.
     */
    private var mOnUserVipTipListener: OnVipTipListener? = null

    override fun getDialogWidth(): Int {
        // 280 dp is converted to pixels and truncated to an Int.
        return DisplayUtils.dpToPx(280f).toInt()
    }

    override fun onInitializeView(bundle: Bundle?) {
        // 统计弹窗展示
        try {
            // The display event goes both to StatService and to ListUtils.reportEvent. A failure
            // inside the StatService call is swallowed so that the second report still runs; an
            // outer failure only prints its stack trace when ListUtils.debug is set.
            if (!"tc_cjhy_zx".isBlank()) {
                try {
                    if (ListUtils.debug) {
                        AppLogger.debugWithTag("BaiduStatManager", "onEvent->tc_cjhy_zx, sub=")
                    }
                    StatService.onEvent(ListUtils.application.applicationContext, "tc_cjhy_zx", "")
                } catch (e: Throwable) {
                }
            }
            ListUtils.reportEvent("tc_cjhy_zx", "")
        } catch (e: Throwable) {
            if (ListUtils.debug) {
                e.printStackTrace()
            }
        }

        binding.userVipTipNegativeView.setOnClickListener(
            object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    ListUtils.trackEvent("tc_cjhy_close_dj", "")
                    // Checked means stop prompting, so only the no-alert flag is set to true.
                    // Unchecked stores the close time in epoch milliseconds and resets the flag to
                    // false.
                    if (binding.userVipTipCb.isChecked) {
                        ListUtils.trackEvent("tc_cjhy_nots_dj", "")
                        AppPreferences.putBoolean("sp_user_vip_tip_no_alert_key", true)
                    } else {
                        AppPreferences.putLong(
                            "sp_user_vip_tip_close_time_key",
                            System.currentTimeMillis()
                        )
                        AppPreferences.putBoolean("sp_user_vip_tip_no_alert_key", false)
                    }
                    dismissAllowingStateLoss()
                }
            })

        binding.userVipTipPositiveView.setOnClickListener(
            object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    ListUtils.trackEvent("tc_cjhy_ckxq_dj", "")
                    // Unlike the close button, this button stores no close time; only the no-alert
                    // flag follows the checkbox.
                    if (binding.userVipTipCb.isChecked) {
                        ListUtils.trackEvent("tc_cjhy_nots_dj", "")
                        AppPreferences.putBoolean("sp_user_vip_tip_no_alert_key", true)
                    } else {
                        AppPreferences.putBoolean("sp_user_vip_tip_no_alert_key", false)
                    }
                    // onConfirm runs before the dialog is dismissed.
                    if (null != mOnUserVipTipListener) {
                        mOnUserVipTipListener!!.onConfirm()
                    }
                    dismissAllowingStateLoss()
                }
            })
    }

    fun setOnUserVipTipListener(listener: OnVipTipListener?) {
        mOnUserVipTipListener = listener
    }

    interface OnVipTipListener {
        fun onConfirm()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogUserVipTipBinding {
        // The view is inflated with attachToParent false and added by hand only when asked. In
        // that case parent must be non-null or the !! throws.
        val view = inflater.inflate(R.layout.dialog_user_vip_tip, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // 查找必需的子视图，缺失时抛出异常
        var id = R.id.user_vip_tip_cb
        // id always holds the ID about to be looked up, so when a lookup returns null, the
        // exception below names exactly that view.
        val userVipTipCb = view.findViewById<CheckBox>(R.id.user_vip_tip_cb)
        if (userVipTipCb != null) {
            id = R.id.user_vip_tip_dialog_content_view
            val contentView = view.findViewById<TextView>(R.id.user_vip_tip_dialog_content_view)
            if (contentView != null) {
                id = R.id.user_vip_tip_dialog_title_view
                val titleView = view.findViewById<TextView>(R.id.user_vip_tip_dialog_title_view)
                if (titleView != null) {
                    id = R.id.user_vip_tip_negative_view
                    val negativeView = view.findViewById<TextView>(R.id.user_vip_tip_negative_view)
                    if (negativeView != null) {
                        id = R.id.user_vip_tip_positive_view
                        val positiveView = view.findViewById<TextView>(R.id.user_vip_tip_positive_view)
                        if (positiveView != null) {
                            // The root is cast to LinearLayout, so the layout's root must be one.
                            return DialogUserVipTipBinding(
                                view as LinearLayout,
                                userVipTipCb,
                                contentView,
                                titleView,
                                negativeView,
                                positiveView
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if the title view is missing, id is
        // user_vip_tip_dialog_title_view and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
