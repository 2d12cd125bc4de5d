/*
 * Implements EventDao over the events table with Room's statement helpers: an insert that replaces
 * a row with the same _id, a delete keyed on _id, and a reusable delete by time. Every write goes
 * through inTransaction, and both queries share read, which maps each cursor row back into a
 * JBStatisticEvent.
 */
package statistic.db

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.zalnevan.statistic.event.JBStatisticEvent

/**
 * What Room's annotation processor writes for EventDao (the build runs none).
 */
internal class EventDao_Impl(private val db: RoomDatabase) : EventDao {
    private val insertAdapter = object : EntityInsertionAdapter<JBStatisticEvent>(db) {
        // OR REPLACE makes an insert with an existing _id overwrite that row instead of failing.
        override fun createQuery() = "INSERT OR REPLACE INTO `events` (`_id`,`type`,`time`,`name`,`params`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: JBStatisticEvent) {
            statement.bindString(1, entity._id)
            statement.bindLong(2, entity.type.toLong())
            statement.bindLong(3, entity.time)
            // A null name or params is bound as SQL NULL, which read turns back into null.
            entity.name?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            entity.params?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<JBStatisticEvent>(db) {
        override fun createQuery() = "DELETE FROM `events` WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: JBStatisticEvent) {
            statement.bindString(1, entity._id)
        }
    }

    private val deleteBeforeStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM events WHERE time < ?"
    }

    override fun insert(event: JBStatisticEvent): Long = inTransaction { insertAdapter.insertAndReturnId(event) }

    override fun delete(event: JBStatisticEvent) {
        inTransaction { deleteAdapter.handle(event) }
    }

    override fun deleteBefore(beforeTime: Long) {
        // The shared statement is released in finally, even when the delete throws, so the next
        // call can reuse it.
        val statement = deleteBeforeStatement.acquire()
        statement.bindLong(1, beforeTime)
        try {
            // Rows with time strictly below beforeTime are removed; a row at exactly beforeTime
            // stays.
            inTransaction { statement.executeUpdateDelete() }
        } finally {
            deleteBeforeStatement.release(statement)
        }
    }

    override fun queryById(eventId: String): JBStatisticEvent? =
        read("SELECT * FROM events WHERE _id=? LIMIT 1", arrayOf(eventId)).firstOrNull()

    /**
     * The range is half-open, so back-to-back ranges never return one event twice.
     */
    override fun queryBetween(startTime: Long, endTime: Long): List<JBStatisticEvent> =
        read("SELECT * FROM events WHERE time >= ? AND time < ?", arrayOf(startTime, endTime))

    private fun <T> inTransaction(block: () -> T): T {
        db.beginTransaction()
        try {
            // The transaction is marked successful only when block returns normally. If it throws,
            // endTransaction rolls back and the exception reaches the caller.
            return block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    /**
     * use closes the cursor even if mapping fails. A missing column throws before any row is read.
     */
    private fun read(sql: String, args: Array<Any?>): List<JBStatisticEvent> = db.query(sql, args).use { c: Cursor ->
        val id = c.getColumnIndexOrThrow("_id")
        val type = c.getColumnIndexOrThrow("type")
        val time = c.getColumnIndexOrThrow("time")
        val name = c.getColumnIndexOrThrow("name")
        val params = c.getColumnIndexOrThrow("params")
        val events = ArrayList<JBStatisticEvent>(c.count)
        while (c.moveToNext()) {
            events.add(JBStatisticEvent(c.getString(id), c.getInt(type), c.getLong(time),
                if (c.isNull(name)) null else c.getString(name), if (c.isNull(params)) null else c.getString(params)))
        }
        events
    }
}
