/*
 * Makes threads that all share one fixed name, with the daemon flag given at construction.
 */
package app.net

import java.util.concurrent.ThreadFactory

class DaemonThreadFactory(private val threadName: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, threadName)
        thread.isDaemon = daemon
        return thread
    }
}
