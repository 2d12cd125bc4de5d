/*
 * Serializable event with no fields; its type alone is the message.
 */
package com.zalnevan.weather.event

import java.io.Serializable

class EventPageChanged : Serializable {
}
