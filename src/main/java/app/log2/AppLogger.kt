/*
 * Logs messages both to Android logcat and to a background thread that writes files. Every call
 * puts a LogEntry on an unbounded queue, which the LogWriter thread drains into daily files.
 * Logcat output happens only when ListUtils.isDebug is true. The many short aliases all lead into
 * debugWithTag, infoWithTag or errorWithThrowable, and each of those calls log.
 */
package app.log2

import android.util.Log
import core.ListUtils
import java.util.concurrent.LinkedBlockingQueue

/**
 * 项目日志管理器
 */
object AppLogger {

    /**
     * Unbounded, so put never blocks the caller; entries wait here until the writer thread takes
     * them.
     */
    private val queue = LinkedBlockingQueue<LogItem>()
    /**
     * Started during object initialization, so the first use of AppLogger also starts file
     * writing.
     */
    private val writer = LogWriter(queue).apply { start() }
    val writerThread: LogWriter get() = writer

    @JvmStatic fun debug(message: String?) {
        log("D", "applog", message)
        // control log output
        if (ListUtils.isDebug && !message.isNullOrEmpty()) {
            Log.d("applog", message)
        }
    }

    @JvmStatic fun info(message: String?) {
        log("I", "applog", message)
        // control log output
        if (ListUtils.isDebug && !message.isNullOrEmpty()) {
            Log.i("applog", message)
        }
    }

    @JvmStatic fun error(message: String?) {
        log("E", "applog", message)
        // control log output
        if (ListUtils.isDebug && !message.isNullOrEmpty()) {
            Log.e("applog", message)
        }
    }

    @JvmStatic fun errorWithThrowable(message: String?, throwable: Throwable?) {
        log("E", "applog", message, throwable)
        // control log output
        if (ListUtils.isDebug) {
            Log.e("applog", message, throwable)
        }
    }

    @JvmStatic fun errorWithTag(tag: String, message: String?) {
        log("E", tag, message)
        // control log output
        if (ListUtils.isDebug && !message.isNullOrEmpty()) {
            // Tagged calls appear in logcat under the tag followed by "-applog", for example
            // "Splash-applog".
            Log.e(tag + "-applog", message)
        }
    }

    @JvmStatic fun errorWithTag(tag: String, throwable: Throwable?) = errorWithThrowable(tag, throwable)

    @JvmStatic fun debugWithTag(tag: String, message: String?) {
        log("D", tag, message)
        // control log output
        if (ListUtils.isDebug && !message.isNullOrEmpty()) {
            Log.d(tag + "-applog", message)
        }
    }

    // the short names callers use
    @JvmStatic fun debug(tag: String, message: String?) = debugWithTag(tag, message)
    @JvmStatic fun info(tag: String, message: String?) = infoWithTag(tag, message)
    @JvmStatic fun error(tag: String, throwable: Throwable?) = errorWithThrowable(tag, throwable)
    @JvmStatic fun e(tag: String, throwable: Throwable?) = errorWithThrowable(tag, throwable)
    @JvmStatic fun logException(tag: String, throwable: Throwable?) = errorWithThrowable(tag, throwable)
    @JvmStatic fun logThrowable(tag: String, throwable: Throwable?) = errorWithThrowable(tag, throwable)
    @JvmStatic fun d(tag: String, message: String?) = debugWithTag(tag, message)
    @JvmStatic fun logWithTag(tag: String, message: String?) = debugWithTag(tag, message)
    @JvmStatic fun infoWithTag(tag: String, message: String?) {
        log("I", tag, message)
        if (ListUtils.isDebug && !message.isNullOrEmpty()) {
            Log.i(tag + "-applog", message)
        }
    }

    /**
     * Goes to the file only, never to logcat. For msg "Main" and suffix "onResume", the entry text
     * is "***************[Main]==>onResume" under the tag ACT-LIFECYCLE.
     */
    @JvmStatic fun logActivity(msg: String?, suffix: String?) {
        if (!writer.quit) {
            val item = LogEntry("I", "ACT-LIFECYCLE",
                "***************[$msg]==>$suffix", null
            )
            queue.put(item)
        }
    }


    /**
     * 日志录入
     */
    @JvmStatic fun log(level: String, tag: String, message: String?, throwable: Throwable? = null,
            enabled: Boolean = true
    ) {
        // Once the writer's quit flag is set, entries are dropped instead of queued; enabled lets
        // a caller skip file logging for one call.
        if (!writer.quit && enabled) {
            queue.put(LogEntry(level, tag, message, throwable))
        }
    }

}
