/*
 * Ends a log upload: whether the server returns a status or an HTTP error occurs, it clears
 * ListUtils.isLogUploading, which lets the next activity resume check again.
 */
package com.zalnevan.statistic.logud

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import core.ListUtils
import app.log2.AppLogger
import app.download2.DownloadObserver

internal class LogUploadCallback : DownloadObserver<Any>() {
    override fun onNext(o: Any) {
        val t = o as WKAutoLogUploadStatus

        ListUtils.isLogUploading = false
        // Logs the outcome under the same tag as the failure path, for both success and failure.
        AppLogger.debugWithTag("WKLoggerAutoUploadMgr", "upload log success: ${t.status}")
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        ListUtils.isLogUploading = false
        AppLogger.debugWithTag("WKLoggerAutoUploadMgr", "upload log failure: ${e.msg}")
    }
}
