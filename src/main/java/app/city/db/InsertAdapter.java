/*
 * Turns one city entity into the thirteen bound parameters of an insert-or-replace on menu_city.
 * Room's insertion adapter base compiles the query once and calls bind for each entity before
 * executing it. The parameter positions here must therefore follow the column order written in the
 * INSERT text exactly. Nullable strings and Booleans become NULL when absent. The two int-valued
 * fields are always bound as numbers.
 */
package app.city.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.model.DBMenuCity;

public final class InsertAdapter extends EntityInsertionAdapter<DBMenuCity> {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means that a new row clashing with an existing row on a unique or primary key
        // constraint deletes the old row first. Inserting a city that is already stored therefore
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `menu_city` (`city_id`,`name`,`name_short`,`leader`,`province`,`lon`,`lat`,`attention`,`reminder`,`type`,`location`,`road`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DBMenuCity value) {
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

        // Booleans are stored as integers: true becomes 1, false 0 and null stays NULL. Only these
        // values are written, which keeps the DAO's `attention = 1` filters in step with the
        // Boolean; a city with attention unset is never matched by them.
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

        // type is bound with no NULL branch, so this column never receives NULL from this adapter;
        // sort at position 13 is handled the same way.
        stmt.bindLong(10, value.getCityType());

        // The location flag uses the same 1/0/NULL mapping as attention and reminder, and the
        // DAO's `location = 1` lookup relies on it.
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

        // Road info is the last nullable text column; it fills position 12, just before the
        // always-numeric sort.
        if (value.getRoadInfo() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getRoadInfo());
        }

        stmt.bindLong(13, value.getSort());
    }
}
