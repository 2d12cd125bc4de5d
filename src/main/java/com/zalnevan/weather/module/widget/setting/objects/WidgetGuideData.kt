/*
 * Serializable record for one widget guide entry: an Int icon id, a title, a name and a list of
 * Int image ids.
 */
package com.zalnevan.weather.module.widget.setting.objects

import java.io.Serializable

class WidgetGuideData : Serializable {
    var iconId: Int = 0

    var title: String? = null

    var name: String? = null

    var imageId: ArrayList<Int>? = null
}
