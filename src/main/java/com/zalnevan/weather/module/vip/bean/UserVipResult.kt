/*
 * Holds the VIP status and expiry that Gson parses from the server, exposing the expiry in
 * milliseconds and treating status 2 as VIP.
 */
package com.zalnevan.weather.module.vip.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserVipResult : Serializable {

    companion object {
        private const val VIP_STATUS_DID = 2
    }

    @SerializedName("vip_status")
    val userVipStatus: Int = 0

    @SerializedName("vip_expire_time")
    private val rawUserVipExpireTime: Long = 0

    // The server sends seconds; exposed in milliseconds
    val userVipExpireTime: Long
        get() = rawUserVipExpireTime * 1000

    /**
     * Any other status, including the default 0, reads as not VIP.
     */
    val isUserVip: Boolean
        get() = VIP_STATUS_DID == userVipStatus
}
