package app.log2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Opening a day's log file removes the files five or more days old, but only once the folder holds more than seven. */
@RunWith(RobolectricTestRunner::class)
class LogWriterCleanTest {
    @Test
    fun dayFilesFiveDaysOldGoOnceMoreThanSevenFiles() {
        val dir = LogFiles.logDir()!!.apply { mkdirs() }
        fun day(n: Int) = File(dir, LogFiles.fileNameFor(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(n.toLong())))
        (0..6).forEach { day(it).createNewFile() }
        LogWriter(LinkedBlockingQueue()).writeEntry(LogEntry("I", "t", "seven files", null))
        assertEquals(7, dir.listFiles()!!.size)

        day(7).createNewFile()
        LogWriter(LinkedBlockingQueue()).writeEntry(LogEntry("I", "t", "eight files", null))
        assertEquals((0..4).map { day(it).name }.sorted(), dir.list()!!.sorted())
    }
}
