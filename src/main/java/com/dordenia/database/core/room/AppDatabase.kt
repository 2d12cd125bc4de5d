/*
 * Room database over the DBChinaCity and DBMenuCity entities at schema version 4, opened lazily as
 * a process-wide singleton. AppDatabaseProvider builds it with the application context, allows
 * main-thread queries, registers the 1-to-2, 2-to-3 and 3-to-4 migrations and attaches a logging
 * callback. Every static accessor routes to provider.getInstance(), which caches the built
 * database in the companion's volatile field.
 */
package com.dordenia.database.core.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.city.db.CityDao
import app.city.db.MenuCityDao
import core.ListUtils
import app.log2.AppLogger
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.migrations.MigrationController

@Database(
    entities = [DBChinaCity::class, DBMenuCity::class],
    version = 4,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getChinaCityDao(): CityDao
    abstract fun getMenuCityDao(): MenuCityDao

    // Names the callers use for the two DAOs.
    fun chinaCityDao(): CityDao = getChinaCityDao()

    fun cityDao(): CityDao = getChinaCityDao()

    fun menuCityDao(): MenuCityDao = getMenuCityDao()

    fun remindCityDao(): MenuCityDao = getMenuCityDao()

    class AppDatabaseProvider {
        // Upgrades follow the listed migrations. With fallbackToDestructiveMigration, any version
        // step that has no migration recreates the tables and loses their rows.
        fun buildDatabase(): AppDatabase {
            return Room.databaseBuilder(
                ListUtils.application.applicationContext,
                AppDatabase::class.java,
                "dragonfly_weather_march.db"
            )
                .addCallback(roomCallback)
                .allowMainThreadQueries()
                .addMigrations(
                    MigrationController.migration1To2,
                    MigrationController.migration2To3,
                    MigrationController.migration3To4,
                ).fallbackToDestructiveMigration()
                .build()
        }

        // Double-checked locking: the volatile field is read without a lock, then read again
        // inside synchronized(this), so only one thread builds the database. The !! is reached
        // only after one of the branches has set the value.
        fun getInstance(): AppDatabase {
            var database: AppDatabase? = AppDatabase.Companion.instance
            if (database == null) {
                synchronized(this) {
                    database = AppDatabase.Companion.instance
                    if (database == null) {
                        database = buildDatabase()
                        AppDatabase.Companion.instance = database
                    }
                }
            }
            return database!!
        }

        val instance: AppDatabase
            @JvmName("instance") get() = getInstance()
    }

    companion object {
        /**
         * The JvmName annotations expose the property to Java as peekInstance and putInstance so
         * it does not clash with getInstance(). peekInstance stays null until the first build.
         */
        @Volatile
        @get:JvmName("peekInstance")
        @set:JvmName("putInstance")
        var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(): AppDatabase = provider.getInstance()

        @JvmStatic
        fun getAppDatabase(): AppDatabase = provider.getInstance()

        /**
         * The single provider that getInstance and getAppDatabase delegate to, so all of them
         * share its lock and cached database.
         */
        val provider: AppDatabaseProvider = AppDatabaseProvider()

        /**
         * Only logs. onCreate runs when the file is first created, onOpen on every open, and both
         * call super first.
         */
        val roomCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            public override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                AppLogger.info("database onCreate")
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                AppLogger.info("database onOpen")
            }
        }
    }
}
