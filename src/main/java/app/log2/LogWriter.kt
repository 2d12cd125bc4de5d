/*
 * Runs the background thread that takes queued LogItems and appends them to the current day's log
 * file. writeEntry opens a LogFileWriter held in writerHolder, and reopens it when the day changes
 * or the file disappears. Before opening, it prunes old files, and it writes a DeviceInfoLog
 * header into any file it newly creates. The loop exits only when it is interrupted after quit has
 * been set.
 */
package app.log2

import android.os.Process
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit

/**
 * 日志写入线程
 */
class LogWriter(val queue: BlockingQueue<LogItem>) : Thread() {

    @Volatile var quit = false
    private val writerHolder = object { var value: Any? = null }

    override fun run() {
        // Background priority keeps file writing from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        while (true) {
            try {
                val item = queue.take()
                item?.let { writeEntry(it) }
            } catch (e: InterruptedException) {
                if (quit) {
                    currentThread().interrupt()
                    return
                }
            }
        }
    }

    fun writeEntry(item: LogItem) {
        // The block yields a pair: whether a usable writer exists, and whether the device info
        // header must be written first.
        val (writeSuccess, writeInfo) = run initState@{
            val fileName = LogFiles.fileNameFor(System.currentTimeMillis())
            val current = writerHolder.value as LogFileWriter?

            // init file writer
            if (current == null || current.writer == null || !current.file.exists() || current.fileName != fileName) {
                current?.close()
                writerHolder.value = null

                // remove logs older than five days once there are more than seven files
                LogFiles.logDir()?.takeIf { dir -> dir.listFiles()?.run { size } ?: 0 > 7 }?.let { dir ->
                    val maxTime5days = LogFiles.fileNameFor(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5))
                    // Names are compared as strings, and date-named files start with yyyy-MM-dd,
                    // so string order matches date order. Files dated five days ago or earlier are
                    // deleted.
                    dir.listFiles()?.takeIf { it.isNotEmpty() }?.filter { it.name <= maxTime5days }?.forEach {
                        try { it.takeIf { inner -> inner.exists() && inner.isFile }?.delete() } catch (ignored: Throwable) {}
                    }
                }

                val target = LogFiles.logDir()?.let { File(it, fileName) }
                        ?: return@initState false to false

                // Checked before the file is created, so only a brand new file receives the
                // header.
                val writeInfo = !target.exists()
                // Stored in writerHolder before opening, and left there on the failure paths
                // below. Its writer then stays null, which forces a reopen on the next entry.
                val handler = LogFileWriter(target, fileName).apply { writerHolder.value = this }

                val created = if (!target.exists()) {
                    try {
                        target.parentFile?.let {
                            if (!it.exists()) it.mkdirs()
                        }
                        target.createNewFile()
                        true
                    } catch (ignored: Throwable) {
                        false
                    }
                } else true

                if (!created) {
                    handler.close()
                    return@initState false to false
                }

                try {
                    val fileWriter = FileWriter(handler.file, true)
                    handler.writer = BufferedWriter(fileWriter)
                } catch (ignored: Throwable) {
                    handler.close()
                    return@initState false to false
                }
                true to writeInfo
            } else {
                // A writer is already open for today's file, so the entry is written without a
                // header.
                true to false
            }
        }


        if (writeSuccess) {
            // write device info
            if (writeInfo) {
                val deviceInfoLog = DeviceInfoLog()
                (writerHolder.value as LogFileWriter?)?.write(deviceInfoLog)
            }
            // write log info
            (writerHolder.value as LogFileWriter?)?.write(item)
        }
    }

}
