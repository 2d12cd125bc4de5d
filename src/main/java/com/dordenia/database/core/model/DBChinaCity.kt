/*
 * Defines a Room table row for a city, keyed by cityId, holding its names, pinyin forms,
 * coordinates kept as strings, province and leader fields. Equality and hashing cover all thirteen
 * columns, so two rows that share a cityId but differ in any other field are unequal.
 */
package com.dordenia.database.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.dordenia.database.core.base.DBBaseModel

/**
 * 国内城市数据
 */
@Entity(tableName = "china_city")
class DBChinaCity(
    @PrimaryKey
    @ColumnInfo(name = "city_id")
    val cityId: String, // 城市 ID

    @ColumnInfo(name = "name")
    val cityName: String?, // 城市名称

    @ColumnInfo(name = "name_short")
    val shortName: String?, // 城市中文简写名称

    @ColumnInfo(name = "lon")
    val lon: String?, // 经度

    @ColumnInfo(name = "lat")
    val lat: String?, // 纬度

    @ColumnInfo(name = "pyq")
    val cityPyq: String?, // 城市名的拼音全拼

    @ColumnInfo(name = "pyj")
    val cityPyj: String?, // 城市名的拼音简拼

    @ColumnInfo(name = "province")
    val province: String?, // 城市所在的一级行政区域名称

    @ColumnInfo(name = "pro_pyq")
    val proPyq: String?, // 一级行政区域拼音全拼

    @ColumnInfo(name = "pro_pyj")
    val proPyj: String?, // 一级行政区域拼音简拼

    @ColumnInfo(name = "leader")
    val leader: String?,

    @ColumnInfo(name = "lea_pyq")
    val leaPyq: String?, // leader 的拼音全拼

    @ColumnInfo(name = "lea_pyj")
    val leaPyj: String?, // leader 的拼音简拼
) : DBBaseModel() {
    /**
     * Lists every column in declaration order, printing null for empty fields, which helps when
     * logging query results.
     */
    override fun toString(): String {
        return "DBChinaCity(" +
            "cityId=$cityId, " +
            "cityName=$cityName, " +
            "shortName=$shortName, " +
            "lon=$lon, " +
            "lat=$lat, " +
            "cityPyq=$cityPyq, " +
            "cityPyj=$cityPyj, " +
            "province=$province, " +
            "proPyq=$proPyq, " +
            "proPyj=$proPyj, " +
            "leader=$leader, " +
            "leaPyq=$leaPyq, " +
            "leaPyj=$leaPyj" +
            ")"
    }

    /**
     * Compares all thirteen columns with Kotlin's ==, so two nulls in the same field match, while
     * null against any string, even an empty one, does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBChinaCity) return false

        if (cityId != other.cityId) return false
        if (cityName != other.cityName) return false
        if (shortName != other.shortName) return false
        if (lon != other.lon) return false
        if (lat != other.lat) return false
        if (cityPyq != other.cityPyq) return false
        if (cityPyj != other.cityPyj) return false
        if (province != other.province) return false
        if (proPyq != other.proPyq) return false
        if (proPyj != other.proPyj) return false
        if (leader != other.leader) return false
        if (leaPyq != other.leaPyq) return false
        if (leaPyj != other.leaPyj) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step and using 0 for
     * a null field, so equal rows always hash alike. For example, with cityId "1" (hash 49) and
     * cityName null, the second step gives 31 * 49 + 0 = 1519. Larger values wrap around silently
     * in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = cityId.hashCode()
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (cityPyq?.hashCode() ?: 0)
        result = 31 * result + (cityPyj?.hashCode() ?: 0)
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (proPyq?.hashCode() ?: 0)
        result = 31 * result + (proPyj?.hashCode() ?: 0)
        result = 31 * result + (leader?.hashCode() ?: 0)
        result = 31 * result + (leaPyq?.hashCode() ?: 0)
        result = 31 * result + (leaPyj?.hashCode() ?: 0)
        return result
    }


    /** The city this one belongs to (its leader). */
    val parentName: String?
        get() = leader
}
