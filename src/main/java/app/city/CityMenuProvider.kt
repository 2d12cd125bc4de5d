/*
 * Declares how callers read the current city menu position and the current city, which may be
 * null.
 */
package app.city

import com.dordenia.database.core.model.DBMenuCity

/**
 * 提供[getCurrentPosition],[getCurrentCity]的统一接口
 */
interface CityMenuProvider {
    fun getCurrentPosition(): Int
    fun getCurrentCity(): DBMenuCity?
}
