package splash

/**
 * Told when the splash advertising has ended (shown, skipped, timed out or none to show).
 */
interface SplashCallback {
    fun onSplashAdComplete()
}
