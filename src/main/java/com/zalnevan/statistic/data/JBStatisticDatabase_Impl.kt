/*
 * Opens the statistics database with one events table at schema version 2 and serves its DAO. The
 * delegate creates or drops the table. On open, it stores the connection and starts invalidation
 * tracking before running any registered callbacks.
 */
package com.zalnevan.statistic.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import statistic.db.EventDao
import statistic.db.EventDao_Impl

/**
 * What Room's annotation processor writes for JBStatisticDatabase (the build runs none): the
 * events table of version 2 and its DAO. Room.databaseBuilder finds this class by its name.
 */
internal class JBStatisticDatabase_Impl : JBStatisticDatabase() {
    /**
     * Built on the first call and then reused; Kotlin's default lazy is synchronized, so racing
     * threads share one DAO.
     */
    private val dao by lazy { EventDao_Impl(this) }

    override fun eventDao(): EventDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // _id is a text primary key, and type and time are required integers; name and
                // params may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `name` TEXT, `params` TEXT, PRIMARY KEY(`_id`))")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `events`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }
        }, "jb_statistic_events_2", "jb_statistic_events_2")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "events")

    override fun clearAllTables() {
        // Deletes every row inside runInTransaction, so the delete commits as one unit.
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `events`") }
    }
}
