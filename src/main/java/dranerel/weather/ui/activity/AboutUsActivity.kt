/*
 * Shows the about screen: getLayoutId supplies the layout and initView wires each row to one
 * action and sets the version texts, while loadData does nothing. Back goes through handleBack,
 * the version row goes to Analytics.showUpdate, and the message board and the two protocol rows
 * each open WebViewActivity with a page address and a title.
 */
package dranerel.weather.ui.activity

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import dranerel.weather.R
import dranerel.weather.base.BaseSupportActivity
import dranerel.weather.listener.MultiClickListener
import dranerel.weather.update.Analytics
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseSupportActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }


    override fun loadData() {
    }

    override fun initView() {
        ImmersionBar.a(this).b(statusView).a()
        // Views are reached through safe calls, so a row that is null is skipped instead of
        // throwing.
        rlBack?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                handleBack()
            }

        })
        rlVersion?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                showUpdateDialog(this@AboutUsActivity)
            }

        })
        rlMsgBoard?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                WebViewActivity.launch(this@AboutUsActivity, "http://www.weather-app.example/liuyan/?id=2", "\u7559\u8a00\u677f-\u873b\u8713\u5929\u6c14")
            }
        })
        rlUserProtocal?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Both protocol pages load from the app's bundled assets, unlike the message
                // board's remote page, and take their titles from string resources.
                WebViewActivity.launch(this@AboutUsActivity, "file:///android_asset/userProtocal.html", getString(R.string.about_user_protocal))
            }
        })
        rlSecretProtocal?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                WebViewActivity.launch(this@AboutUsActivity, "file:///android_asset/secretProtocal.html", getString(R.string.about_secret_protocal))
            }
        })
        // The version shown is a fixed literal and is not read from the package info.
        tvCurrentVersion?.text = "V 1.1.5"
        // Only an exact true shows the new-version label. False, or null if the result is
        // nullable, hides it with GONE so it takes no space.
        if (Analytics.newVersionFound() == true) {
            tvNewVersion?.visibility = View.VISIBLE
        } else {
            tvNewVersion?.visibility = View.GONE
        }
    }


    companion object {


        private fun showUpdateDialog(activity: AboutUsActivity) {
            Analytics.showUpdate(activity)
        }
    }


}
