/*
 * Declares the Room database that stores JBStatisticEvent rows at schema version 2 and hands out
 * its EventDao. The companion builds it from the application context as the file jb_statistic.db,
 * applying the 1-to-2 migration and logging when the database is created or opened.
 */
package com.zalnevan.statistic.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalnevan.statistic.event.JBStatisticEvent
import core.ListUtils
import statistic.db.EventDao
import app.log2.AppLogger

@Database(entities = [JBStatisticEvent::class], version = 2)
internal abstract class JBStatisticDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by reads on other threads.
         */
        @Volatile
        var instance: JBStatisticDatabase? = null

        private val roomCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                AppLogger.debug("JBStatistic database onCreate")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                AppLogger.debug("JBStatistic database onOpen")
            }
        }

        internal fun createDatabase(): JBStatisticDatabase {
            val context = ListUtils.application.applicationContext
            // If Room finds no migration path between the stored and declared versions, it drops
            // and recreates the tables instead of failing; DAO calls are also allowed on the main
            // thread.
            return Room.databaseBuilder(context, JBStatisticDatabase::class.java, "jb_statistic.db")
                .addCallback(roomCallback)
                .addMigrations(JBStatisticMigration.MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
    }
}
