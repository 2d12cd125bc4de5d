package com.dordenia.common.utils

import app.log2.AppLogger

/** Runs the block on the shared thread pool; a failure is logged and never reaches the caller. */
fun runAsync(block: () -> Unit) = ThreadPool.instance.execute {
    try {
        block()
    } catch (e: Throwable) {
        AppLogger.e("Utils.runSafety", e)
    }
}
