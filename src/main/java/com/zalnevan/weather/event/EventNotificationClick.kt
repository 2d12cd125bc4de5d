/*
 * Serializable event carrying a nullable source string and a nullable PreAlert; the no-argument
 * constructor leaves both null.
 */
package com.zalnevan.weather.event

import com.zalnevan.weather.module.weather.objects.weather.PreAlert

import java.io.Serializable

class EventNotificationClick(from: String?, alert: PreAlert?) : Serializable {

    constructor() : this(null, null)

    public val sourceFrom: String? = from

    public val preAlert: PreAlert? = alert

}
