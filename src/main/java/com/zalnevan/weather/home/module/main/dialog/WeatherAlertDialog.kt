/*
 * A dialog that shows a single weather alert, with a colored title bar, the alert name and its
 * content text. setAlertData stores the alert before showing, and onInitializeView picks the title
 * background from the alert's level string. It also fills the title and content, and wires the
 * confirm button to dismiss. inflateBinding checks that each required child exists and builds the
 * binding by hand.
 */
package com.zalnevan.weather.home.module.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.weather.common.widget.AlignTextView
import com.zalnevan.weather.common.widget.MaxHeightScrollView
import com.zalnevan.weather.databinding.WeatherAlertDialogLayoutBinding
import com.zalnevan.weather.module.weather.objects.weather.PreAlert
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R

class WeatherAlertDialog : KiiBaseDialog<WeatherAlertDialogLayoutBinding>() {
    private var mPreAlert: PreAlert? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The level string picks the title background color; null or any unlisted level falls back
        // to the blue background.
        when (mPreAlert?.level) {
            "blue" -> {
                binding.weatherAlertDialogTitleBg.setBackgroundResource(R.drawable.shape_alert_bg_blue)
            }
            "yellow" -> {
                binding.weatherAlertDialogTitleBg.setBackgroundResource(R.drawable.shape_alert_bg_yellow)
            }
            "orange" -> {
                binding.weatherAlertDialogTitleBg.setBackgroundResource(R.drawable.shape_alert_bg_orange)
            }
            "red" -> {
                binding.weatherAlertDialogTitleBg.setBackgroundResource(R.drawable.shape_alert_bg_red)
            }
            "white" -> {
                binding.weatherAlertDialogTitleBg.setBackgroundResource(R.drawable.shape_alert_bg_white)
            }
            else -> {
                binding.weatherAlertDialogTitleBg.setBackgroundResource(R.drawable.shape_alert_bg_blue)
            }
        }
        // The title text comes from AppHelpers.alertName, called with false as its second
        // argument.
        binding.weatherAlertDialogTitleView.text = AppHelpers.alertName(mPreAlert, false)
        binding.weatherAlertDialogContentView.text = mPreAlert?.content
        binding.weatherAlertDialogConfirmView.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun getDialogWidth(): Int {
        // The same side margins as the life index popup: the screen width minus 45 dp on each
        // side.
        return (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(45f) * 2).toInt()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach2Root: Boolean
    ): WeatherAlertDialogLayoutBinding {
        val view = inflater.inflate(R.layout.weather_alert_dialog_layout, container, false)
        if (attach2Root) {
            container!!.addView(view)
        }
        // id is updated before each lookup, so the exception below reports the first missing view.
        var id = R.id.weather_alert_dialog_confirm_view
        val confirmView = ViewBindings.findChildViewById<TextView>(view, id)
        if (confirmView != null) {
            id = R.id.weather_alert_dialog_content_view
            val contentView = ViewBindings.findChildViewById<AlignTextView>(view, id)
            if (contentView != null) {
                id = R.id.weather_alert_dialog_scroll_view
                // The scroll view must exist, but it is not kept or passed to the binding.
                if (ViewBindings.findChildViewById<MaxHeightScrollView>(view, id) != null) {
                    id = R.id.weather_alert_dialog_title_bg
                    val titleBgView = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (titleBgView != null) {
                        id = R.id.weather_alert_dialog_title_view
                        val titleView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (titleView != null) {
                            // The root is cast to LinearLayout; a layout with another root type
                            // throws ClassCastException.
                            return WeatherAlertDialogLayoutBinding(
                                view as LinearLayout, confirmView, contentView, titleBgView, titleView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Must be called before the view is initialized, because onInitializeView reads mPreAlert only
     * once.
     */
    fun setAlertData(preAlert: PreAlert?) {
        this.mPreAlert = preAlert
    }
}
