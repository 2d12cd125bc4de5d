/*
 * Serializable event carrying a login status integer, read through getLoginStatus.
 */
package com.zalnevan.weather.common.rxevent

import java.io.Serializable

class UserLoginStatusChangeEvent(
    private val loginStatus: Int
): Serializable {

    fun getLoginStatus() = loginStatus
}
