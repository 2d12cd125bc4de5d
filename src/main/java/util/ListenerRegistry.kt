/*
 * A global mutable list for listeners that each handle a cancel and a received code.
 */
package util

object ListenerRegistry {
    val listeners = ArrayList<Listener>()

    interface Listener {
        fun onCancel()
        fun onCodeReceived(code: String?)
    }

}
