/*
 * Runs the app's first screen as a chain of steps: consent check, consent dialogs if needed, the
 * location permission request, the splash ads, then the hand-off to city selection or home. The
 * stored consent flag decides where initView enters the chain. Each later step is started from the
 * callback of the one before, so none can be skipped or reordered. locationGranted carries the
 * permission result to the city-selection screen, and completed makes the final hand-off happen
 * once, however many ad callbacks arrive.
 */
package com.zalnevan.weather.entry

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import ad.splash.AdvertiseNode
import ad.splash.ReflectionInstantiator
import ad.splash.SplashAdvertiseSet
import app.activity.ActivityStackManager
import app.prefs.AppPreferences
import app.util.CityUtils
import com.amap.api.location.AMapLocationClient
import com.dordenia.common.app.KiiSplashActivity
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.weather.databinding.ActivitySplashBinding
import com.zalnevan.weather.entry.protocol.ProtocolDialog
import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.module.citys.ChooseProvinceActivity
import permission.PermissionRequester
import splash.SplashCallback

/**
 * 启动页: consent to the user agreement and privacy policy (asked until given), the location
 * permission, the splash advertising, then the first-city screen when no city is saved, else home.
 */
class SplashActivity : KiiSplashActivity<ActivitySplashBinding>(), SplashCallback {

    companion object {
        /** Consent flag; ServerTimeSync also waits for it. */
        const val PROTOCOL_AGREED_KEY = "protocol_for_user_1.0"

        /**
         * Held as an instance, so callers reach the same start logic through start below or
         * through starter directly.
         */
        val starter = Starter()

        fun start(context: Context?, origin: String?) = starter.start(context, origin)
    }

    class Starter {
        fun start(context: Context?, origin: String?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("start_origin_key", origin)
            // Both ad slots are switched on here; showSplashAdvertise reads these extras and also
            // treats a missing one as true.
            intent.putExtra("start_show_ad1_key", true)
            intent.putExtra("start_show_ad2_key", true)
            // Starting an activity from a non-Activity context, such as the application, needs
            // NEW_TASK or Android refuses it.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val permissionRequester = PermissionRequester(this)
    private var startOrigin: String? = null
    private var locationGranted = false
    private var completed = false

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun onParseArguments(bundle: Bundle?) {
        // An intent without an origin is treated as a normal splash launch.
        startOrigin = bundle?.getString("start_origin_key") ?: "start_origin_value_splash"
    }

    override fun initView() {
        // Once consent is stored, every later launch skips the dialogs.
        if (AppPreferences.getBoolean(PROTOCOL_AGREED_KEY, false)) {
            requestPermissions()
        } else {
            showProtocolDialog(ProtocolDialog.DIALOG_PROTOCOL_TYPE_FIRST)
        }
    }

    /** Agreeing stores the consent; refusing the first dialog shows the "stay" one, refusing that ends the app. */
    private fun showProtocolDialog(type: Int) {
        val dialog = ProtocolDialog().setDialogType(type)
        // Back presses and outside taps cannot close the dialog, so only its two buttons move the
        // flow on.
        dialog.isCancelable = false
        dialog.setPositiveClickListener {
            AppPreferences.putBoolean(PROTOCOL_AGREED_KEY, true)
            // The location SDK is told of consent at the same moment the flag is stored.
            AMapLocationClient.updatePrivacyAgree(this, true)
            dialog.dismissAllowingStateLoss()
            requestPermissions()
        }
        dialog.setNegativeClickListener {
            dialog.dismissAllowingStateLoss()
            if (type == ProtocolDialog.DIALOG_PROTOCOL_TYPE_FIRST) {
                showProtocolDialog(ProtocolDialog.DIALOG_PROTOCOL_TYPE_STAY)
            } else {
                ActivityStackManager.finishAll()
                finish()
            }
        }
        // The tag differs per type, so the stay dialog opened from the first one's negative button
        // does not share its tag.
        dialog.show(supportFragmentManager, "protocol_$type")
    }

    private fun requestPermissions() {
        permissionRequester.callback = object : PermissionRequester.PermissionCallback {
            override fun onAllGranted() {
                // Only a full grant sets this; a partial or refused request still goes on to the
                // ads, with locationGranted left false.
                locationGranted = true
                showSplashAdvertise()
            }

            override fun onDenied() {
                showSplashAdvertise()
            }
        }
        val tips = JBPermissionTips().apply {
            permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionTitle = "位置权限"
            permissionDesc = "用于为您提供所在城市和区域的准确天气信息。"
        }
        PermissionRequester.launchRequest(permissionRequester, listOf(tips))
    }

    /**
     * The splash ad: the "kaiping" then "kaiping_2" slots (ad/splash/SplashAdvertiseSet) in adContainer,
     * with the skip / count-down view; its end (shown, skipped, timed out or none) completes the splash.
     */
    private fun showSplashAdvertise() {
        val advertiseSet = SplashAdvertiseSet(
            this, binding.adContainer, ReflectionInstantiator(binding.skipView, binding.skipView),
            intent.getBooleanExtra("start_show_ad1_key", true), intent.getBooleanExtra("start_show_ad2_key", true)
        )
        advertiseSet.fallbackListener = object : AdvertiseNode.AdListener {
            override fun onFinished() {
                // The listener may be called off the main thread, and the hand-off starts and
                // finishes activities, so it is moved to the UI thread.
                runOnUiThread { onSplashAdComplete() }
            }
        }
        advertiseSet.startSplashAdvertise()
    }

    override fun onSplashAdComplete() {
        // Both the SplashCallback override and the fallback listener end here, and completed stops
        // a second call from opening a second screen. While isActive() is false the call returns
        // without setting completed, so a later call can still finish the splash.
        if (completed || !isActive()) return
        completed = true
        // With no saved city, the user picks one first and the permission result is passed along;
        // otherwise home opens with the origin from the intent.
        if (CityUtils.getCities().isEmpty()) {
            ChooseProvinceActivity.launcher.start(this, "start_origin_value_splash", locationGranted)
        } else {
            HomePageActivity.start(this, startOrigin, null)
        }
        finish()
    }

}
