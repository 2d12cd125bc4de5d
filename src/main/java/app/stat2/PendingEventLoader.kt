/*
 * Once a device id is ready, reloads stored statistic events and starts their upload worker.
 */
package app.stat2

import app.deviceid.DeviceIdListener

class PendingEventLoader : DeviceIdListener {
    override fun onDeviceIdReady(isDdidSuccess: Boolean) {
        if (isDdidSuccess) {
            val queue = StatEventReporter.queue
            queue.enqueue(null)
            queue.startWorker()
        }
    }
}
