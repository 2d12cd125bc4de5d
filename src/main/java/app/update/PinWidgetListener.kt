package app.update

/**
 * Told by AppUpdateChecker when a check has finished, whatever its result.
 */
interface PinWidgetListener {
    fun onCheckFinished()
}
