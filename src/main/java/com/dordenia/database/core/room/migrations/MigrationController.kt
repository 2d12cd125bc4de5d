/*
 * Holds the Room migrations from schema version 1 up to 4. The constructor is private and the
 * instance field is always null. The 1-to-2 step rebuilds menu_city through a copy table, and the
 * 2-to-3 and 3-to-4 steps empty china_city and add TEXT columns to it.
 */
package com.dordenia.database.core.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationController private constructor() {
    companion object {
        /**
         * SQLite cannot change column definitions in place, so menu_city is recreated with the new
         * schema and the rows are copied into it. The attention and reminder columns are not in
         * the copy list, so every migrated row starts with null in both.
         */
        val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `new_menu_city` (`city_id` TEXT NOT " +
                            "NULL, `name` TEXT, `name_short` TEXT, `leader` TEXT, `province` TEXT, `lon` TEXT, " +
                            "`lat` " +
                            "TEXT, `attention` INTEGER, `reminder` INTEGER, `type` INTEGER NOT NULL, `location` INTEGER, " +
                            "`road` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`city_id`))"
                )
                database.execSQL(
                    "INSERT INTO " +
                            "`new_menu_city` (`city_id`, `name`, `name_short`, `leader`, `province`, `lon`, `lat`, `type`," +
                            " " +
                            "`location`, `road`, `sort`) SELECT `city_id`, `name`, `name_short`, `leader`, `province`, `lon`," +
                            " " +
                            "`lat`, `type`, `location`, `road`, `sort` FROM `menu_city`"
                )
                // The order matters. Dropping before the copy would lose the rows, and the rename
                // can only take the name after the old table is gone.
                database.execSQL("DROP TABLE `menu_city`")
                database.execSQL("ALTER TABLE `new_menu_city` RENAME TO `menu_city`")
            }
        }

        val instance: MigrationController? = null
        val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows are deleted rather than given values for the new columns, so
                // china_city is empty after this step.
                database.execSQL("DELETE FROM `china_city`")
                database.execSQL("ALTER TABLE `china_city` ADD COLUMN `pyq` TEXT")
                database.execSQL("ALTER TABLE `china_city` ADD COLUMN `pyj` TEXT")
            }
        }

        val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // As in the previous step, all china_city rows are removed before the four new
                // nullable TEXT columns are added.
                database.execSQL("DELETE FROM `china_city`")
                database.execSQL("ALTER TABLE `china_city` ADD COLUMN `pro_pyq` TEXT")
                database.execSQL("ALTER TABLE `china_city` ADD COLUMN `pro_pyj` TEXT")
                database.execSQL("ALTER TABLE `china_city` ADD COLUMN `lea_pyq` TEXT")
                database.execSQL("ALTER TABLE `china_city` ADD COLUMN `lea_pyj` TEXT")
            }
        }
    }
}
