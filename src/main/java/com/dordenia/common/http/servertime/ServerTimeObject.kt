/*
 * Holds server time parsed from server_time in seconds, 0 when absent. serverTimeMillis multiplies
 * it by 1000L, so 5 becomes 5000.
 */
package com.dordenia.common.http.servertime

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServerTimeObject : Serializable {

    /**
     * 服务器时间，单位：秒
     */
    @SerializedName("server_time")
    val serverTime: Long = 0L

    val serverTimeMillis: Long
        get() = serverTime * 1000L
}
