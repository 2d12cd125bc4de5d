/*
 * Supplies Room's shared, reusable statement that deletes every row of china_city;
 * ChinaCityDaoImpl.clear acquires it and releases it around each use.
 */
package app.city.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CityClearStatement extends SharedSQLiteStatement {
    public CityClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM china_city";
    }
}
