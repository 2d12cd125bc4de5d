/*
 * Implements the city DAO over Room for the china_city table. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments, runs it through DBUtil.query and maps every cursor row
 * into a DBChinaCity or a string, then closes the cursor and releases the query in finally. Writes
 * hand their SQL and binding to four helper objects, all built on the same database in the
 * constructor. Each write is wrapped in begin/setTransactionSuccessful/endTransaction, so an
 * exception rolls the work back. Every method calls assertNotSuspendingTransaction before touching
 * the database, and every entity column is read and written as a string, with SQL NULL mapped to
 * Java null.
 */
package app.city.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.base.DBBaseModel;
import com.dordenia.database.core.model.DBChinaCity;

import java.util.ArrayList;
import java.util.List;

public final class ChinaCityDaoImpl implements CityDao {
    /**
     * Database that every query and transaction runs on; it is also given to each helper below, so
     * their statements run inside the transactions begun here.
     */
    public final RoomDatabase __db;
    /**
     * Builds and binds the INSERT OR REPLACE statement used by insert and insertAll.
     */
    public final CityInsertAdapter __insertAdapterOfDBChinaCity;
    /**
     * Shared DELETE FROM china_city statement; clear must release every statement it acquires so
     * that it can be reused.
     */
    public final CityClearStatement __preparedStmtOfClear;
    /**
     * Deletes one row chosen by city_id; used by delete.
     */
    public final CityDeleteAdapter __deleteAdapterOfDBChinaCity;
    /**
     * Rewrites every column of the row that matches city_id; used by update and updateAll.
     */
    public final CityUpdateAdapter __updateAdapterOfDBChinaCity;

