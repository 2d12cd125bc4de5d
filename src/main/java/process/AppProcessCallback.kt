package process

/**
 * Told when the app's process goes to the background (onPause) and comes back (onResume).
 */
interface AppProcessCallback {
    fun onPause()
    fun onResume()
}
