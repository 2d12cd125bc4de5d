/*
 * Base class for a payment task that tracks success and retries. failPay clears succeeded, calls
 * release, then throws NullPointerException.
 */
package app.pay3

import app.log2.AppLogger

/**
 * 支付任务。
 */
abstract class PayTask {

    var succeeded = false
    var retryCount = 0;

    abstract fun release()

    fun failPay() {
        AppLogger.debugWithTag("JBPayExecutor", "pay failure: null")
        this.succeeded = false
        this.release()
        throw NullPointerException()
    }

}
