/*
 * Holds one week row as seven day slots indexed 0 to 6. Slots may be null, and getFirstNonEmptyDay
 * treats a null slot as empty.
 */
package com.zalnevan.weather.home.module.forty.objects

import java.io.Serializable

class DrawWeekItem : Serializable {
    val drawDays = arrayOfNulls<DrawDayItem>(7)

    val firstDay: DrawDayItem?
        get() {
            return if (drawDays.isEmpty()) null else drawDays[0]
        }

    fun getFirstNonEmptyDay(): DrawDayItem? {
        return drawDays.find { !(it?.isEmpty ?: true) }
    }

    fun getDay(weekDay: Int): DrawDayItem? {
        // An out-of-range index returns null instead of throwing.
        return if (weekDay < 0 || weekDay >= drawDays.size) {
            null
        } else drawDays[weekDay]
    }
}
