/*
 * Exercises the two Room DAOs of the app database: queries on china cities and writes on menu
 * cities. It runs on a plain Application, so no app start fills the tables meanwhile. Each test
 * sets core.ListUtils.application and nulls AppDatabase.instance before getInstance, so it works
 * on the instance created after that reset. The chinaCity and menuCity helpers build rows with
 * fixed coordinates and vary only the fields the queries read.
 */
package app.city.db

import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import core.ListUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** The two DAOs on the app's own Room database file. */
@RunWith(RobolectricTestRunner::class)
// a plain Application: the app's own start (city table, switch and ad config loads) would race this test
@Config(application = android.app.Application::class)
class CityDaoTest {
    /**
     * pyq fills one column and its first two characters fill the next, so "haidian" also gives
     * "ha".
     */
    private fun chinaCity(id: String, name: String, leader: String, province: String, pyq: String) =
        DBChinaCity(id, name, name, "116.4", "39.9", pyq, pyq.take(2), province, "", "", leader, "", "")

    private fun menuCity(id: String, sort: Int, located: Boolean) =
        DBMenuCity(id, "city$id", "c$id", "leader", "province", "116.4", "39.9", isLocate = located, sort = sort)

    @Test
    fun chinaCityQueries() {
        ListUtils.application = RuntimeEnvironment.getApplication()
        AppDatabase.instance = null
        val dao = AppDatabase.getInstance().chinaCityDao()
        dao.insertAll(listOf(
            chinaCity("101010200", "海淀", "北京", "北京", "haidian"),
            chinaCity("101010100", "北京", "北京", "北京", "beijing"),
            chinaCity("101020100", "上海", "上海", "上海", "shanghai"),
        ))
        assertEquals(3, dao.count())
        // 101010100 comes first although 海淀 was inserted first, so this query sorts instead of
        // keeping insert order.
        assertEquals(listOf("101010100", "101010200"), dao.queryCitiesByLeader("北京").map { it.cityId })
        assertEquals(listOf("北京"), dao.queryLeadersByProvince("北京"))
        // The prefix "shang" matches only the row whose pinyin is shanghai.
        assertEquals(listOf("101020100"), dao.searchCities("shang", 10).map { it.cityId })
        assertEquals("海淀", dao.queryByCityId("101010200")?.cityName)
        dao.clear()
        assertEquals(0, dao.count())
    }

    @Test
    fun menuCityWrites() {
        ListUtils.application = RuntimeEnvironment.getApplication()
        AppDatabase.instance = null
        val dao = AppDatabase.getInstance().menuCityDao()
        // Rows go in as sort 2 then sort 1 and come back as 1, 2, so the read orders by sort. City
        // 1 carries the located flag that getLocatedCity finds.
        dao.insertAll(listOf(menuCity("2", 2, false), menuCity("1", 1, true)))
        assertEquals(listOf("1", "2"), dao.queryAllMenuCities().map { it.cityId })
        assertEquals("1", dao.getLocatedCity()?.cityId)

        // Under that order, index 1 is city 2. Setting attention and updating makes it the row
        // queryCurrentCity returns, and clearAttention then leaves no current city.
        val city = dao.queryAllMenuCities()[1]
        city.attention = true
        dao.update(city)
        assertEquals("2", dao.queryCurrentCity()?.cityId)
        dao.clearAttention()
        assertNull(dao.queryCurrentCity())

        // Deleting the located row by id leaves no located city and a single row.
        dao.deleteByCityId("1")
        assertNull(dao.getLocatedCity())
        assertEquals(1, dao.count())
    }
}
