/*
 * Receives ad lifecycle events for one scene and turns load outcomes and skips into statistics
 * counts. Success, failure and skip each build a position key from the ad id, each with its own
 * suffix, and send it to two statistics calls. The two load outcomes also log with adScene and
 * clear loading. A null or empty ad id skips the statistics but not the reset, and the other
 * callbacks do nothing.
 */
package app.advertise

import android.app.Activity
import ad.AdRotation
import app.advertise.callback.AdEventListener
import app.advertise.callback.AdProvider
import com.zalnevan.weather.advertise.provider.AdResponseType
import com.dordenia.common.utils.ChartUtils
import core.ListUtils
import app.log2.AppLogger

class AdInsertListener(val activity: Activity) : AdEventListener {

    var adScene = "interaction_new"
    /**
     * Only ever written here to false, by both load-outcome callbacks.
     */
    var loading: Boolean = false
    var loader: AdRotation? = null
    var callback: AdProvider? = null

    override fun onAdLoad() {
        // do nothing
    }

    override fun onAdResponse(adId: String?, type: AdResponseType?) {
        AppLogger.d("AdvertiseInsertProc", "loadAdvertiseSuccess [${adScene}], type=${type}")
        if (!adId.isNullOrEmpty()) {
            // For adId "a1" the key is "bp_a1_qqcg"; failure uses "_qqsb" and skip uses "_zx".
            val positionKey = "bp_${adId}_qqcg"
            // If the first statistics call throws, the second is skipped; the error is only
            // logged, so loading is still cleared below.
            try {
                ListUtils.betaStatistics(positionKey, "")
                ChartUtils.statisticsByCount(positionKey, "")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        loading = false
    }

    override fun onAdError(adId: String?, code: Int, msg: String?) {
        AppLogger.d("AdvertiseInsertProc", "loadAdvertiseFailed [${adScene}] code=$code, msg=$msg")
        if (!adId.isNullOrEmpty()) {
            val positionKey = "bp_${adId}_qqsb"
            try {
                ListUtils.betaStatistics(positionKey, "")
                ChartUtils.statisticsByCount(positionKey, "")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        loading = false
    }

    override fun onAdShow() {
        // do nothing
    }

    override fun onAdSkip(adId: String?) {
        if (!adId.isNullOrEmpty()) {
            val positionKey = "bp_$adId" + "_zx"
            try {
                ListUtils.betaStatistics(positionKey, "")
                ChartUtils.statisticsByCount(positionKey, "")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }

    override fun onVideoError() {
        // do nothing
    }

    override fun onVideoComplete() {
        // do nothing
    }

    override fun onAdClick() {
        // do nothing
    }

    override fun onAdClose() {
        // do nothing
    }

    override fun onAdReward() {
        // do nothing
    }
}
