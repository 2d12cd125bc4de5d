/*
 * Shared state for the provider and its callbacks: the platform name, plus the currently loaded
 * express ads keyed by slot code ID.
 */
package ad.gromore

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class GromoreAdCache(
       name: String
) {
    // 平台名固定为 gromore，不取构造参数
    val platformName: String = "gromore"
    val ads = HashMap<String, TTNativeExpressAd>()
}
