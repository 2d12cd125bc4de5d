package ad.splash

/**
 * First splash listener: tries the second splash, otherwise notifies the fallback listener.
 */
class SplashFallbackListener(private val controller: SplashAdvertiseSet) : AdvertiseNode.AdListener {
    override fun onFinished() {
        // If the second splash cannot start, notify the outer listener so the splash flow still
        // ends.
        if (!controller.showSecondSplash()) {
            controller.fallbackListener?.onFinished()
        }
    }
}
