/*
 * Holds a reusable SQL update that turns the reminder flag from 1 to 0 on all menu_city rows that
 * carry it.
 */
package app.city.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearReminderStatement extends SharedSQLiteStatement {
    public ClearReminderStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE menu_city SET reminder = 0 WHERE reminder = 1";
    }
}
