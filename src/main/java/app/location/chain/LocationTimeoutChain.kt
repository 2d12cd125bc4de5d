/*
 * Tries its processors in order, here one AmapLocator, until one forwards a matched city. It calls
 * onMiss if all of them fail or if the 10-second main-thread timer fires first. start resets the
 * index and arms the timer, and process either delivers the match or advances to the next
 * processor. stopped is permanent, while cancelled is set by the timeout and cleared by the next
 * start, so results that arrive after either are never delivered.
 */
package app.location.chain

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.location.amap.AmapLocator
import core.ListUtils

/**
 * 定位超时处理链。
 *
 * 当前定位链路：
 * ### 1. 高德定位
 */
class LocationTimeoutChain(
    context: Context,
    callback: LocationCallback
) : LocationProcessChain {

    private val callback: LocationCallback? = callback
    private val processors: MutableList<LocationProcessor> = ArrayList()
    private val timeoutMillis = 10 * 1000L

    private val timeoutHandler: Handler? = Handler(Looper.getMainLooper())

    // 超时后按未命中处理，并忽略之后的定位结果
    private val timeoutRunnable: Runnable = Runnable {
        notifyMiss()
        cancelled = true
    }

    private var processorIndex = 0
    private var running = false
    val isRunning: Boolean get() = running
    private var stopped = false
    private var cancelled = false

    init {
        processors.add(AmapLocator(context.applicationContext, this, timeoutMillis))
    }

    override fun process(result: LocationResult) {
        // Success needs both code 0 and a city. Any other result, including code 0 with no city,
        // tries the next processor.
        if (result.resultCode == 0 && result.city != null) {
            running = false
            timeoutHandler?.removeCallbacks(timeoutRunnable)
            if (!stopped && !cancelled) {
                callback?.onMatched(result.city!!)
            }
        } else {
            tryNextProcessor()
        }
    }

    fun start() {
        // Ignored while a run is pending or after stop; nothing resets stopped.
        if (running || stopped) {
            return
        }
        running = true
        processorIndex = 0
        cancelled = false
        tryNextProcessor()
        timeoutHandler?.removeCallbacks(timeoutRunnable)
        timeoutHandler?.postDelayed(timeoutRunnable, timeoutMillis)
    }

    fun stop() {
        stopped = true
        timeoutHandler?.removeCallbacks(timeoutRunnable)
        for (processor in processors) {
            processor.stop()
        }
    }

    private fun tryNextProcessor() {
        if (cancelled || stopped) {
            return
        }
        // Post-increment means index 0 starts the first processor and leaves 1. After a failure,
        // the next lookup finds no processor, and that null ends the run through notifyMiss.
        val processor = ListUtils.getOrNull(processors, processorIndex++)
        processor?.start() ?: notifyMiss()
    }

    private fun notifyMiss() {
        this.running = false
        timeoutHandler?.removeCallbacks(timeoutRunnable)
        if (!stopped && !cancelled) {
            callback?.onMiss()
        }
    }

}
