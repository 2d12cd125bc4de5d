/*
 * Builds Room's open helper for a two-table city database at schema version 4 and hands out its
 * two DAOs. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks the
 * china_city and menu_city tables, and the configured factory builds the platform helper around
 * that delegate. On open, the delegate stores the connection in the base class and starts the
 * invalidation tracker, which watches the same two tables that clearAllTables empties. Each DAO
 * getter creates its DAO once, on first use.
 */
package com.dordenia.database.core.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.city.db.ChinaCityDaoImpl;
import app.city.db.CityDao;
import app.city.db.MenuCityDao;
import app.city.db.MenuCityDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * What Room's compiler would generate for {@link AppDatabase} (schema version 4): the open helper
 * that creates and checks the china_city and menu_city tables, and the two DAO implementations.
 * Room.databaseBuilder finds this class by its name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These column lists must agree with the arrays in onValidateSchema and with the INTEGER and
     * not-null rules in validate; if only one side changes, an existing file fails validation.
     */
    private static final String CREATE_CHINA_CITY = "CREATE TABLE IF NOT EXISTS `china_city` (`city_id` TEXT NOT NULL, `name` TEXT, `name_short` TEXT, `lon` TEXT, `lat` TEXT, `pyq` TEXT, `pyj` TEXT, `province` TEXT, `pro_pyq` TEXT, `pro_pyj` TEXT, `leader` TEXT, `lea_pyq` TEXT, `lea_pyj` TEXT, PRIMARY KEY(`city_id`))";
    private static final String CREATE_MENU_CITY = "CREATE TABLE IF NOT EXISTS `menu_city` (`city_id` TEXT NOT NULL, `name` TEXT, `name_short` TEXT, `leader` TEXT, `province` TEXT, `lon` TEXT, `lat` TEXT, `attention` INTEGER, `reminder` INTEGER, `type` INTEGER NOT NULL, `location` INTEGER, `road` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`city_id`))";
    /**
     * Written to room_master_table on creation and passed as both the current and the legacy
     * identity hash, which RoomOpenHelper compares with the stored value when the file opens.
     */
    private static final String IDENTITY_HASH = "dragonfly_weather_march_v4";

    /**
     * Volatile, so the double-checked creation in the getters makes a fully built DAO visible to
     * other threads.
     */
    private volatile CityDao chinaCityDao;
    private volatile MenuCityDao menuCityDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_CHINA_CITY);
                db.execSQL(CREATE_MENU_CITY);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 is replaced rather than added, so running creation again
                // still leaves a single identity row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `china_city`");
                db.execSQL("DROP TABLE IF EXISTS `menu_city`");
                // The callback list is null when none were registered; each registered callback is
                // told of the destructive drop after both tables are gone.
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection is stored before the tracker and the callbacks run, so anything
                // they do through the base class uses this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // china_city is checked first and a failure is returned at once; it passes no
                // INTEGER columns, so every column is expected as TEXT.
                String[] chinaColumns = {"city_id", "name", "name_short", "lon", "lat", "pyq", "pyj", "province", "pro_pyq", "pro_pyj", "leader", "lea_pyq", "lea_pyj"};
                RoomOpenHelper.ValidationResult result = validate(db, "china_city", chinaColumns, new String[0]);
                if (!result.isValid) {
                    return result;
                }
                String[] menuColumns = {"city_id", "name", "name_short", "leader", "province", "lon", "lat", "attention", "reminder", "type", "location", "road", "sort"};
                // Of menu_city's INTEGER columns, only type and sort are NOT NULL, which matches
                // the not-null rule in validate.
                return validate(db, "menu_city", menuColumns, new String[]{"attention", "reminder", "type", "location", "sort"});
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The RoomOpenHelper becomes the callback of the platform helper opened under config.name.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    /**
     * Compares the table found on disk with the entity: every column named, with its type
     * (INTEGER for the listed ones, TEXT otherwise), nullability and the city_id primary key.
     */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String[] columns, String[] integerColumns) {
        HashSet<String> integers = new HashSet<>(java.util.Arrays.asList(integerColumns));
        HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>();
        for (String column : columns) {
            // Not-null is decided by column name alone for both tables. For menu_city, sort
            // becomes INTEGER, not null, key position 0; road becomes TEXT, nullable, 0; city_id
            // becomes TEXT, not null, position 1.
            boolean notNull = column.equals("city_id") || column.equals("type") || column.equals("sort");
            expectedColumns.put(column, new TableInfo.Column(column, integers.contains(column) ? "INTEGER" : "TEXT",
                    notNull, column.equals("city_id") ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // No foreign keys or indices are expected, so the table on disk must have neither to
        // compare equal.
        TableInfo expected = new TableInfo(table, expectedColumns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(db, table);
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table
                    + "(" + table + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables or views; observers hear only of changes
        // to these two tables.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "china_city", "menu_city");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so if a delete throws, neither table is
            // emptied.
            super.beginTransaction();
            db.execSQL("DELETE FROM `china_city`");
            db.execSQL("DELETE FROM `menu_city`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even after a failed delete. The checkpoint moves logged pages into the
            // file, and VACUUM is skipped while an outer transaction is still open, because SQLite
            // refuses to vacuum inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public CityDao getChinaCityDao() {
        // Double-checked creation: the lock is taken only while the field is null, and the second
        // check stops two racing threads from building two DAOs.
        if (chinaCityDao == null) {
            synchronized (this) {
                if (chinaCityDao == null) {
                    chinaCityDao = new ChinaCityDaoImpl(this);
                }
            }
        }
        return chinaCityDao;
    }

    @NonNull
    @Override
    public MenuCityDao getMenuCityDao() {
        // Same one-time creation as getChinaCityDao.
        if (menuCityDao == null) {
            synchronized (this) {
                if (menuCityDao == null) {
                    menuCityDao = new MenuCityDao2(this);
                }
            }
        }
        return menuCityDao;
    }
}
