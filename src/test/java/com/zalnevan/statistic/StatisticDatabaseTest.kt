/*
 * Builds the statistics database under Robolectric and exercises its event DAO: insert, the
 * time-window query, lookup by id and both deletes.
 */
package com.zalnevan.statistic

import androidx.test.core.app.ApplicationProvider
import com.zalnevan.statistic.data.JBStatisticDatabase
import com.zalnevan.statistic.event.JBStatisticEvent
import core.ListUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** jb_statistic.db: an event id is one row, the time window is [start, end), reported rows are removed. */
@RunWith(RobolectricTestRunner::class)
class StatisticDatabaseTest {
    @Test
    fun eventsStoredQueriedAndRemoved() {
        ListUtils.application = ApplicationProvider.getApplicationContext()
        val dao = JBStatisticDatabase.createDatabase().eventDao()
        dao.insert(JBStatisticEvent("a", 1, 1000L, "open", null))
        dao.insert(JBStatisticEvent("a", 1, 1500L, "open", "{\"k\":1}"))
        dao.insert(JBStatisticEvent("b", 2, 2000L, "retention_2d", null))
        // The two "a" inserts left one row, and "b" at 2000 falls outside [1000, 2000).
        assertEquals(listOf("a"), dao.queryBetween(1000L, 2000L).map { it._id })
        // The second insert replaced the first, since its params are the ones read back.
        assertEquals("{\"k\":1}", dao.queryById("a")?.params)
        dao.delete(dao.queryById("a")!!)
        assertNull(dao.queryById("a"))
        // With "a" gone, deleting everything before 2001 takes "b" at 2000 and leaves the table
        // empty.
        dao.deleteBefore(2001L)
        assertEquals(0, dao.queryBetween(0L, Long.MAX_VALUE).size)
    }
}
