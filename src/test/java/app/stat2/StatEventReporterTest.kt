package app.stat2

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalnevan.statistic.data.JBStatisticDatabase
import com.zalnevan.statistic.event.JBStatisticEvent
import core.ListUtils
import http.HttpConfig
import io.paperdb.Paper
import net.jaltavia.MediaTypeCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Events are stored, the device is registered, stored events go up in one run and leave the db once accepted. */
@RunWith(RobolectricTestRunner::class)
class StatEventReporterTest {
    @Test
    fun eventsReportedThenRemoved() {
        StubServer.start()
        ListUtils.application = ApplicationProvider.getApplicationContext()
        Paper.init(ListUtils.application)
        HttpConfig.baseUrl = StubServer.baseUrl()
        MediaTypeCache.customTypes.putAll(StubServer.signKeys)
        val dao = JBStatisticDatabase.createDatabase().also { JBStatisticDatabase.instance = it }.eventDao()
        val now = System.currentTimeMillis()
        dao.insert(JBStatisticEvent("e1", 1, now - 1000, "open", null))
        // "active" counts once per 10 s: the second one is not stored
        StatEventReporter.reportEvent(JBStatisticEvent("a1", 0, now, "active", null))
        StatEventReporter.reportEvent(JBStatisticEvent("a2", 0, now, "active", null))
        StatEventReporter.reportEvent(JBStatisticEvent("e2", 1, now, "share", "{\"k\":1}"))
        assertEquals(3, dao.queryBetween(0L, Long.MAX_VALUE).size)
        // the device id arrives, the queue loads the stored rows and the worker uploads them
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (dao.queryBetween(0L, Long.MAX_VALUE).isEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(0, dao.queryBetween(0L, Long.MAX_VALUE).size)
    }
}
