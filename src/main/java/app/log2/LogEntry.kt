/*
 * Holds one log record and renders it as one text entry for the log file, with the time, level,
 * tag, message and optional stack trace.
 */
package app.log2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志内容
 */
class LogEntry(private val level: String,
               private val tag: String?,
               private val msg: String?,
               private val throwable: Throwable?
) : LogItem() {

    /**
     * Captured when the entry is created on the calling thread, so the printed time is when the
     * message was logged, not when the writer thread reached it.
     */
    private val timeMillis = System.currentTimeMillis()

    /**
     * Each entry has its own formatter, so no SimpleDateFormat instance is shared between threads.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault())

    override fun format(): String {
        var out: String
        try {
            val sb = StringBuilder(timeFormat.format(Date(timeMillis)))
            sb.append(" ").append("[").append(level).append("]")
            sb.append(" ").append("[").append(tag ?: "????").append("]")
            sb.append(" ").append("====>")
            sb.append(" ").append(msg ?: ">>>EMPTY MSG<<<")

            throwable?.let {
                sb.append("\n").append(throwable.message)
                // Each stack frame adds only its class and method name; file names and line
                // numbers are left out.
                throwable.stackTrace.forEach {
                    sb.append("\n").append("-------------------------->")
                    sb.append(" ").append(it.className).append(".").append(it.methodName)
                }
            }

            out = sb.toString()

        } catch (ignore: Throwable) {
            // Any failure while building the text yields this fixed line instead of throwing into
            // the writer thread.
            out = "---[LOG SYSTEM ERROR] GENERATE LOG ERROR---"
        }
        return out
    }
}
