/*
 * Defines a Room table row for a city in the city-switching menu, keyed by cityId, with mutable
 * flags for attention, reminder and location, plus road text and a sort number. The Boolean flags
 * are nullable, so null is stored and compared apart from false, while isLocated and isReminded
 * read null as false. Equality and hashing cover all thirteen fields, including the mutable ones.
 */
package com.dordenia.database.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.dordenia.database.core.base.DBBaseModel

/**
 * 切换城市：城市菜单列表
 */
@Entity(tableName = "menu_city")
class DBMenuCity(
    @PrimaryKey
    @ColumnInfo(name = "city_id")
    val cityId: String, // 城市 ID

    @ColumnInfo(name = "name")
    val cityName: String?, // 城市名称

    @ColumnInfo(name = "name_short")
    val shortName: String?, // 城市中文简写名称

    @ColumnInfo(name = "leader")
    val leader: String?,

    @ColumnInfo(name = "province")
    val province: String?, // 城市所在的一级行政区域名称

    @ColumnInfo(name = "lon")
    val lon: String?, // 经度

    @ColumnInfo(name = "lat")
    val lat: String?, // 纬度

    @ColumnInfo(name = "attention")
    var attention: Boolean? = false, // 是否关注

    @ColumnInfo(name = "reminder")
    var reminder: Boolean? = false, // 是否有提醒

    @ColumnInfo(name = "type")
    val cityType: Int = 0, // 城市类型

    @ColumnInfo(name = "location")
    var isLocate: Boolean? = false, // 是否为定位城市

    @ColumnInfo(name = "road")
    var roadInfo: String? = null, // 道路信息

    @ColumnInfo(name = "sort")
    var sort: Int = 0, // 排序号
) : DBBaseModel() {

    override fun toString(): String {
        return "DBMenuCity(" +
            "cityId=$cityId, " +
            "cityName=$cityName, " +
            "shortName=$shortName, " +
            "leader=$leader, " +
            "province=$province, " +
            "lon=$lon, " +
            "lat=$lat, " +
            "attention=$attention, " +
            "reminder=$reminder, " +
            "cityType=$cityType, " +
            "isLocate=$isLocate, " +
            "roadInfo=$roadInfo, " +
            "sort=$sort" +
            ")"
    }

    /**
     * Null and false flags count as different here: two rows that match except that one has
     * attention null and the other false are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBMenuCity) return false

        if (cityId != other.cityId) return false
        if (cityName != other.cityName) return false
        if (shortName != other.shortName) return false
        if (leader != other.leader) return false
        if (province != other.province) return false
        if (lon != other.lon) return false
        if (lat != other.lat) return false
        if (attention != other.attention) return false
        if (reminder != other.reminder) return false
        if (cityType != other.cityType) return false
        if (isLocate != other.isLocate) return false
        if (roadInfo != other.roadInfo) return false
        if (sort != other.sort) return false

        return true
    }

    /**
     * Mixes in the var fields too, so reassigning attention, reminder, isLocate, roadInfo or sort
     * changes the hash. Int fields are added as their own value, and a Boolean adds 1231 for true,
     * 1237 for false or 0 for null. For example, sort = 3 adds 3 at the last step.
     */
    override fun hashCode(): Int {
        var result = cityId.hashCode()
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (leader?.hashCode() ?: 0)
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (attention?.hashCode() ?: 0)
        result = 31 * result + (reminder?.hashCode() ?: 0)
        result = 31 * result + cityType
        result = 31 * result + (isLocate?.hashCode() ?: 0)
        result = 31 * result + (roadInfo?.hashCode() ?: 0)
        result = 31 * result + sort
        return result
    }

    /**
     * Only changes this object's field; the table keeps its old value until the row is written
     * back.
     */
    fun markLocated() {
        isLocate = true
    }

    /**
     * Reads null as false, so a row whose location column is null counts as not located.
     */
    val isLocated: Boolean
        get() = isLocate == true

    /**
     * Same null-as-false rule for the reminder flag.
     */
    val isReminded: Boolean
        get() = reminder == true
}
