/*
 * Binds a city entity's id into a delete of the menu_city row with that city_id. Room's adapter
 * base reuses the compiled statement for each entity and counts the affected rows.
 */
package app.city.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.model.DBMenuCity;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<DBMenuCity> {
    public DeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `menu_city` WHERE `city_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DBMenuCity value) {
        // A null id binds NULL, and `city_id = NULL` is never true in SQL, so such an entity
        // deletes nothing and raises no error.
        if (value.getCityId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getCityId());
        }
    }
}
