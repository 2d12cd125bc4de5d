/*
 * Receives the device registration result and clears DeviceIdManager's in-flight flag. It passes
 * the result to every queued listener, then empties the queue.
 */
package app.deviceid

class DeviceIdDispatcher : DeviceIdListener {
    override fun onDeviceIdReady(isHolderNotNull: Boolean) {
        DeviceIdManager.instance.requestInFlight = false
        for (listener in DeviceIdManager.instance.pendingListeners) {
            listener.onDeviceIdReady(isHolderNotNull)
        }
        DeviceIdManager.instance.pendingListeners.clear()
    }
}
