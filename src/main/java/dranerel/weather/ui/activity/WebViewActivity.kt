/*
 * Shows a web page in a WebView, taking the address and an optional title from intent extras that
 * start puts there. initView reads the extras, configures the WebView and wires the back, refresh
 * and retry buttons. loadData then loads the address only if it begins with http: or https:.
 * PageViewClient, ProgressChromeClient and ExternalDownloadListener work on the activity's views
 * and the shared loadFailed flag. An error sets the flag and shows the error layout, and a
 * finished page reveals the WebView only while the flag is clear. onDestroy detaches the WebView
 * and tears it down.
 */
package dranerel.weather.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.gyf.immersionbar.h
import dranerel.weather.R
import dranerel.weather.base.BaseSupportActivity
import dranerel.weather.listener.MultiClickListener
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseSupportActivity() {
    // Set in onReceivedError and cleared before each manual reload. While true, onPageFinished
    // leaves the error layout showing.
    private var loadFailed = false

    private var url: String? = null
    // When not empty, this extra replaces the page's own title in onReceivedTitle.
    private var title: String? = null
    override fun initView() {
        h.a(this).b(wbStatusView).a()
        // Either extra stays null when the caller did not pass it.
        val bundle = intent
        if (null != bundle) {
            url = intent.getStringExtra("WEB_URL")
            title = intent.getStringExtra("WEB_TITLE")
        }
        mWebView?.apply {
            settings.setBuiltInZoomControls(false)
            // setDisplayZoomControls is called only on API level 11 and above.
            if (Build.VERSION.SDK_INT >= 11) {
                settings.setDisplayZoomControls(false)
            }
            settings.setLoadWithOverviewMode(true)
            // Pages are always fetched from the network, even though the app cache and DOM and
            // database storage are switched on around this line.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            settings.setAppCacheEnabled(true)
            settings.setDomStorageEnabled(true)
            settings.setDatabaseEnabled(true)
            settings.setUseWideViewPort(true)
            mWebView?.setDownloadListener(ExternalDownloadListener(this@WebViewActivity))
            isHorizontalScrollBarEnabled = false
            val ctx = applicationContext
            val cacheDir = ctx.cacheDir
            val cr = cacheDir.absolutePath
            settings.setAppCachePath(cr)
            settings.setAllowFileAccess(false)
            CookieManager.getInstance().setAcceptCookie(true)
            settings.setJavaScriptEnabled(true)
            // Registers the WebView object itself as a JavaScript interface under the name
            // "weather".
            addJavascriptInterface(this, "weather")
            webChromeClient = ProgressChromeClient(this, this@WebViewActivity)
            webViewClient = PageViewClient(this@WebViewActivity)
        }

        findViewById<RelativeLayout>(R.id.rlBack)?.setOnClickListener(object :
            MultiClickListener() {
            override fun onMultiClick(v: View?) {
                handleBack()
            }

        })

        findViewById<RelativeLayout>(R.id.rlRefresh)?.setOnClickListener(object :
            MultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Clearing the flag before reloading lets onPageFinished show the WebView again if
                // the reload succeeds. Otherwise the error layout would stay up.
                loadFailed = false
                mWebView?.reload()
            }
        })

        tvRetry?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                loadFailed = false
                mWebView?.reload()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun loadData() {
        // A null or non-http address is never loaded, and the page stays blank.
        if (isHttpUrl(url)) {
            mWebView?.loadUrl(url)
        }
    }

    class PageViewClient(private val activity: WebViewActivity) : WebViewClient() {

        // 其实就是wx.tenpay.com的时候 需要上一个url作为头部信息
        private var last = activity.url ?: ""
        /**
         * This one map is reused on every navigation, and its Referer entry is overwritten each
         * time.
         */
        private val extraHeaders = HashMap<String, String>()

        /**
         * Non-empty http(s) URLs load in this same WebView and turn on built-in zoom. The previous
         * address is sent as the Referer; going from A to B sends Referer A and sets last to B.
         * Other non-empty URLs become a browsable ACTION_VIEW intent. The method returns true when
         * an app opens it, and false if startActivity throws. Empty URLs return false.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (!TextUtils.isEmpty(url)) {
                if (isHttpUrl(url)) {
                    activity.mWebView?.apply {
                        settings.setBuiltInZoomControls(true)
                    }
                    // the previous url is sent as Referer
                    extraHeaders["Referer"] = last
                    view.loadUrl(url, extraHeaders)
                    last = url
                    return true
                }
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and selector leaves the intent to be resolved only by
                // action, category and data.
                intent.component = null
                intent.selector = null
                if (!isHttpUrl(url)) {
                    return try {
                        activity.startActivity(intent)
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Skips view changes once the activity is finishing.
            if (activity.isFinishing) {
                return
            }
            if (!activity.loadFailed) {
                activity.layoutLoadError?.visibility = View.GONE
                view.visibility = View.VISIBLE
            }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Hides the page, shows the error layout and sets loadFailed. Any exception here is
            // only printed.
            try {
                view.visibility = View.GONE
                activity.layoutLoadError?.visibility = View.VISIBLE
                activity.loadFailed = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Every SSL error cancels the load instead of proceeding.
            handler.cancel()
        }
    }

    class ExternalDownloadListener(private val activity: WebViewActivity) : DownloadListener {

        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            // Download links are handed to whatever app handles ACTION_VIEW for that URL, instead
            // of being downloaded in place.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }
    }

    class ProgressChromeClient(private val webView: WebView, private val activity: WebViewActivity) : WebChromeClient() {
        /**
         * Progress below 100 shows the bar at that value, so 40 shows 40. At 100 or more the bar
         * is hidden and network images are unblocked. Only exactly 100 also makes the WebView
         * visible.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                webView.visibility = View.VISIBLE
            }
            if (newProgress >= 100) {
                webView.settings.blockNetworkImage = false
                activity.mProgressBar?.visibility = View.GONE
            } else {
                activity.mProgressBar?.visibility = View.VISIBLE
                activity.mProgressBar?.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // A null or empty title extra lets the page's own title show. A non-empty extra always
            // wins.
            if (TextUtils.isEmpty(activity.title)) {
                activity.tvTitle?.text = title
            } else {
                activity.tvTitle?.text = activity.title
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context?, url: String?, title: String?) {
            // A null context does nothing. A null url or title is simply not put, so initView
            // reads null for it.
            if (null != context) {
                val intent = Intent(context, WebViewActivity::class.java)
                if (null != url) {
                    intent.putExtra("WEB_URL", url)
                }
                if (null != title) {
                    intent.putExtra("WEB_TITLE", title)
                }
                context.startActivity(intent)
            }
        }

        private fun isHttpUrl(url: String?): Boolean {
            return url != null && (url.startsWith("http:") || url.startsWith("https:"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The WebView is detached from its parent first and destroyed last, after loading
            // stops and history, views and children are cleared. Exceptions are swallowed, so
            // teardown cannot crash onDestroy.
            if (mWebView != null) {
                val parent =
                    mWebView?.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(mWebView)
                }
                mWebView?.stopLoading()
                mWebView?.settings?.setJavaScriptEnabled(false)
                mWebView?.clearHistory()
                mWebView?.clearView()
                mWebView?.removeAllViews()
                mWebView?.destroy()
            }
        } catch (e: Exception) {
        }
    }
}
