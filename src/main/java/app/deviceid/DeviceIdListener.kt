package app.deviceid

/**
 * Told whether the analytics device id is there (stored or just registered).
 */
fun interface DeviceIdListener {
    fun onDeviceIdReady(isDdidSuccess: Boolean)
}
