/*
 * Shows either a remote URL or a raw HTML resource in a WebView, framed by a title bar, a progress
 * bar, a loading view and an error view. The companion's start writes the intent extras, and
 * onParseArguments reads them before initView configures the WebView and makes the first load. The
 * nested WebViewClient drives the view state: onPageStarted shows progress, onReceivedError for
 * the main URL shows the error view and sets mainPageFailed, and onPageFinished reveals the
 * content unless that flag is set. Refresh and retry go through loadContent, which also sets
 * clearHistoryPending so that the next history update empties the back stack.
 */
package com.zalnevan.weather.module.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import app.activity.ActivityStackManager
import core.ListUtils
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.ActivityWebviewLayoutBinding
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.DeviceInfoUtils
import com.dordenia.common.utils.NetworkUtils
import app.log.AppUtils as CommonUtils
import java.net.URL
import dranerel.weather.R
import app.log2.AppLogger
import app.resource.util.ResourceUtils
import app.web.WebDownloadListener
import app.web.WebViewChromeClient

class WebViewActivity : KiiBaseActivity<ActivityWebviewLayoutBinding>() {

    internal var webTitle: String? = null
    private var url: String? = null
    /**
     * Zero means no raw resource; it is used only when url is null or empty.
     */
    private var rawResId = 0
    /**
     * When true, back always closes the screen instead of walking the WebView history.
     */
    private var needDirectFinish = false
    /**
     * Set only by loadContent and consumed once in doUpdateVisitedHistory.
     */
    private var clearHistoryPending = false
    /**
     * Reset on every onPageStarted and set only when an error's failing URL equals url.
     */
    private var mainPageFailed = false

    /**
     * A null bundle leaves every field at its default: null, 0 or false.
     */
    override fun onParseArguments(bundle: Bundle?) {
        webTitle = bundle?.getString("webview_data_title", null)
        url = bundle?.getString("webview_data_url", null)
        rawResId = bundle?.getInt("webview_raw_resid", 0) ?: 0
        needDirectFinish = bundle?.getBoolean("webview_is_need_direct_finish") ?: false
    }

