/*
 * Serializable data for one tab: icon resource, title, subtitle and temperature text.
 */
package com.zalnevan.weather.home.module.fifteen.bean

import java.io.Serializable

class TabEntity : Serializable {

    var iconRes: Int = 0

    var tabTitle: String? = null

    var tabSubTitle: String? = null

    var tabTemp: String? = null

}
