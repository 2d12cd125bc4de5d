/*
 * Builds the CSJ ad SDK configuration, including a controller that tells the SDK which device data
 * it may read. The controller is created once and shared by every config that buildConfig returns.
 * Location and phone-state access both follow one stored boolean preference, which is false until
 * it is set. Android ID access and alist are always refused.
 */
package app.ad.csj

import core.ListUtils
import app.prefs.AppPreferences
import app.utils.AppUtils
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTLocation
import com.dordenia.common.utils.DeviceInfoUtils

object CsjSdkConfig {
    /**
     * Lazy, so the preference and device helpers are not touched until a config is first built.
     */
    private val customController by lazy {
        object : TTCustomController() {
            /**
             * Reads the preference on every call, so a change takes effect without rebuilding the
             * config. It returns false when the key is missing.
             */
            override fun isCanUseLocation(): Boolean {
                return AppPreferences
                    .getBoolean("protocol_for_user_1.0", false)
            }

            override fun getTTLocation(): LocationProvider? {
                // With no last known location the SDK gets null. Otherwise the pair's second
                // element becomes TTLocation's first argument and the pair's first element its
                // second.
                val location = AppUtils.getLastLocation()
                if (location != null) {
                    return TTLocation(location.second, location.first)
                }
                return null
            }

            override fun isCanUsePhoneState(): Boolean {
                return AppPreferences
                    .getBoolean("protocol_for_user_1.0", false)
            }

            /**
             * Reads the IMEI through DeviceInfoUtils using the application context.
             */
            override fun getDevImei(): String? {
                return DeviceInfoUtils.getImei(ListUtils.application.applicationContext)
            }

            override fun isCanUseAndroidId(): Boolean {
                return false
            }

            override fun getAndroidId(): String? {
                return DeviceInfoUtils.getAndroidId(ListUtils.application.applicationContext)
            }

            override fun alist(): Boolean {
                return false
            }

            /**
             * Returns the OAID stored under sp_oaid_storage_key, or null when nothing has been
             * stored.
             */
            override fun getDevOaid(): String? {
                return AppPreferences
                    .getString("sp_oaid_storage_key", null)
            }
        }
    }

    /**
     * Each call builds a new TTAdConfig, but all of them share the single customController. Direct
     * downloads are limited to Wi-Fi and 3G, and debug follows ListUtils.isDebugMode.
     */
    @JvmStatic
    fun buildConfig(): TTAdConfig {
        // useTextureView, allowShowNotify, useMediation and supportMultiProcess are set to true in
        // every config built here.
        return TTAdConfig.Builder()
            .appId("YOUR_CSJ_APP_ID")
            .useTextureView(true)
            .allowShowNotify(true)
            .customController(customController)
            .directDownloadNetworkType(
                TTAdConstant.NETWORK_STATE_WIFI,
                TTAdConstant.NETWORK_STATE_3G
            )
            .useMediation(true)
            .supportMultiProcess(true)
            .debug(ListUtils.isDebugMode)
            .build()
    }
}
