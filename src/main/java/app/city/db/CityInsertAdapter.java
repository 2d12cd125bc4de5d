/*
 * Supplies the insert statement for china_city and binds one DBChinaCity into it. createQuery
 * lists all thirteen columns with thirteen placeholders, and bind fills placeholder n from the
 * getter for the n-th column. Room binds and runs the statement once per entity, so insertAll
 * reuses the same statement for every element of the list. With INSERT OR REPLACE, a row that
 * conflicts on a uniqueness constraint is deleted and the new row is written in its place; the
 * insert does not fail.
 */
package app.city.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.model.DBChinaCity;

public final class CityInsertAdapter extends EntityInsertionAdapter<DBChinaCity> {
    public CityInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // The column list here and the placeholder positions in bind must stay in the same order;
        // adding a column means changing both, along with the number of placeholders.
        return "INSERT OR REPLACE INTO `china_city` (`city_id`,`name`,`name_short`,`lon`,`lat`,`pyq`,`pyj`,`province`,`pro_pyq`,`pro_pyj`,`leader`,`lea_pyq`,`lea_pyj`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each getter is checked for null because SQL NULL has to go through bindNull; a null field is
     * stored as NULL, not as an empty string.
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
    }
}
