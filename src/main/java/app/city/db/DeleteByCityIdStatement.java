/*
 * Holds a reusable delete whose one parameter is matched against city_id with LIKE, so wildcards
 * in it widen the match.
 */
package app.city.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByCityIdStatement extends SharedSQLiteStatement {
    public DeleteByCityIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM menu_city WHERE city_id LIKE ?";
    }
}
