/*
 * Shows a local captcha page in a WebView sized as a 260 by 260 dp window and returns its outcome
 * to the caller. initView sets up the WebView, keeps every navigation inside it and exposes a
 * JBVerifyBridge to the page under the name JBUserCenter. When the page calls that bridge,
 * onCaptchaVerified sets RESULT_OK with the random string and ticket, but only if both are
 * non-empty. Both exits finish with the same fade animation. Leaving without a result, as a back
 * press does, leaves the caller with the default canceled result.
 */
package com.zalnevan.uc.verify

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.DisplayUtils
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityVerifyBinding
import com.dordenia.common.app.KiiBaseActivity
import java.util.Objects

class JBVerifyActivity : KiiBaseActivity<JbuserActivityVerifyBinding>(), JBVerifyBridge.CaptchaListener {

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityVerifyBinding {
        val root: View = inflater.inflate(R.layout.jbuser_activity_verify, null, false)
        Objects.requireNonNull(root, "rootView")
        // The layout root must itself be the WebView; it is passed as both the binding root and b.
        val webView = root as WebView
        return JbuserActivityVerifyBinding(webView, webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val attrs: WindowManager.LayoutParams? = window?.attributes
        attrs?.width = DisplayUtils.dpToPx(260).toInt()
        attrs?.height = DisplayUtils.dpToPx(260).toInt()
        // Reassigning the attributes makes the window apply the new size.
        window?.attributes = attrs

        binding.b.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            // LOAD_NO_CACHE loads every resource fresh. JavaScript must be enabled for the page to
            // call the bridge.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
        }
        binding.b.webViewClient = CaptchaWebViewClient()
        binding.b.addJavascriptInterface(
            JBVerifyBridge(this),
            "JBUserCenter"
        )
        binding.b.loadUrl(
            "file:///android_asset/jbuser_verify_captcha.html"
        )
    }

    override fun onCaptchaVerified(randomStr: String?, ticket: String?) {
        // If either value is missing, no result is set, so the caller sees the same outcome as a
        // back press.
        if (!randomStr.isNullOrEmpty() && !ticket.isNullOrEmpty()) {
            val intent = Intent()
            intent.putExtra("extra_random_str", randomStr)
            intent.putExtra("extra_ticket_str", ticket)
            setResult(RESULT_OK, intent)
        }
        finish()
        overridePendingTransition(R.anim.jbuser_anim_alpha_fade_in, R.anim.jbuser_anim_alpha_fade_out)
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.jbuser_anim_alpha_fade_in, R.anim.jbuser_anim_alpha_fade_out)
    }

    class CaptchaWebViewClient : WebViewClient() {

        /**
         * A non-empty URL is loaded in this same WebView and reported as handled. A null view or
         * an empty URL falls back to the default behavior.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view != null && !url.isNullOrEmpty()) {
                view.loadUrl(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
