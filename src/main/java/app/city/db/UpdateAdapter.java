/*
 * Binds a city entity into an update that rewrites all thirteen columns of the menu_city row whose
 * city_id equals the entity's id. Room's update adapter base reuses the compiled statement for
 * each entity and adds up the affected rows, which the DAO's update and updateAll rely on.
 * Parameters 1 to 13 follow the SET list and parameter 14 feeds the WHERE clause, so the id is
 * bound twice. The field mapping matches the insert adapter, so stored values read back the same
 * way.
 */
package app.city.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.model.DBMenuCity;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<DBMenuCity> {
    public UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and raise an error; in the DAO
        // that skips setTransactionSuccessful, so the whole transaction rolls back.
        return "UPDATE OR ABORT `menu_city` SET `city_id` = ?,`name` = ?,`name_short` = ?,`leader` = ?,`province` = ?,`lon` = ?,`lat` = ?,`attention` = ?,`reminder` = ?,`type` = ?,`location` = ?,`road` = ?,`sort` = ? WHERE `city_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DBMenuCity value) {
        // city_id is set to the same value it is matched on, so this update never changes a row's
        // id; a city cannot be renamed to a new id through this adapter.
        if (value.getCityId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getCityId());
        }

        if (value.getCityName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getCityName());
        }

        if (value.getShortName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getShortName());
        }

        if (value.getLeader() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getLeader());
        }

        if (value.getProvince() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getProvince());
        }

        if (value.getLon() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getLon());
        }

        if (value.getLat() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getLat());
        }

        // true is stored as 1, false as 0 and null as NULL; the DAO's `!= 0` decoding turns these
        // back into the same Boolean.
        final Integer _tmp;
        if (value.getAttention() == null) {
            _tmp = null;
        } else {
            _tmp = value.getAttention() ? 1 : 0;
        }
        if (_tmp == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, _tmp);
        }

        final Integer _tmp_1;
        if (value.getReminder() == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = value.getReminder() ? 1 : 0;
        }
        if (_tmp_1 == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, _tmp_1);
        }

        // type has no NULL branch and is always written as a number; sort at position 13 works the
        // same way.
        stmt.bindLong(10, value.getCityType());

        // The location flag follows the same 1/0/NULL rule, which keeps the DAO's `location = 1`
        // lookup accurate after an update.
        final Integer _tmp_2;
        if (value.isLocate() == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = value.isLocate() ? 1 : 0;
        }
        if (_tmp_2 == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindLong(11, _tmp_2);
        }

        if (value.getRoadInfo() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getRoadInfo());
        }

        // sort closes the SET list; the next parameter belongs to the WHERE clause, not to a
        // column.
        stmt.bindLong(13, value.getSort());

        // WHERE `city_id` = ?
        if (value.getCityId() == null) {
            // A null id makes the WHERE clause `city_id = NULL`, which matches no row, so the
            // update changes nothing and reports 0 rows instead of failing.
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getCityId());
        }
    }
}
