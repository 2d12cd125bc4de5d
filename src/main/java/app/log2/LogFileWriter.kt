package app.log2

import java.io.BufferedWriter
import java.io.File

/** The open log file of one day; write and close never throw. */
class LogFileWriter(val file: File, val fileName: String) {
    var writer: BufferedWriter? = null

    fun write(item: LogItem) {
        val out = writer ?: return
        try {
            out.write(item.format())
            out.newLine()
            out.flush()
        } catch (ignored: Throwable) {
        }
    }

    fun close() {
        try {
            writer?.close()
        } catch (ignored: Throwable) {
        }
        writer = null
    }
}
