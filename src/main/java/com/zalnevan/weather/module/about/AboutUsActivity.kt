/*
 * Shows a static about screen whose only behavior is click wiring: initView attaches throttled
 * listeners that close the screen or open one of two protocol pages in WebViewActivity, and puts
 * shared listener instances on the title and logo. inflateBinding builds the view binding by hand,
 * and getStatusBarTarget gives the base class the status view. initData is empty, so nothing flows
 * in after setup, and initView depends on inflateBinding having found every control.
 */
package com.zalnevan.weather.module.about

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.click.CacheClearClickListener
import app.click.DebugToggleClickListener
import app.ui.click.ThrottledClickListener

import com.zalnevan.weather.databinding.ActivityAboutUsBinding
import com.zalnevan.weather.module.web.WebViewActivity
import com.dordenia.common.app.KiiBaseActivity

import dranerel.weather.R

/**
 * 关于我们界面
 */
class AboutUsActivity : KiiBaseActivity<ActivityAboutUsBinding>() {

    /**
     * The back row finishes only this activity, and each protocol row filters taps through
     * ThrottledClickListener before it starts a page.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.rlBack.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                finish()
            }
        })
        // The title and logo reuse singleton listener objects, so any state those listeners keep
        // is shared with every other screen that attaches them.
        binding.tvTitle.setOnClickListener(CacheClearClickListener.INSTANCE)
        binding.aboutusLogoView.setOnClickListener(DebugToggleClickListener.INSTANCE)
        binding.rlUserProtocal.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Passes the page address together with a label from string resources, so the
                // label follows the device language while the address stays fixed.
                WebViewActivity.startWithDefaults(this@AboutUsActivity,
                    "http://cdn.weatherapp.example/weather/xieyi/userProtocal.html",
                    getString(R.string.about_user_protocol))
            }
        })
        binding.rlSecretProtocal.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                WebViewActivity.startWithDefaults(this@AboutUsActivity,
                    "http://cdn.weatherapp.example/weather/xieyi/secretProtocal.html",
                    getString(R.string.about_secret_protocol))
            }
        })
    }

    override fun getStatusBarTarget(): View {
       return binding.statusView
    }

    /**
     * Looks up each required control in a fixed order and sets missingId just before each lookup,
     * so the exception names the first one absent; if the logo is found but rlBack is not, the
     * message carries the resource name of rlBack. rlTitle is required even though the binding
     * does not keep it, and the cast fails if the root is not a LinearLayout.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutUsBinding {
        val view = inflater.inflate(R.layout.activity_about_us, null, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var missingId = R.id.aboutus_logo_view
        val logoView = ViewBindings.findChildViewById<ImageView>(view, R.id.aboutus_logo_view)
        if (logoView != null) {
            missingId = R.id.rlBack
            val backLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlBack)
            if (backLayout != null) {
                missingId = R.id.rlSecretProtocal
                val secretLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlSecretProtocal)
                if (secretLayout != null) {
                    missingId = R.id.rlTitle
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlTitle) != null) {
                        missingId = R.id.rlUserProtocal
                        val userLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlUserProtocal)
                        if (userLayout != null) {
                            missingId = R.id.statusView
                            val statusView = ViewBindings.findChildViewById<View>(view, R.id.statusView)
                            if (statusView != null) {
                                missingId = R.id.tvTitle
                                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                if (titleView != null) {
                                    return ActivityAboutUsBinding(view as LinearLayout, logoView, backLayout,
                                        secretLayout, userLayout, statusView, titleView)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Nothing is loaded here; all content comes from the layout and string resources.
     */
    override fun initData() {

    }
}
