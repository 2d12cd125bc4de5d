/*
 * Serializable description of one tab: Gson fills tabType and tabName from the "type" and "name"
 * keys, and the icon fields hold image resource ids.
 */
package com.zalnevan.weather.home.tab.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TabEntity(
    @field:SerializedName("type") val tabType: String? = null,
    @field:SerializedName("name") val tabName: String? = null,
    var normalIcon: Int = 0,
    var selectIcon: Int = 0
) : Serializable {
    private val normalImageUrl: String? = null
    private val selectImageUrl: String? = null
}
