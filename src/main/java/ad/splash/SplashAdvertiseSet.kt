/*
 * Shows up to two splash ad slots in turn. Each enabled slot's policy becomes a chain of up to
 * three provider nodes. When the first slot's chain ends, SplashFallbackListener tries the second
 * slot. fallbackListener is told once no slot can start or the second chain ends.
 */
package ad.splash

import android.app.Activity
import android.view.ViewGroup
import ad.config.AdConfigManager
import ad.splash.AdvertiseNode.AdListener
import app.ad.csj2.CsjSplashAdLoader
import app.ad.fallback.DefaultSplashAd
import app.ad.gromore.GromoreSplashAd
import app.log2.AppLogger
import app.splash.SplashAdProcessor
import com.zalnevan.weather.advertise.config.objects.AdvertisePolicy

class SplashAdvertiseSet(
    private val activity: Activity,
    private val container: ViewGroup,
    private val instantiator: ReflectionInstantiator?,
    private val splashAd1Enable: Boolean,
    private val splashAd2Enable: Boolean
) {
    /**
     * Read at each end point, so it should be set before startSplashAdvertise: a chain whose nodes
     * all fail synchronously reports during that call.
     */
    var fallbackListener: AdListener? = null

    fun startSplashAdvertise() {
        AppLogger.debugWithTag(
            "Splash",
            "SplashAdvertiseSet: startExecuteSplashAdvertise, splashAd1Enable=${splashAd1Enable}, " +
                    "splashAd2Enable=${splashAd2Enable}"
        )

        // Becomes true once a chain is built and started, whatever its nodes later do.
        var adShown = false


        if (splashAd1Enable) {
            AdConfigManager.instance.pickPolicy("kaiping")?.let { policy ->
                if (policy.hasProvider()) {
                    buildAdChain(policy, "kaiping", SplashFallbackListener(this@SplashAdvertiseSet))?.run {
                        start()
                        adShown = true
                    }
                }
            }
        }

        // Reached when the first slot is disabled, has no policy or provider, or yields no node;
        // ends at once if the second slot cannot start either.
        if (!adShown && !showSecondSplash()) {
            fallbackListener?.onFinished()
        }
    }


    /**
     * True means a chain was started, not that an ad appeared; that chain's own listener then
     * reports the end.
     */
    fun showSecondSplash(): Boolean {
        var adShown = false
        if (splashAd2Enable) {
            AdConfigManager.instance.pickPolicy("kaiping_2")?.let { policy ->
                if (policy.hasProvider()) {
                    buildAdChain(policy, "kaiping_2", object : AdListener {
                        override fun onFinished() {
                            fallbackListener?.onFinished()
                        }
                    })?.run {
                        start()
                        adShown = true
                    }
                }
            }
        }
        return adShown
    }


    private fun buildAdChain(
        policy: AdvertisePolicy,
        slot: String,
        listener: AdListener?
    ): AdvertiseNode? {
        // Appends primary, secondary and tertiary in that order, skipping absent tiers; e.g. only
        // secondary csj and tertiary gromore gives csj then gromore. All nodes share one listener.
        var root: AdvertiseNode? = null


        val p1 = createAdvertise(policy.getPrimary(), slot, policy.getPrimaryTimeout().toLong())?.apply {
            this.listener = listener
        }
        if (p1 != null) root = p1


        val p2 = createAdvertise(policy.getSecondary(), slot, policy.getSecondaryTimeout().toLong())?.apply {
            this.listener = listener
        }
        if (p2 != null) {
            if (root == null) root = p2 else {
                var tail = root; while (tail?.next != null) tail = tail.next; tail?.next = p2
            }
        }


        val p3 = createAdvertise(policy.getTertiary(), slot, policy.getTertiaryTimeout().toLong())?.apply {
            this.listener = listener
        }
        if (p3 != null) {
            if (root == null) root = p3 else {
                var tail = root; while (tail?.next != null) tail = tail.next; tail?.next = p3
            }
        }

        return root
    }

    private fun createAdvertise(
        provider: String?,
        codeId: String,
        timeoutMs: Long
    ): AdvertiseNode? {
        // A null or empty provider skips the tier; any other unrecognized name gets
        // DefaultSplashAd, and the slot name is passed as codeId.
        if (provider.isNullOrEmpty()) return null
        return when (provider) {
            "gromore" -> GromoreSplashAd(activity, container, codeId, instantiator, timeoutMs)
            "baidu" -> SplashAdProcessor(activity, container, codeId, instantiator, timeoutMs)
            "csj" -> CsjSplashAdLoader(activity, container, codeId, instantiator, timeoutMs)
            else -> DefaultSplashAd(activity, container, codeId, instantiator, timeoutMs)
        }
    }
}
