/*
 * Adapts a DownloadObserver for the records request to a VipRecordCallback, with one callback
 * method per outcome.
 */
package com.weather.client.module.membership.request

import app.download2.DownloadObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.zalnevan.weather.module.vip.objects.VipRecordsEntity

/**
 * Hands the records request's result to its VipRecordCallback.
 */
class VipRecordObserver(private val callback: VipRecordCallback) : DownloadObserver<VipRecordsEntity>() {
    override fun onSuccess(t: VipRecordsEntity) {
        callback.onSuccess(t)
    }

    /**
     * The exception type is dropped; only code and msg reach the callback.
     */
    override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
        callback.onError(baseHttpException.code, baseHttpException.msg)
    }
}
