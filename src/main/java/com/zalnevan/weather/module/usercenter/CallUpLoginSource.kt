/*
 * Empty Serializable marker type that holds no state of its own.
 */
package com.zalnevan.weather.module.usercenter

import java.io.Serializable

class CallUpLoginSource : Serializable
