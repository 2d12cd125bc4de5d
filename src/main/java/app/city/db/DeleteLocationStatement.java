/*
 * Holds a reusable delete that removes each menu_city row whose location flag is stored as 1.
 */
package app.city.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLocationStatement extends SharedSQLiteStatement {
    public DeleteLocationStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM menu_city WHERE location = 1";
    }
}
