/*
 * Moves the events table from schema 1 to 2 by adding a nullable params column, keeping existing
 * rows.
 */
package com.zalnevan.statistic.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object JBStatisticMigration {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `events` ADD COLUMN `params` TEXT")
        }
    }
}
