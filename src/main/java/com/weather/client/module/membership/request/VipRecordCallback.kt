/*
 * Receives the records request's outcome: the parsed entity, or an error code and message.
 */
package com.weather.client.module.membership.request

import com.zalnevan.weather.module.vip.objects.VipRecordsEntity

interface VipRecordCallback {
    fun onSuccess(data: VipRecordsEntity)

    fun onError(code: Int, message: String?)
}
