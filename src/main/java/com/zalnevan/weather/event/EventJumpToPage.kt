/*
 * Serializable event carrying a nullable page type string and a nullable time value.
 */
package com.zalnevan.weather.event

import java.io.Serializable

class EventJumpToPage(type: String?, time: Long?) : Serializable {

    val pageType: String? = type
    val timeMills: Long? = time

}
