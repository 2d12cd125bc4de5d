/*
 * Deletes one china_city row chosen by the entity's city_id: createQuery supplies SQL with a
 * single placeholder, and bind fills it from getCityId. A null id binds SQL NULL, and since
 * city_id = NULL is never true, no row is deleted.
 */
package app.city.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.model.DBChinaCity;

public final class CityDeleteAdapter extends EntityDeletionOrUpdateAdapter<DBChinaCity> {
    public CityDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `china_city` WHERE `city_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, DBChinaCity city) {
        if (city.getCityId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, city.getCityId());
        }
    }
}