    /**
     * All four helpers are created here, against the database that is passed in, so none of the
     * fields is null after construction.
     */
    public ChinaCityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfDBChinaCity = new CityInsertAdapter(__db);
        this.__deleteAdapterOfDBChinaCity = new CityDeleteAdapter(__db);
        this.__updateAdapterOfDBChinaCity = new CityUpdateAdapter(__db);
        this.__preparedStmtOfClear = new CityClearStatement(__db);
    }

    /**
     * Inserts the whole list in one transaction: if any row fails, the exception skips
     * setTransactionSuccessful and endTransaction rolls back every row of this call, not only the
     * failing one.
     */
    @Override
    public final void insertAll(List<? extends DBChinaCity> list) {
        // Room's guard against running this blocking call inside a suspending transaction on this
        // thread; it throws in that case.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfDBChinaCity.insert(list);
            // Marks the transaction for commit; this line is reached only when the insert returned
            // normally.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike: it commits if the transaction was marked above
            // and rolls back otherwise.
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every row of china_city with one statement; on an empty table it affects zero rows
     * and succeeds.
     */
    @Override
    public final void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The compiled statement is acquired before the transaction opens and handed back in
        // finally, after endTransaction, so it is released even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows; that count is discarded
            // here.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(statement);
        }
    }

    /**
     * Returns every city whose leader contains the argument anywhere, in no guaranteed order.
     * Example: "ab" matches "xaby" and, because SQLite LIKE ignores ASCII case, also "AB"; a % or
     * _ inside the argument acts as a wildcard.
     */
    @Override // app.city.db.CityDao
    public final List<DBChinaCity> findByLeader(String leader) {
        // The '%' || ? || '%' concatenation puts wildcards around the bound value inside SQL, so
        // the caller passes a bare fragment; the 1 is the number of arguments the pooled query is
        // sized for.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM china_city WHERE leader LIKE '%' || ? || '%'", 1);
        // Bound with no bindNull branch, unlike searchCities, so a null leader is not turned into
        // SQL NULL here.
        roomQuery.bindString(1, leader);
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; it reads from the database until
        // it is closed in finally.
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            // Each index is looked up by name once, before the loop, so the mapping does not
            // depend on the column order that SELECT * produces; a missing column throws here
            // instead of reading the wrong data.
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_short");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int pyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyq");
            int pyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyj");
            int provinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province");
            int proPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyq");
            int proPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyj");
            int leaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "leader");
            int leaPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyq");
            int leaPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyj");
            // getCount sizes the list to the result, so adding rows never has to grow it; an empty
            // result returns an empty list, never null.
            ArrayList<DBChinaCity> cities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each of the thirteen columns is checked with isNull before getString, so SQL
                // NULL becomes Java null. The values are passed in table column order, which has
                // to match the order of the DBChinaCity constructor's parameters.
                cities.add(new DBChinaCity(cursor.isNull(cityIdIndex) ? null : cursor.getString(cityIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex), cursor.isNull(lonIndex) ? null : cursor.getString(lonIndex), cursor.isNull(latIndex) ? null : cursor.getString(latIndex), cursor.isNull(pyqIndex) ? null : cursor.getString(pyqIndex), cursor.isNull(pyjIndex) ? null : cursor.getString(pyjIndex), cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex), cursor.isNull(proPyqIndex) ? null : cursor.getString(proPyqIndex), cursor.isNull(proPyjIndex) ? null : cursor.getString(proPyjIndex), cursor.isNull(leaderIndex) ? null : cursor.getString(leaderIndex), cursor.isNull(leaPyqIndex) ? null : cursor.getString(leaPyqIndex), cursor.isNull(leaPyjIndex) ? null : cursor.getString(leaPyjIndex)));
            }
            return cities;
        } finally {
            // The cursor is closed and then the query is released back to Room's pool; the query
            // object must not be used after release.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Uses the same substring match as findByLeader, but returns the rows ordered by city_id
     * ascending, so repeated calls give the same order.
     */
    @Override // app.city.db.CityDao
    public final List<DBChinaCity> findByLeaderSorted(String leader) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM china_city WHERE leader LIKE '%' || ? || '%' ORDER BY city_id ASC", 1);
        roomQuery.bindString(1, leader);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_short");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int pyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyq");
            int pyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyj");
            int provinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province");
            int proPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyq");
            int proPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyj");
            int leaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "leader");
            int leaPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyq");
            int leaPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyj");
            ArrayList<DBChinaCity> cities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                cities.add(new DBChinaCity(cursor.isNull(cityIdIndex) ? null : cursor.getString(cityIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex), cursor.isNull(lonIndex) ? null : cursor.getString(lonIndex), cursor.isNull(latIndex) ? null : cursor.getString(latIndex), cursor.isNull(pyqIndex) ? null : cursor.getString(pyqIndex), cursor.isNull(pyjIndex) ? null : cursor.getString(pyjIndex), cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex), cursor.isNull(proPyqIndex) ? null : cursor.getString(proPyqIndex), cursor.isNull(proPyjIndex) ? null : cursor.getString(proPyjIndex), cursor.isNull(leaderIndex) ? null : cursor.getString(leaderIndex), cursor.isNull(leaPyqIndex) ? null : cursor.getString(leaPyqIndex), cursor.isNull(leaPyjIndex) ? null : cursor.getString(leaPyjIndex)));
            }
            return cities;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Matches one keyword against ten columns and returns at most limit rows. name, name_short and
     * leader match the keyword anywhere; pyq, pyj, lea_pyq, lea_pyj, province, pro_pyq and pro_pyj
     * match it only as a prefix. Example: "bj" matches a pyj that starts with "bj", but not a pyj
     * where "bj" only appears later.
     */
    @Override // app.city.db.CityDao
    public final List<DBChinaCity> searchCities(String keyword, int limit) {
        // Eleven placeholders: positions 1 to 10 all take the keyword and position 11 takes LIMIT;
        // OFFSET 0 means results always start at the first match.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM china_city WHERE name LIKE '%' || ? || '%' OR name_short LIKE '%' || ? || '%' OR pyq LIKE ? || '%' OR pyj LIKE ? || '%' OR leader LIKE '%' || ? || '%' OR lea_pyq LIKE ? || '%' OR lea_pyj LIKE ? || '%' OR province LIKE ? || '%' OR pro_pyq LIKE ? || '%' OR pro_pyj LIKE ? || '%' LIMIT ? OFFSET 0", 11);
        // A null keyword is bound as SQL NULL in all ten slots. Concatenating with NULL or
        // comparing it with LIKE yields NULL, so every clause fails and the result is an empty
        // list.
        if (keyword == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(3);
        } else {
            roomQuery.bindString(3, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(4);
        } else {
            roomQuery.bindString(4, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(5);
        } else {
            roomQuery.bindString(5, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(6);
        } else {
            roomQuery.bindString(6, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(7);
        } else {
            roomQuery.bindString(7, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(8);
        } else {
            roomQuery.bindString(8, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(9);
        } else {
            roomQuery.bindString(9, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(10);
        } else {
            roomQuery.bindString(10, keyword);
        }
        // SQLite treats a negative LIMIT as no limit and LIMIT 0 as no rows, so limit = -1 returns
        // every match and 0 returns none.
        roomQuery.bindLong(11, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_short");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int pyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyq");
            int pyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyj");
            int provinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province");
            int proPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyq");
            int proPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyj");
            int leaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "leader");
            int leaPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyq");
            int leaPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyj");
            ArrayList<DBChinaCity> cities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                cities.add(new DBChinaCity(cursor.isNull(cityIdIndex) ? null : cursor.getString(cityIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex), cursor.isNull(lonIndex) ? null : cursor.getString(lonIndex), cursor.isNull(latIndex) ? null : cursor.getString(latIndex), cursor.isNull(pyqIndex) ? null : cursor.getString(pyqIndex), cursor.isNull(pyjIndex) ? null : cursor.getString(pyjIndex), cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex), cursor.isNull(proPyqIndex) ? null : cursor.getString(proPyqIndex), cursor.isNull(proPyjIndex) ? null : cursor.getString(proPyjIndex), cursor.isNull(leaderIndex) ? null : cursor.getString(leaderIndex), cursor.isNull(leaPyqIndex) ? null : cursor.getString(leaPyqIndex), cursor.isNull(leaPyjIndex) ? null : cursor.getString(leaPyjIndex)));
            }
            return cities;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns the total number of rows in china_city.
     */
    @Override // app.city.db.CityDao
    public final int countCities() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM china_city", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            // COUNT(*) always yields exactly one row, so an empty table gives 0 through getInt;
            // the 0 fallback only covers a cursor that has no row at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns each distinct leader among rows whose province matches the pattern; DISTINCT keeps
     * one entry per value, so a NULL leader appears at most once, as a null element.
     */
    @Override // app.city.db.CityDao
    public final List<String> findLeaderNamesByProvince(String province) {
        // No wildcards are added around the bound value, so an argument without % or _ must match
        // the whole value, ignoring ASCII case: "hebei" matches "Hebei", but "Hebe" matches
        // nothing.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT leader FROM china_city WHERE province LIKE ?", 1);
        roomQuery.bindString(1, province);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            // Column 0 is the only selected column, so it is read by position and not looked up by
            // name.
            ArrayList<String> leaders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                leaders.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return leaders;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Same distinct-leader lookup as findLeaderNamesByProvince, with the same whole-value,
     * case-insensitive province match; ORDER BY city_id ASC is added to the query.
     */
    @Override // app.city.db.CityDao
    public final List<String> findLeaderNamesByProvinceSorted(String province) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT leader FROM china_city WHERE province LIKE ? ORDER BY city_id ASC", 1);
        roomQuery.bindString(1, province);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            ArrayList<String> leaders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                leaders.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return leaders;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Lists each distinct province once, including a single null if any row has no province; no
     * ORDER BY is given, so the order is whatever SQLite returns.
     */
    @Override // app.city.db.CityDao
    public final List<String> findAllProvinces() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT province FROM china_city", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            ArrayList<String> provinces = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                provinces.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return provinces;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns up to five cities that meet all three conditions: name contains the name fragment,
     * while leader and province are used as LIKE patterns with no wildcards added. Example:
     * ("Shi", "w%", "hebei") matches a city named "Shijiazhuang" in province "Hebei" whose leader
     * starts with "W".
     */
    @Override // app.city.db.CityDao
    public final List<DBChinaCity> searchCitiesByNameLeaderProvince(String name, String leader, String province) {
        // LIMIT 5 is fixed in the SQL, so callers cannot ask for more rows.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM china_city WHERE name LIKE '%' || ? || '%' AND leader LIKE ? AND province LIKE ? LIMIT 5 OFFSET 0", 3);
        // Each argument is checked for null on its own; a null binds SQL NULL and makes its
        // condition NULL, and because the three are joined with AND, the query then returns an
        // empty list.
        if (name == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, name);
        }
        if (leader == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, leader);
        }
        if (province == null) {
            roomQuery.bindNull(3);
        } else {
            roomQuery.bindString(3, province);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_short");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int pyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyq");
            int pyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyj");
            int provinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province");
            int proPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyq");
            int proPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyj");
            int leaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "leader");
            int leaPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyq");
            int leaPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyj");
            ArrayList<DBChinaCity> cities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                cities.add(new DBChinaCity(cursor.isNull(cityIdIndex) ? null : cursor.getString(cityIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex), cursor.isNull(lonIndex) ? null : cursor.getString(lonIndex), cursor.isNull(latIndex) ? null : cursor.getString(latIndex), cursor.isNull(pyqIndex) ? null : cursor.getString(pyqIndex), cursor.isNull(pyjIndex) ? null : cursor.getString(pyjIndex), cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex), cursor.isNull(proPyqIndex) ? null : cursor.getString(proPyqIndex), cursor.isNull(proPyjIndex) ? null : cursor.getString(proPyjIndex), cursor.isNull(leaderIndex) ? null : cursor.getString(leaderIndex), cursor.isNull(leaPyqIndex) ? null : cursor.getString(leaPyqIndex), cursor.isNull(leaPyjIndex) ? null : cursor.getString(leaPyjIndex)));
            }
            return cities;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns the first row whose city_id matches the argument as a LIKE pattern, or null if none
     * does. Because LIKE is used instead of =, a % or _ in cityId acts as a wildcard and ASCII
     * case is ignored; when several rows match, LIMIT 1 keeps whichever SQLite returns first.
     */
    @Override // app.city.db.CityDao
    public final DBChinaCity findByCityId(String cityId) {
        DBChinaCity city;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM china_city WHERE city_id LIKE ? LIMIT 1", 1);
        roomQuery.bindString(1, cityId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, roomQuery, false, null);
        try {
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int shortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_short");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int pyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyq");
            int pyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pyj");
            int provinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province");
            int proPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyq");
            int proPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pro_pyj");
            int leaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "leader");
            int leaPyqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyq");
            int leaPyjIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lea_pyj");
            // moveToFirst returns false on an empty result, which leads to the null branch below
            // instead of an exception.
            if (cursor.moveToFirst()) {
                city = new DBChinaCity(cursor.isNull(cityIdIndex) ? null : cursor.getString(cityIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(shortNameIndex) ? null : cursor.getString(shortNameIndex), cursor.isNull(lonIndex) ? null : cursor.getString(lonIndex), cursor.isNull(latIndex) ? null : cursor.getString(latIndex), cursor.isNull(pyqIndex) ? null : cursor.getString(pyqIndex), cursor.isNull(pyjIndex) ? null : cursor.getString(pyjIndex), cursor.isNull(provinceIndex) ? null : cursor.getString(provinceIndex), cursor.isNull(proPyqIndex) ? null : cursor.getString(proPyqIndex), cursor.isNull(proPyjIndex) ? null : cursor.getString(proPyjIndex), cursor.isNull(leaderIndex) ? null : cursor.getString(leaderIndex), cursor.isNull(leaPyqIndex) ? null : cursor.getString(leaPyqIndex), cursor.isNull(leaPyjIndex) ? null : cursor.getString(leaPyjIndex));
            } else {
                city = null;
            }
            return city;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Inserts (or replaces) one city in its own transaction and returns its row id.
     */
    @Override
    public final long insert(DBBaseModel model) {
        // Same assertion and transaction pattern as insertAll, applied to a single entity.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The cast requires model to be a DBChinaCity: any other DBBaseModel throws
            // ClassCastException before the statement runs, and the transaction is rolled back.
            // The returned value is the SQLite rowid of the row written.
            long rowId = this.__insertAdapterOfDBChinaCity.insertAndReturnId((DBChinaCity) model);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates the row whose city_id equals the entity's id; if no row matches, nothing changes and
     * no error is raised.
     */
    @Override
    public final void update(DBBaseModel model) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of affected rows; it is discarded here, so callers cannot
            // tell whether any row was found.
            this.__updateAdapterOfDBChinaCity.handle((DBChinaCity) model);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates each entity in turn inside one transaction, so a failure on any of them, such as an
     * UPDATE OR ABORT constraint error, also rolls back the updates already made for earlier
     * entities.
     */
    @Override
    public final void updateAll(List<? extends DBChinaCity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDBChinaCity.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the row whose city_id equals the entity's id; a missing row or a null id deletes
     * nothing.
     */
    @Override
    public final void delete(DBBaseModel model) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same cast rule as insert: a model that is not a DBChinaCity throws before any row is
            // deleted.
            this.__deleteAdapterOfDBChinaCity.handle((DBChinaCity) model);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
