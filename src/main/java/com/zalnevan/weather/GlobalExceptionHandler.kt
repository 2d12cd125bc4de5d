/*
 * Receives uncaught exceptions through one lazily created shared instance, and only logs each
 * throwable's message at debug level, using an empty string when the message is null.
 */
package com.zalnevan.weather

import app.log2.AppLogger

import kotlin.LazyThreadSafetyMode

/**
 * Package: com.zalnevan.weather
 *
 * Description: 全局异常捕获
 */
internal class GlobalExceptionHandler private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlobalExceptionHandler()
        }
    }

    override fun uncaughtException(thread: Thread?, throwable: Throwable?) {
        if (throwable != null) {
            AppLogger.d("GlobalExceptionHandler", throwable.message ?: "")
        }
    }

}
