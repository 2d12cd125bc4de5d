package app.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.dordenia.database.core.base.DBBaseModel

/**
 * Writes shared by the DAOs. Rows are matched by primary key; inserts replace a clashing row.
 */
interface BaseDao<T : DBBaseModel> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: DBBaseModel): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<T>)

    @Update
    fun update(model: DBBaseModel)

    @Update
    fun updateAll(list: List<T>)

    @Delete
    fun delete(model: DBBaseModel)
}
