/*
 * Forwards WebView page-load progress to the activity and uses the page title only when the
 * activity has no title of its own.
 */
package app.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zalnevan.weather.module.web.WebViewActivity

/**
 * 描述：处理 WebView 的些其它事件
 *
 */
internal class WebViewChromeClient(val activity: WebViewActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress arrives as an integer from 0 to 100 and is passed on as a float.
        activity.updateProgress(newProgress.toFloat())
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (activity.webTitle.isNullOrEmpty() && !title.isNullOrEmpty()) {
            activity.setTitleText(title)
        }
    }
}
