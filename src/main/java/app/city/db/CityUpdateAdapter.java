/*
 * Supplies the full-row update statement for china_city and binds one DBChinaCity into it.
 * Placeholders 1 to 13 set every column from the entity, in the same order as the insert adapter,
 * and placeholder 14 picks the row to change by the entity's city_id. UPDATE OR ABORT makes a
 * constraint violation stop the statement, undo its changes and raise an error, which then rolls
 * back the caller's transaction.
 */
package app.city.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.model.DBChinaCity;

public final class CityUpdateAdapter extends EntityDeletionOrUpdateAdapter<DBChinaCity> {
    public CityUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        // city_id appears in both SET and WHERE and is bound from the same getter, so the key is
        // written back unchanged and the id cannot be changed through this statement. For example,
        // an entity with id "101" updates only the row already stored as "101".
        return "UPDATE OR ABORT `china_city` SET `city_id` = ?,`name` = ?,`name_short` = ?,`lon` = ?,`lat` = ?,`pyq` = ?,`pyj` = ?,`province` = ?,`pro_pyq` = ?,`pro_pyj` = ?,`leader` = ?,`lea_pyq` = ?,`lea_pyj` = ? WHERE `city_id` = ?";
    }

    /**
     * Positions 1 to 13 must follow the SET list in createQuery exactly; a missing or shifted
     * position would write a value into the wrong column.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, DBChinaCity city) {
        if (city.getCityId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, city.getCityId());
        }
        if (city.getCityName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, city.getCityName());
        }
        if (city.getShortName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, city.getShortName());
        }
        if (city.getLon() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, city.getLon());
        }
        if (city.getLat() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, city.getLat());
        }
        if (city.getCityPyq() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, city.getCityPyq());
        }
        if (city.getCityPyj() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, city.getCityPyj());
        }
        if (city.getProvince() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, city.getProvince());
        }
        if (city.getProPyq() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, city.getProPyq());
        }
        if (city.getProPyj() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, city.getProPyj());
        }
        if (city.getLeader() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, city.getLeader());
        }
        if (city.getLeaPyq() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, city.getLeaPyq());
        }
        if (city.getLeaPyj() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, city.getLeaPyj());
        }
        // Position 14 feeds the WHERE clause; a null id binds NULL, and city_id = NULL matches no
        // row, so the update changes nothing.
        if (city.getCityId() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, city.getCityId());
        }
    }
}
