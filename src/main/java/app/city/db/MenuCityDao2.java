/*
 * Reads and writes the menu_city table on a Room database, one blocking call per method. Each read
 * takes a pooled query, maps the cursor's thirteen columns by fixed position into city entities,
 * and closes the cursor and releases the query in a finally block. Each write runs in its own
 * transaction: begin, execute through a prepared adapter or shared statement, mark it successful,
 * then end, so a thrown error rolls the write back. The adapters and statements are built once in
 * the constructor against the same database and reused across calls. The attention, reminder and
 * location flags are stored as 1, 0 or NULL, and the lookups and clears match only the value 1.
 */
package app.city.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.base.DBBaseModel;
import com.dordenia.database.core.model.DBMenuCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The methods that take the base model cast their argument to the city entity, so passing any
 * other model type throws ClassCastException before the database is touched.
 */
public final class MenuCityDao2 implements MenuCityDao {
    /**
     * Every query, statement and transaction goes through this database, so one instance of this
     * class is bound to one database.
     */
    public final RoomDatabase database;

    /**
     * Compiled insert-or-replace used for both the single insert, which returns a rowid, and the
     * list insert.
     */
    public final InsertAdapter insertAdapter;

    /**
     * Deletes by city_id; the delete method runs it.
     */
    public final DeleteAdapter deleteAdapter;

    /**
     * Rewrites every column of the row matched by city_id; update and updateAll run it.
     */
    public final UpdateAdapter updateAdapter;

    /**
     * Shared statement whose compiled form is reused between deleteByCityId calls; each acquire
     * must be paired with a release so it can be handed out again.
     */
    public final DeleteByCityIdStatement deleteByCityIdStatement;

    /**
     * Resets the attention flag across all rows; run by clearAttention.
     */
    public final ClearAttentionStatement clearAttentionStatement;

    /**
     * Resets the reminder flag across all rows; run by clearReminders.
     */
    public final ClearReminderStatement clearReminderStatement;

