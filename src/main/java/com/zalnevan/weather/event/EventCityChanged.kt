/*
 * Serializable event that carries only an integer changeType fixed at construction.
 */
package com.zalnevan.weather.event

import java.io.Serializable

class EventCityChanged(type: Int) : Serializable {

    val changeType = type
    
}
