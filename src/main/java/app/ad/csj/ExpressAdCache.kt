/*
 * Holds the latest express ad for each key. platform is always "csj", whatever name is passed in.
 */
package app.ad.csj

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class ExpressAdCache(@Suppress("UNUSED_PARAMETER") platformName: String) {

    val platform = "csj"

    val adCache = HashMap<String, TTNativeExpressAd?>()
}
