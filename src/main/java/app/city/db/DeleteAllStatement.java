/*
 * Holds a reusable statement that removes every row from the menu_city table but leaves the table
 * in place.
 */
package app.city.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM menu_city";
    }
}
