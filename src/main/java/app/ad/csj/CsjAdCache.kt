/*
 * Holds the most recently loaded express ad for each ad slot and attaches a custom dislike dialog
 * to an ad. NativeExpressLoadListener2 fills adCache and calls attachDislikeDialog before
 * rendering.
 */
package app.ad.csj

import android.content.Context
import android.view.ViewGroup
import app.base.AppServices
import app.advertise.callback.AdEventListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class CsjAdCache(platformName: String) {
    private val platformName = "csj"
    /**
     * Keyed by ad slot id. A new load for the same slot replaces the entry, so this holds at most
     * one ad per slot.
     */
    val adCache = HashMap<String, TTNativeExpressAd>()

    /**
     * Returns the private field, which is always "csj".
     */
    fun getPlatformName() = platformName

    companion object {
        @JvmStatic
        fun attachDislikeDialog(
            provider: CsjAdCache,
            context: Context?,
            sceneId: String?,
            container: ViewGroup?,
            advertise: TTNativeExpressAd,
            callback: AdEventListener?
        ) {
            // If the context, scene id, container or filter word list is missing, the method
            // returns silently and the ad gets no custom dislike dialog.
            if (context == null) return
            if (sceneId.isNullOrEmpty()) return
            if (container == null) return
            val dislikeInfo = advertise.dislikeInfo
            val filterWords = dislikeInfo?.filterWords
            if (filterWords.isNullOrEmpty()) return

            val dialog = DislikeDialog(context)
            dialog.setFilterWords(filterWords)
            // The prompt is set only when the ad's dislike info carries one.
            dislikeInfo?.personalizationPrompt?.let {
                dialog.personalizationPrompt = it
            }
            dialog.dismissListener = NativeDislikeListener(container, sceneId, callback, provider)
            dialog.clickListener = AppServices
            advertise.setDislikeDialog(dialog)
        }
    }
}
