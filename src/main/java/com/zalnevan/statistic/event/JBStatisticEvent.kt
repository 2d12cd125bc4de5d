/*
 * Describes one stored statistic event as a Room row: a caller-supplied string id as the primary
 * key, an integer type code, a long time, and optional name and params text. The companion holds
 * the table, column and type constants that the annotations use.
 */
package com.zalnevan.statistic.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = JBStatisticEvent.TABLE_NAME)
data class JBStatisticEvent(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_NAME_ID)
    val _id: String,

    @ColumnInfo(name = COLUMN_NAME_TYPE)
    var type: Int = 0,

    @ColumnInfo(name = COLUMN_NAME_TIME)
    var time: Long = 0,

    @ColumnInfo(name = COLUMN_NAME_NAME)
    var name: String? = null,

    @ColumnInfo(name = COLUMN_NAME_PARAMS)
    var params: String? = null,
) : Serializable {
    companion object {
        const val TABLE_NAME = "events"

        const val COLUMN_NAME_ID = "_id"
        const val COLUMN_NAME_TYPE = "type"
        const val COLUMN_NAME_TIME = "time"
        const val COLUMN_NAME_NAME = "name"
        const val COLUMN_NAME_PARAMS = "params"

        /**
         * A new event's type defaults to 0, which is this active code.
         */
        const val EVENT_TYPE_ACTIVE : Int = 0
        const val EVENT_TYPE_NORMAL : Int = 1
        const val EVENT_TYPE_RETENTION : Int = 2
        const val EVENT_TYPE_SHUTDOWN : Int = -1
    }
}
