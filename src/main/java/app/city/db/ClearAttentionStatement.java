/*
 * Holds a reusable SQL update that sets the attention flag back to 0 on every menu_city row where
 * it is 1.
 */
package app.city.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearAttentionStatement extends SharedSQLiteStatement {
    public ClearAttentionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE menu_city SET attention = 0 WHERE attention = 1";
    }
}