    override fun initView() {
        binding.webviewTitleBack.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                handleBack()
            }
        })

        binding.webviewTitleRefresh.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                loadContent()
            }
        })

        binding.webviewDataEmpty.emptyDataRetryButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                loadContent()
            }
        })

        binding.webviewCloseView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                navigateToHome()
            }
        })

        setTitleText(webTitle)

        val webView = binding.webviewWebview
        val webSettings = webView.settings
        // If any setter throws, the error is logged and the remaining setters in this block are
        // skipped, while the listener and client setup below still runs.
        try {
            webSettings.javaScriptEnabled = true
            webSettings.displayZoomControls = false
            webSettings.loadWithOverviewMode = true
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.setAppCacheEnabled(true)
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            webSettings.useWideViewPort = true
            webSettings.setAppCachePath(CommonUtils.getCacheStorage(this)?.absolutePath)
            webSettings.allowFileAccess = true
            // On API 21 and below the WebView's default mixed-content mode is kept.
            if (Build.VERSION.SDK_INT > 21) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }

        webView.setDownloadListener(WebDownloadListener(this))
        webView.isHorizontalScrollBarEnabled = false
        CookieManager.getInstance().setAcceptCookie(true)
        webView.webChromeClient = WebViewChromeClient(this)
        // webViewClient is a property initializer, so it already exists when initView runs, even
        // though it is declared further down.
        webView.webViewClient = webViewClient

        // url wins over rawResId; when neither is set, nothing loads and the loading view is never
        // shown.
        val currentUrl = url
        if (!currentUrl.isNullOrEmpty()) {
            // Offline, the no-network error is shown and the method returns before any load.
            if (!NetworkUtils.isNetworkConnected(this)) {
                showError(1)
                return
            }
            showLoading()
            // Cookies are set before loadUrl so the first request can carry them.
            setCookies(url)
            binding.webviewWebview.loadUrl(url!!)
        } else if (rawResId != 0) {
            val rawContent = ResourceUtils.readRawResource(this, rawResId)
            if (rawContent != null) {
                showLoading()
                // Here url is null or empty, so setCookies finds no domain and sets no cookie.
                setCookies(url)
                binding.webviewWebview.loadData(rawContent, "text/html", "UTF-8")
            }
        }
    }

    private fun handleBack() {
        if (needDirectFinish) {
            navigateToHome()
            return
        }

        // A page with history steps back; otherwise the screen is closed.
        if (binding.webviewWebview.canGoBack()) {
            binding.webviewWebview.goBack()
        } else {
            navigateToHome()
        }
    }

    private val webViewClient = object : WebViewClient() {
        // Returning true keeps the WebView from loading the link, and returning false lets it load
        // the link itself. The url parameter here shadows the activity field.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // While offline, every navigation is blocked and the no-network error is shown.
            if (!NetworkUtils.isNetworkConnected(this@WebViewActivity)) {
                showError(1)
                return true
            }

            if (!AppUtils.isNotHttpUrl(url)) {
                return false
            }

            // Hand non-web links to an installed app that can open them
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val applicationContext = ListUtils.application.applicationContext
            var isResolved = false
            // runCatching swallows any exception from the query and leaves isResolved false.
            runCatching {
                isResolved = applicationContext.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
            }
            if (isResolved) {
                AppUtils.startActivitySafely(ListUtils.application.applicationContext, intent)
            }
            // Returns true even when no app resolves, so such a link never loads inside the
            // WebView.
            return true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancels every SSL error, so a page with a certificate problem is never loaded.
            handler?.cancel()
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Compares against the activity's url field, so only a failure of the main page
            // switches views; failures of other resources are ignored.
            if (failingUrl == url) {
                mainPageFailed = true
                showError(0)
                setProgressVisible(false)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mainPageFailed = false
            // 2f is below the 10f threshold in updateProgress, so the content stays hidden at this
            // point.
            updateProgress(2f)
            setProgressVisible(true)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Skips all view updates once the activity is finishing.
            if (isFinishing) {
                return
            }
            // A failed main page keeps the error state visible.
            if (mainPageFailed) {
                setProgressVisible(false)
                return
            }
            updateProgress(100f)
            showWebContent()
            setProgressVisible(false)
            // The close button appears only when there is history to leave behind.
            binding.webviewCloseContainer.visibility =
                if (binding.webviewWebview.canGoBack()) View.VISIBLE else View.GONE
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // A reload from the refresh action starts a fresh back stack
            if (clearHistoryPending) {
                binding.webviewWebview.clearHistory()
                // Resetting the flag right away lets later navigations build history normally.
                clearHistoryPending = false
            }
        }
    }

    /**
     * Unlike initView, the raw-resource branch here does not switch to the loading view.
     */
    private fun loadContent() {
        if (!webTitle.isNullOrEmpty()) {
            setTitleText(webTitle)
        }

        if (!url.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkConnected(this)) {
                showError(1)
                return
            }
            showLoading()
            // Only the URL branch arms the history clear.
            clearHistoryPending = true
            setCookies(url)
            binding.webviewWebview.loadUrl(url!!)
        } else if (rawResId != 0) {
            val rawContent = ResourceUtils.readRawResource(this, rawResId)
            if (rawContent != null) {
                setCookies(url)
                binding.webviewWebview.loadData(rawContent, "text/html", "UTF-8")
            }
        }
    }

    private fun showError(errorType: Int) {
        binding.webviewDataLoading.root.visibility = View.GONE
        binding.webviewWebview.visibility = View.GONE
        binding.webviewDataEmpty.root.visibility = View.VISIBLE

        // Type 1 means offline and any other value means the load failed; both use the same image
        // and differ only in text.
        if (errorType == 1) {
            binding.webviewDataEmpty.emptyDataImageView.setImageResource(R.mipmap.app_image_nonetwork)
            binding.webviewDataEmpty.emptyDataTextView.text = ResourceUtils.getString(R.string.app_string_network_retry)
        } else {
            binding.webviewDataEmpty.emptyDataImageView.setImageResource(R.mipmap.app_image_nonetwork)
            binding.webviewDataEmpty.emptyDataTextView.text = ResourceUtils.getString(R.string.app_string_network_failed)
        }
    }

    /**
     * This and showWebContent set the same three views, so exactly one of loading, web and error
     * is visible afterwards.
     */
    private fun showLoading() {
        binding.webviewDataLoading.root.visibility = View.VISIBLE
        binding.webviewWebview.visibility = View.GONE
        binding.webviewDataEmpty.root.visibility = View.GONE
    }

    private fun showWebContent() {
        binding.webviewDataLoading.root.visibility = View.GONE
        binding.webviewWebview.visibility = View.VISIBLE
        binding.webviewDataEmpty.root.visibility = View.GONE
    }

    private fun setCookies(url: String?) {
        val cookieManager = CookieManager.getInstance()
        var domain: String? = null

        if (url != null) {
            try {
                val parsedUrl = URL(url)
                domain = parsedUrl.protocol + "://" + parsedUrl.host
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }

        if (cookieManager != null && !domain.isNullOrEmpty()) {
            // Each call adds one name=value cookie, five in all, describing the app and the
            // device.
            cookieManager.setCookie(domain, "pkg=" + DeviceInfoUtils.getPackageName(this))
            cookieManager.setCookie(domain, "vn=" + DeviceInfoUtils.getVersionName(this))
            cookieManager.setCookie(domain, "vc=" + DeviceInfoUtils.getVersionCode(this))
            cookieManager.setCookie(domain, "channel=" + DeviceInfoUtils.getChannel(this))
            cookieManager.setCookie(domain, "cid=" + DeviceInfoUtils.getAndroidId(this))
        }
    }

    /**
     * Loading is stopped and JavaScript is disabled before history, view and children are cleared,
     * and destroy comes last. If any step throws, the error is logged and the later steps are
     * skipped.
     */
    override fun onPreDestroy() {
        val webView = binding.webviewWebview
        try {
            webView.stopLoading()
            webView.settings?.setJavaScriptEnabled(false)
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWebviewLayoutBinding {
        return ActivityWebviewLayoutBinding.inflate(inflater)
    }

    override fun getStatusBarTarget(): View {
        return binding.webviewStatusBar
    }

    /**
     * Despite the name, this only calls finishActivityByClass with this class; nothing here starts
     * another screen.
     */
    private fun navigateToHome() {
        ActivityStackManager.finishActivityByClass(WebViewActivity::class.java)
    }

    internal fun setTitleText(title: String?) {
        binding.webviewTitleView.text = title
    }

    /**
     * Any value of 10f or more reveals the WebView before onPageFinished, so a partly loaded page
     * can show; the 2f from onPageStarted does not.
     */
    internal fun updateProgress(progress: Float) {
        binding.webviewProgressBar.setProgress(progress)
        if (progress >= 10f) {
            showWebContent()
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.webviewProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The hardware back key follows the same rules as the title back button.
     */
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * launcher exposes the companion object to Java as a static field.
     */
    companion object WebViewLauncher {
        @JvmField
        val launcher: WebViewLauncher = this

        /** The start with title, raw resource and finish flag left at their defaults, as the callers name it. */
        @JvmStatic
        fun startWithDefaults(context: Context, url: String?, title: String? = null) = start(context, url, title)


        /**
         * Writes the same extra keys that onParseArguments reads; the title and url extras may be
         * null, and the activity is started through AppUtils.startActivitySafely.
         */
        @JvmStatic
        fun start(
            context: Context,
            url: String?,
            title: String? = null,
            rawResId: Int = 0,
            isNeedFinishSelf: Boolean = false
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webview_data_title", title)
            intent.putExtra("webview_data_url", url)
            intent.putExtra("webview_raw_resid", rawResId)
            intent.putExtra("webview_is_need_direct_finish", isNeedFinishSelf)
            AppUtils.startActivitySafely(context, intent)
        }
    }
}
