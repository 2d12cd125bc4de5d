/*
 * Links ad attempts into a chain: start calls tryShow, and a node that cannot show hands control
 * to next, or tells the listener when it is last.
 */
package ad.splash

abstract class AdvertiseNode {

    interface AdListener { fun onFinished() }


    var next: AdvertiseNode? = null


    var listener: AdListener? = null


    /**
     * Ensures a node reports or advances at most once per start.
     */
    protected var done: Boolean = false


    protected abstract fun tryShow(): Boolean

    fun start() {
        // Cleared so a restarted node can report or advance again.
        done = false
        if (!tryShow()) advanceOrFinish()
    }


    fun notifyListener() {
        if (done) return
        done = true
        listener?.onFinished()
    }


    protected fun advanceOrFinish() {
        if (done) return
        done = true
        if (next != null) next!!.start() else listener?.onFinished()
    }
}
