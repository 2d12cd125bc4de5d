package app.net

import okhttp3.Call
import okhttp3.EventListener

// hands out the same listener for every call
class FixedClientFactory(private val client: EventListener) : EventListener.Factory {
    /**
     * Events from concurrent calls interleave in this one listener.
     */
    override fun create(call: Call): EventListener {
        return client
    }
}
