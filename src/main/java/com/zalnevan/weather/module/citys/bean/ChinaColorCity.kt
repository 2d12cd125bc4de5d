package com.zalnevan.weather.module.citys.bean

import com.dordenia.database.core.model.DBChinaCity

import java.io.Serializable

/**
 * Pairs an HTML-styled display string with its database city record.
 */
class ChinaColorCity : Serializable {
    var colorMsg: String? = null
    var dbChinaCity: DBChinaCity? = null
}