    /**
     * Builds each adapter and statement against the given database. Room's shared statements
     * compile their SQL lazily on first acquire, so no SQL is prepared here.
     */
    public MenuCityDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
        this.deleteAdapter = new DeleteAdapter(database);
        this.updateAdapter = new UpdateAdapter(database);
        // Created but not kept: no method of this DAO runs this statement.
        new DeleteAllStatement(database);
        this.deleteByCityIdStatement = new DeleteByCityIdStatement(database);
        // Created but not kept: no method of this DAO runs this statement.
        new DeleteLocationStatement(database);
        this.clearAttentionStatement = new ClearAttentionStatement(database);
        this.clearReminderStatement = new ClearReminderStatement(database);
    }

    @Override
    public int countMenuCities() {
        // COUNT(*) always yields exactly one row, even for an empty table, where that row holds 0.
        final String _sql = "SELECT COUNT(*) FROM menu_city";
        // No bind arguments are needed because the query has no placeholders. The query object
        // comes from Room's shared pool and must be released after use.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast if this blocking call is made inside one of Room's suspending transactions,
        // rather than running outside it.
        database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory and null passes no cancellation
        // signal, so the cursor reads directly from the database and must be closed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // The fallback of 0 covers a cursor with no row at all, which the COUNT query itself
            // does not produce.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when reading throws,
            // so neither is left held.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Casts the base model to the city entity and deletes its row by city_id inside a transaction.
     */
    @Override
    public void delete(DBBaseModel model) {
        this.__delete((DBMenuCity) model);
    }

    @Override
    public DBMenuCity findAttentionCity() {
        // The explicit column list in a fixed order lets the indexes below be constants instead of
        // name lookups. LIMIT 1 without ORDER BY means that when several rows have attention = 1,
        // SQLite decides which one is returned.
        final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city WHERE attention = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // These positions must match the SELECT list order above; reordering or adding columns
            // there shifts every index after the change.
            final int _cursorIndexOfCityId = 0;
            final int _cursorIndexOfCityName = 1;
            final int _cursorIndexOfShortName = 2;
            final int _cursorIndexOfLeader = 3;
            final int _cursorIndexOfProvince = 4;
            final int _cursorIndexOfLon = 5;
            final int _cursorIndexOfLat = 6;
            final int _cursorIndexOfAttention = 7;
            final int _cursorIndexOfReminder = 8;
            final int _cursorIndexOfCityType = 9;
            final int _cursorIndexOfLocate = 10;
            final int _cursorIndexOfRoadInfo = 11;
            final int _cursorIndexOfSort = 12;
            final DBMenuCity _result;
            // With no matching row the cursor cannot move to a first row, and the method returns
            // null instead of throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                final String _tmpLeader;
                if (_cursor.isNull(_cursorIndexOfLeader)) {
                    _tmpLeader = null;
                } else {
                    _tmpLeader = _cursor.getString(_cursorIndexOfLeader);
                }
                final String _tmpProvince;
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _tmpProvince = null;
                } else {
                    _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
                }
                final String _tmpLon;
                if (_cursor.isNull(_cursorIndexOfLon)) {
                    _tmpLon = null;
                } else {
                    _tmpLon = _cursor.getString(_cursorIndexOfLon);
                }
                final String _tmpLat;
                if (_cursor.isNull(_cursorIndexOfLat)) {
                    _tmpLat = null;
                } else {
                    _tmpLat = _cursor.getString(_cursorIndexOfLat);
                }
                // The result is a nullable Boolean: a NULL column stays null, 0 becomes false and
                // any other value becomes true; for a row found here it is always true.
                final Boolean _tmpAttention;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfAttention)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfAttention);
                }
                if (_tmp == null) {
                    _tmpAttention = null;
                } else {
                    _tmpAttention = _tmp != 0;
                }
                final Boolean _tmpReminder;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfReminder)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfReminder);
                }
                if (_tmp_1 == null) {
                    _tmpReminder = null;
                } else {
                    _tmpReminder = _tmp_1 != 0;
                }
                // type and sort are read as plain ints, with no NULL check, matching how the
                // adapters always bind them as numbers.
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final Boolean _tmpLocate;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLocate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLocate);
                }
                if (_tmp_2 == null) {
                    _tmpLocate = null;
                } else {
                    _tmpLocate = _tmp_2 != 0;
                }
                final String _tmpRoadInfo;
                if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
                    _tmpRoadInfo = null;
                } else {
                    _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
                }
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                // Constructor arguments follow the column order; swapping two String arguments
                // would still compile but put the data in the wrong fields.
                _result = new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DBMenuCity> findAllSorted() {
        // ORDER BY sort returns rows in ascending sort value; rows that share a sort value come
        // back in an order SQLite chooses.
        final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city ORDER BY sort";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfCityId = 0;
            final int _cursorIndexOfCityName = 1;
            final int _cursorIndexOfShortName = 2;
            final int _cursorIndexOfLeader = 3;
            final int _cursorIndexOfProvince = 4;
            final int _cursorIndexOfLon = 5;
            final int _cursorIndexOfLat = 6;
            final int _cursorIndexOfAttention = 7;
            final int _cursorIndexOfReminder = 8;
            final int _cursorIndexOfCityType = 9;
            final int _cursorIndexOfLocate = 10;
            final int _cursorIndexOfRoadInfo = 11;
            final int _cursorIndexOfSort = 12;
            // Pre-sizes the list to the row count; an empty table yields an empty list, never
            // null.
            final List<DBMenuCity> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last row.
            while (_cursor.moveToNext()) {
                final DBMenuCity _item;
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                final String _tmpLeader;
                if (_cursor.isNull(_cursorIndexOfLeader)) {
                    _tmpLeader = null;
                } else {
                    _tmpLeader = _cursor.getString(_cursorIndexOfLeader);
                }
                final String _tmpProvince;
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _tmpProvince = null;
                } else {
                    _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
                }
                final String _tmpLon;
                if (_cursor.isNull(_cursorIndexOfLon)) {
                    _tmpLon = null;
                } else {
                    _tmpLon = _cursor.getString(_cursorIndexOfLon);
                }
                final String _tmpLat;
                if (_cursor.isNull(_cursorIndexOfLat)) {
                    _tmpLat = null;
                } else {
                    _tmpLat = _cursor.getString(_cursorIndexOfLat);
                }
                // Attention, reminder and location are decoded with the same rule as in the
                // single-row lookups: NULL stays null, nonzero is true.
                final Boolean _tmpAttention;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfAttention)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfAttention);
                }
                if (_tmp == null) {
                    _tmpAttention = null;
                } else {
                    _tmpAttention = _tmp != 0;
                }
                final Boolean _tmpReminder;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfReminder)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfReminder);
                }
                if (_tmp_1 == null) {
                    _tmpReminder = null;
                } else {
                    _tmpReminder = _tmp_1 != 0;
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final Boolean _tmpLocate;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLocate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLocate);
                }
                if (_tmp_2 == null) {
                    _tmpLocate = null;
                } else {
                    _tmpLocate = _tmp_2 != 0;
                }
                final String _tmpRoadInfo;
                if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
                    _tmpRoadInfo = null;
                } else {
                    _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
                }
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                // Each row becomes a new entity, added in the query's sort order.
                _item = new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DBMenuCity findLocationCity() {
        // Returns the first row whose location flag is 1, or null; rows whose location is NULL or
        // 0 are skipped.
        final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city WHERE location = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfCityId = 0;
            final int _cursorIndexOfCityName = 1;
            final int _cursorIndexOfShortName = 2;
            final int _cursorIndexOfLeader = 3;
            final int _cursorIndexOfProvince = 4;
            final int _cursorIndexOfLon = 5;
            final int _cursorIndexOfLat = 6;
            final int _cursorIndexOfAttention = 7;
            final int _cursorIndexOfReminder = 8;
            final int _cursorIndexOfCityType = 9;
            final int _cursorIndexOfLocate = 10;
            final int _cursorIndexOfRoadInfo = 11;
            final int _cursorIndexOfSort = 12;
            final DBMenuCity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                final String _tmpLeader;
                if (_cursor.isNull(_cursorIndexOfLeader)) {
                    _tmpLeader = null;
                } else {
                    _tmpLeader = _cursor.getString(_cursorIndexOfLeader);
                }
                final String _tmpProvince;
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _tmpProvince = null;
                } else {
                    _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
                }
                final String _tmpLon;
                if (_cursor.isNull(_cursorIndexOfLon)) {
                    _tmpLon = null;
                } else {
                    _tmpLon = _cursor.getString(_cursorIndexOfLon);
                }
                final String _tmpLat;
                if (_cursor.isNull(_cursorIndexOfLat)) {
                    _tmpLat = null;
                } else {
                    _tmpLat = _cursor.getString(_cursorIndexOfLat);
                }
                final Boolean _tmpAttention;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfAttention)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfAttention);
                }
                if (_tmp == null) {
                    _tmpAttention = null;
                } else {
                    _tmpAttention = _tmp != 0;
                }
                final Boolean _tmpReminder;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfReminder)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfReminder);
                }
                if (_tmp_1 == null) {
                    _tmpReminder = null;
                } else {
                    _tmpReminder = _tmp_1 != 0;
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                // Because the WHERE clause requires location = 1, this decodes to true for any
                // city returned here.
                final Boolean _tmpLocate;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLocate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLocate);
                }
                if (_tmp_2 == null) {
                    _tmpLocate = null;
                } else {
                    _tmpLocate = _tmp_2 != 0;
                }
                final String _tmpRoadInfo;
                if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
                    _tmpRoadInfo = null;
                } else {
                    _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
                }
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                _result = new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort);
            } else {
                // No row carries the location flag, so callers receive null and must handle it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DBMenuCity findReminderCity() {
        // Same read as the attention lookup, filtered on reminder = 1; clearReminders resets that
        // flag on all rows, after which this returns null until a row is set again.
        final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city WHERE reminder = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfCityId = 0;
            final int _cursorIndexOfCityName = 1;
            final int _cursorIndexOfShortName = 2;
            final int _cursorIndexOfLeader = 3;
            final int _cursorIndexOfProvince = 4;
            final int _cursorIndexOfLon = 5;
            final int _cursorIndexOfLat = 6;
            final int _cursorIndexOfAttention = 7;
            final int _cursorIndexOfReminder = 8;
            final int _cursorIndexOfCityType = 9;
            final int _cursorIndexOfLocate = 10;
            final int _cursorIndexOfRoadInfo = 11;
            final int _cursorIndexOfSort = 12;
            final DBMenuCity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                final String _tmpLeader;
                if (_cursor.isNull(_cursorIndexOfLeader)) {
                    _tmpLeader = null;
                } else {
                    _tmpLeader = _cursor.getString(_cursorIndexOfLeader);
                }
                final String _tmpProvince;
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _tmpProvince = null;
                } else {
                    _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
                }
                final String _tmpLon;
                if (_cursor.isNull(_cursorIndexOfLon)) {
                    _tmpLon = null;
                } else {
                    _tmpLon = _cursor.getString(_cursorIndexOfLon);
                }
                final String _tmpLat;
                if (_cursor.isNull(_cursorIndexOfLat)) {
                    _tmpLat = null;
                } else {
                    _tmpLat = _cursor.getString(_cursorIndexOfLat);
                }
                final Boolean _tmpAttention;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfAttention)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfAttention);
                }
                if (_tmp == null) {
                    _tmpAttention = null;
                } else {
                    _tmpAttention = _tmp != 0;
                }
                // The WHERE clause requires reminder = 1, so this value is always true for a
                // returned city.
                final Boolean _tmpReminder;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfReminder)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfReminder);
                }
                if (_tmp_1 == null) {
                    _tmpReminder = null;
                } else {
                    _tmpReminder = _tmp_1 != 0;
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final Boolean _tmpLocate;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLocate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLocate);
                }
                if (_tmp_2 == null) {
                    _tmpLocate = null;
                } else {
                    _tmpLocate = _tmp_2 != 0;
                }
                final String _tmpRoadInfo;
                if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
                    _tmpRoadInfo = null;
                } else {
                    _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
                }
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                // Builds the single result from the first matching row; any further rows with the
                // flag set are ignored by LIMIT 1.
                _result = new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes rows whose city_id matches the given text under LIKE: % and _ act as wildcards, and
     * SQLite's default LIKE ignores case for ASCII letters, so an id in lower case also removes
     * the same id in upper case.
     */
    @Override
    public void deleteByCityId(String id) {
        database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; if another call is holding it, Room hands out a
        // fresh one instead, so the release in finally must always run.
        final SupportSQLiteStatement _stmt = deleteByCityIdStatement.acquire();
        // A null id binds NULL; `LIKE NULL` is never true, so nothing is deleted.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        // Binding happens before the transaction starts; only the execution runs inside it.
        database.beginTransaction();
        try {
            // The affected-row count returned here is not passed on; the method returns nothing
            // either way.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception above
            // rolls the delete back; the statement is released only after the transaction ends.
            database.endTransaction();
            deleteByCityIdStatement.release(_stmt);
        }
    }

    /**
     * Clears the attention flag on every flagged row at once, leaving rows with 0 or NULL
     * untouched; afterwards the attention lookup returns null until a row is flagged again.
     */
    @Override
    public void clearAttention() {
        database.assertNotSuspendingTransaction();
        // The statement takes no parameters, so it is executed straight after acquire with nothing
        // bound.
        final SupportSQLiteStatement _stmt = clearAttentionStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released, so the statement is never
            // handed to another call while its write is still pending.
            database.endTransaction();
            clearAttentionStatement.release(_stmt);
        }
    }

    /**
     * Clears the reminder flag on all rows in one update, following the same acquire, transaction
     * and release order as clearAttention.
     */
    @Override
    public void clearReminders() {
        database.assertNotSuspendingTransaction();
        // Reuses the compiled reset statement; like the others, it must be released in finally
        // even when execution fails.
        final SupportSQLiteStatement _stmt = clearReminderStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearReminderStatement.release(_stmt);
        }
    }

    /**
     * Writes the whole list in one transaction, so either every city is stored or, if any insert
     * throws, none is. An empty list commits without writing anything.
     */
    @Override
    public void insertAll(List<? extends DBMenuCity> cities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds and executes its compiled statement once per element in list
            // order, so when two elements clash on a unique key the later one replaces the
            // earlier.
            insertAdapter.insert(cities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates each city by its city_id in one transaction; an entity with no matching row changes
     * nothing, and a constraint error on any entity rolls back all updates in the list.
     */
    @Override
    public void updateAll(List<? extends DBMenuCity> cities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple returns the total number of rows changed, which is not passed on to
            // the caller.
            updateAdapter.handleMultiple(cities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes one city in its own transaction; an entity whose id is null or absent from the table
     * deletes zero rows without error.
     */
    private void __delete(DBMenuCity value) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity's city_id and executes the delete once.
            deleteAdapter.handle(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Casts the base model to the city entity and rewrites every column of the row that has the
     * same city_id.
     */
    @Override
    public void update(DBBaseModel model) {
        this.__update((DBMenuCity) model);
    }

    /**
     * Runs the single-row update in its own transaction; a constraint error aborts the update,
     * skips setTransactionSuccessful and rolls the change back.
     */
    private void __update(DBMenuCity value) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Casts the base model and returns the SQLite rowid of the inserted row; when OR REPLACE
     * removes an existing row, the new row normally gets a new rowid rather than the old one.
     */
    @Override
    public long insert(DBBaseModel model) {
        return __insert_return((DBMenuCity) model);
    }

    /**
     * rowid is assigned inside try and read after finally; if the insert throws, the exception
     * passes up and the return is never reached.
     */
    private long __insert_return(DBMenuCity value) {
        long rowid;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The insert and the rowid lookup happen on one compiled statement inside the
            // transaction, so the id belongs to this insert.
            rowid = insertAdapter.insertAndReturnId(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return rowid;
    }

}
