/*
 * Room access to the events table of JBStatisticEvent rows. An insert replaces any row with a
 * conflicting key and returns the row id. Deletion by cutoff and the range query both filter on
 * time, and the range includes its start but excludes its end.
 */
package statistic.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnevan.statistic.event.JBStatisticEvent

@Dao
internal interface EventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: JBStatisticEvent): Long

    @Query("DELETE FROM events WHERE time < :beforeTime")
    fun deleteBefore(beforeTime: Long)

    @Query("SELECT * FROM events WHERE _id=:eventId LIMIT 1")
    fun queryById(eventId: String): JBStatisticEvent?

    @Delete
    fun delete(event: JBStatisticEvent)

    @Query("SELECT * FROM events WHERE time >= :startTime AND time < :endTime")
    fun queryBetween(startTime: Long, endTime: Long): List<JBStatisticEvent>

}
