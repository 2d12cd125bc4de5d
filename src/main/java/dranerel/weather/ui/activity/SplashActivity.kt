/*
 * Drives the first-launch flow: protocol consent, then storage permission, then location
 * permission, and finally the home screen or the province chooser. A stored first_start_app of
 * false skips straight to the storage request. Otherwise the protocol dialog appears, and
 * declining it twice closes the screen. A storage rationale shows an explain dialog that
 * re-requests, while a storage failure shows a tip whose confirm opens app settings;
 * onActivityResult rechecks on return. Either location outcome clears the first-start flag before
 * moving on.
 */
package dranerel.weather.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import dranerel.weather.R
import dranerel.weather.base.BaseSupportActivity
import dranerel.weather.home.HomePageActivity
import dranerel.weather.permission.PermissionHelper
import dranerel.weather.utils.AppPreferences
import dranerel.weather.utils.ToastUtils
import dranerel.weather.widget.PermissionExplainDialog
import dranerel.weather.widget.PermissionTipDialog
import dranerel.weather.widget.WeatherProtocalDialog
import dranerel.weather.widget.WeatherProtocalStayDialog

class SplashActivity : BaseSupportActivity(), PermissionHelper.LocationPermissionCallback,
    PermissionHelper.StoragePermissionCallback, PermissionExplainDialog.OnPermissionExplainListener,
    PermissionTipDialog.OnPermissionTipListener, WeatherProtocalDialog.OnAgreeListener,
    WeatherProtocalStayDialog.OnStayAgreeListener {

    private val TAG = "SplashActivity"

    /**
     * Null when getPreferences returns null; only an explicit false skips the protocol dialog.
     */
    private var firstStart: Boolean? = true
    private var storageTipDialog: PermissionTipDialog? = null
    private var explainDialog: PermissionExplainDialog? = null
    private var protocolDialog: WeatherProtocalDialog? = null
    private var stayDialog: WeatherProtocalStayDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_splash


    override fun initView() {
        firstStart = AppPreferences.getPreferences()?.getBoolean("first_start_app", true)
        if (firstStart != null && !firstStart!!) {
            PermissionHelper.requestStoragePermission(this, this)
        } else {
            protocolDialog = WeatherProtocalDialog.newInstance(this)
            protocolDialog?.show(supportFragmentManager, "protocal")
        }
    }

    override fun onAgree() {
        protocolDialog?.dismissAllowingStateLoss()
        PermissionHelper.requestStoragePermission(this, this)
    }

    override fun onDisagree() {
        protocolDialog?.dismissAllowingStateLoss()
        // Declining the protocol does not exit yet; a second dialog asks again, and only declining
        // that one pops this screen.
        stayDialog = WeatherProtocalStayDialog.newInstance(this)
        stayDialog?.show(supportFragmentManager, "stay")
    }

    override fun onStayAgree() {
        stayDialog?.dismissAllowingStateLoss()
        PermissionHelper.requestStoragePermission(this, this)
    }

    override fun onStayDisagree() {
        stayDialog?.dismissAllowingStateLoss()
        popCurrent()
    }

    override fun loadData() {
    }

    override fun onStoragePermissionGranted() {
        PermissionHelper.requestLocationPermission(this, this)
    }

    override fun onStoragePermissionRationale() {
        // Any earlier explain dialog is dismissed first, so repeated rationale callbacks show only
        // one.
        if (explainDialog != null) {
            explainDialog!!.dismissAllowingStateLoss()
            explainDialog = null
        }
        explainDialog = PermissionExplainDialog.newInstance(this)
        explainDialog?.show(supportFragmentManager, "explain")
    }

    override fun onStoragePermissionFailed() {
        showPermissionTip()
    }

    override fun onExplainConfirm() {
        PermissionHelper.requestStoragePermission(this, this)
    }

    override fun onConfirm() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:$packageName")
        // 10007 is the request code onActivityResult matches.
        startActivityForResult(intent, 10007)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // back from the app details settings screen
        if (requestCode == 10007) {
            // The settings screen reports no grant, so permission is checked directly; if it is
            // still missing, the tip shows again and the loop can repeat.
            if (PermissionHelper.hasStoragePermission(this)) {
                PermissionHelper.requestLocationPermission(this, this)
            } else {
                showPermissionTip()
            }
        }
    }

    private fun showPermissionTip() {
        if (storageTipDialog != null) {
            storageTipDialog!!.dismissAllowingStateLoss()
            storageTipDialog = null
        }
        storageTipDialog = PermissionTipDialog.newInstance(this)
        storageTipDialog?.show(supportFragmentManager, "storage")
    }

    /**
     * Stores the denial time and clears first-start before sending the user to manual selection.
     * "from_splash" hides the chooser's back button and routes its picks to home through the
     * splash path.
     */
    override fun onLocationPermissionDenied() {
        AppPreferences.getPreferences()?.putLong(
            "refuse_location_permission",
            System.currentTimeMillis()
        )
        ToastUtils.show("请手动添加城市")
        AppPreferences.AppPreferencesHolder.setFirstStart(false)
        ChooseProvinceActivity.start(this, "from_splash")
        handleBack()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLocationPermissionGranted() {
        AppPreferences.AppPreferencesHolder.setFirstStart(false)
        AppPreferences.getPreferences()?.putLong(
            "first_install_time",
            System.currentTimeMillis()
        )
        // Home is started with "from_menu", not "from_splash", after first-start is cleared and
        // the install time stored.
        HomePageActivity.start(this, "from_menu")
        handleBack()
    }
}
