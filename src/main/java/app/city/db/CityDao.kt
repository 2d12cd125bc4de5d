/*
 * Room DAO over the china_city table, with lookups by city_id, by leader, by province and a
 * free-text search. The unannotated methods at the end forward to the annotated queries under the
 * names callers use. Some of them pick the variant sorted by city_id and some the unsorted one, so
 * the choice of name decides the result order.
 */
package app.city.db

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.dordenia.database.core.model.DBChinaCity

@Dao
interface CityDao : BaseDao<DBChinaCity> {

    @Query("SELECT COUNT(*) FROM china_city")
    fun countCities(): Int

    @Query("DELETE FROM china_city")
    fun clear()

    /**
     * 根据city_id查找城市信息.
     *
     * @param cityId
     * @return 城市信息
     */
    @Query("SELECT * FROM china_city WHERE city_id LIKE :cityId LIMIT 1")
    fun findByCityId(cityId: String): DBChinaCity?

    /**
     * 根据leader信息在china_city表中查找相关城市信息.
     *
     * @param leader
     * @return 城市信息
     */
    @Query("SELECT * FROM china_city WHERE leader LIKE '%' || :leader || '%'")
    fun findByLeader(leader: String): List<DBChinaCity>

    /**
     * 根据leader信息在china_city表中查找相关城市信息.
     * 根据 city_id 从小到大排序.
     *
     * @param leader
     * @return 城市信息
     */
    @Query("SELECT * FROM china_city WHERE leader LIKE '%' || :leader || '%' ORDER BY city_id ASC")
    fun findByLeaderSorted(leader: String): List<DBChinaCity>

    /**
     * 根据省份在china_city表中查找不重复的leader名称.
     *
     * @param province
     * @return leader名称
     */
    @Query("SELECT DISTINCT leader FROM china_city WHERE province LIKE :province")
    fun findLeaderNamesByProvince(province: String): List<String>

    /**
     * 根据省份在china_city表中查找不重复的leader名称.
     * 根据 city_id 从小到大排序.
     *
     * @param province
     * @return leader名称
     */
    @Query("SELECT DISTINCT leader FROM china_city WHERE province LIKE :province ORDER BY city_id ASC")
    fun findLeaderNamesByProvinceSorted(province: String): List<String>

    /**
     * 查找china_city表中的所有省份.
     *
     * @return 省份
     */
    @Query("SELECT DISTINCT province FROM china_city")
    fun findAllProvinces(): List<String>

    /**
     * 根据输入的内容查找城市信息.
     *
     * @param searchText
     * @return 城市信息
     */
    @Query("SELECT * FROM china_city WHERE " +
            "name LIKE '%' || :searchText || '%' OR name_short LIKE '%' || :searchText || '%' OR pyq LIKE :searchText || '%' OR pyj LIKE :searchText || '%' OR " +
            "leader LIKE '%' || :searchText || '%' OR lea_pyq LIKE :searchText || '%' OR lea_pyj LIKE :searchText || '%' OR " +
            "province LIKE :searchText || '%' OR pro_pyq LIKE :searchText || '%' OR pro_pyj LIKE :searchText || '%' " +
            "LIMIT :limit OFFSET 0")
    /**
     * name, name_short and leader match anywhere in the text, while pyq, pyj, lea_pyq, lea_pyj,
     * province, pro_pyq and pro_pyj match only as a prefix. A row is returned if any of these
     * columns matches, and at most limit rows come back. Because this is SQLite LIKE, ASCII
     * matching ignores case, so "bj" also matches values that start with "BJ".
     */
    fun searchCities(searchText: String, limit: Int) : List<DBChinaCity>

    /**
     * 根据城市,leader,省份信息在china_city表中查找相关城市信息.
     *
     * @param name,leader,province
     * @return 城市信息
     */
    @Query("SELECT * FROM china_city WHERE name LIKE '%' || :name || '%' AND leader LIKE :leader AND province LIKE :province LIMIT 5 OFFSET 0")
    fun searchCitiesByNameLeaderProvince(name: String, leader: String, province: String): List<DBChinaCity>

    // Names the callers use for the queries above.
    fun count(): Int = countCities()

    /**
     * This and queryCityById run the same LIKE query. With no wildcard in cityId it acts as an
     * ASCII case-insensitive equality, and LIMIT 1 keeps only the first match.
     */
    fun queryByCityId(cityId: String): DBChinaCity? = findByCityId(cityId)

    fun queryCityById(cityId: String): DBChinaCity? = findByCityId(cityId)

    /**
     * Cities whose leader contains the text, ordered by city_id.
     */
    fun queryCitiesByLeader(leader: String): List<DBChinaCity> = findByLeaderSorted(leader)

    /**
     * Same substring match as queryCitiesByLeader, but with no ORDER BY, so rows come back in the
     * order SQLite returns them.
     */
    fun queryDistrictsByCity(leader: String): List<DBChinaCity> = findByLeader(leader)

    /**
     * Distinct leader names in the province, ordered by city_id.
     */
    fun queryLeadersByProvince(province: String): List<String> = findLeaderNamesByProvinceSorted(province)

    /**
     * Despite the name, this returns distinct leader names, the same as queryLeadersByProvince but
     * unsorted.
     */
    fun queryCityNamesByProvince(province: String): List<String> = findLeaderNamesByProvince(province)

    /**
     * name matches as a substring, leader and province through plain LIKE, and at most 5 rows are
     * returned.
     */
    fun queryCities(name: String, leader: String, province: String): List<DBChinaCity> =
        searchCitiesByNameLeaderProvince(name, leader, province)
}
