/*
 * Room DAO over menu_city, the user's list of cities ordered by the sort column. Three flag
 * columns, location, reminder and attention, each mark one city, found as the first row with the
 * flag set. The alias methods at the bottom map several caller names onto the same three lookups.
 * The remindCity property runs a query on every read.
 */
package app.city.db

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.dordenia.database.core.model.DBMenuCity

@Dao
interface MenuCityDao : BaseDao<DBMenuCity> {

    @Query("SELECT COUNT(*) FROM menu_city")
    fun countMenuCities(): Int

    @Query("SELECT * FROM menu_city ORDER BY sort")
    fun findAllSorted(): List<DBMenuCity>

    @Query("SELECT * FROM menu_city WHERE location = 1 LIMIT 1")
    fun findLocationCity(): DBMenuCity?

    @Query("SELECT * FROM menu_city WHERE reminder = 1 LIMIT 1")
    fun findReminderCity(): DBMenuCity?

    @Query("SELECT * FROM menu_city WHERE attention = 1 LIMIT 1")
    fun findAttentionCity(): DBMenuCity?

    @Query("UPDATE menu_city SET reminder = 0 WHERE reminder = 1")
    fun clearReminders()

    /**
     * The flag lookups use LIMIT 1 with no ORDER BY, so clearing a flag before setting it on a new
     * row keeps the lookup from returning an older row.
     */
    @Query("UPDATE menu_city SET attention = 0 WHERE attention = 1")
    fun clearAttention()

    /**
     * LIKE with no wildcard deletes rows whose city_id equals the argument, ignoring ASCII case.
     */
    @Query("DELETE FROM menu_city WHERE city_id LIKE :cityId")
    fun deleteByCityId(cityId: String)

    // Names the callers use for the queries above. The default (current) city is the one marked
    // for attention, the city the widget and notification follow.
    fun count(): Int = countMenuCities()

    fun queryAllMenuCities(): List<DBMenuCity> = findAllSorted()

    fun findLocatedCity(): DBMenuCity? = findLocationCity()

    fun queryLocatedCity(): DBMenuCity? = findLocationCity()

    fun getLocatedCity(): DBMenuCity? = findLocationCity()

    fun queryCurrentCity(): DBMenuCity? = findAttentionCity()

    fun queryDefaultCity(): DBMenuCity? = findAttentionCity()

    fun getDefaultCity(): DBMenuCity? = findAttentionCity()

    val remindCity: DBMenuCity? get() = findReminderCity()
}
