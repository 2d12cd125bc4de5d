/*
 * Holds the device_id field of a registration response; it is null when the response lacks that
 * field.
 */
package com.zalnevan.statistic.http.objects

import com.google.gson.annotations.SerializedName

class RegisterDeviceResult {
    @SerializedName("device_id")
    private val deviceId: String? = null

    fun getDeviceId(): String? = deviceId
}
