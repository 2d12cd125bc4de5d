/*
 * Shows a tips dialog whose title, content and confirm-button texts come from setContent; the
 * confirm button only dismisses it. The texts are copied into the views only in onInitializeView,
 * so they must be set before it runs. A null text leaves the layout's own text in place. The
 * dialog is the screen width less 40 dp on each side.
 */
package com.zalnevan.weather.module.vip

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.VipChargeTipsDialogViewBinding as VipChargeTipsDialogBinding
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R

/**
 * <p>
 *     会员充值tips界面
 * </p>
 */
class WeatherVipChargeTipsDialog : KiiBaseDialog<VipChargeTipsDialogBinding>() {

    /**
     * Held until onInitializeView; null keeps the layout's default text.
     */
    private var mTitleString: String? = null
    private var mContentString: String? = null
    private var mConfirmString: String? = null

    override fun getDialogWidth(): Int {
        val hDialogMargin = DisplayUtils.dpToPx(40f)
        // For example, if 40 dp is 120 px on a 1080 px wide screen, the width is 1080 − 240 = 840
        // px.
        return (DisplayUtils.screenWidth() - 2 * hDialogMargin).toInt()
    }

    @SuppressLint("SetTextI18n")
    override fun onInitializeView(bundle: Bundle?) {
        binding.apply {
            // 设置文本内容
            mTitleString?.let {
                vipChargeTipsTitleView.text = it
            }
            mContentString?.let {
                vipChargeTipsContentView.text = it
            }
            mConfirmString?.let {
                vipChargeTipsConfirmView.text = it
            }

            // 设置点击事件
            vipChargeTipsConfirmView.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VipChargeTipsDialogBinding {
        // Each required view is looked up in turn, with id tracking the current one, so a missing
        // view is named in the NullPointerException below.
        val view = inflater.inflate(R.layout.vip_charge_tips_dialog_view, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // 查找必需的子视图，缺失时抛出异常
        var id = R.id.vip_charge_tips_confirm_view
        val confirmView = view.findViewById<TextView>(R.id.vip_charge_tips_confirm_view)
        if (confirmView != null) {
            id = R.id.vip_charge_tips_content_view
            val contentView = view.findViewById<TextView>(R.id.vip_charge_tips_content_view)
            if (contentView != null) {
                id = R.id.vip_charge_tips_title_view
                val titleView = view.findViewById<TextView>(R.id.vip_charge_tips_title_view)
                if (titleView != null) {
                    // The root is cast to ConstraintLayout, so the layout's root must be one.
                    return VipChargeTipsDialogBinding(
                        view as ConstraintLayout,
                        confirmView,
                        contentView,
                        titleView
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only stores the strings; calling it after the view is set up does not change what is shown.
     */
    fun setContent(title: String?, content: String?, confirm: String?) {
        mTitleString = title
        mContentString = content
        mConfirmString = confirm
    }

}
