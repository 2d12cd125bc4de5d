/*
 * Handles the server's log-check answer. When the server asks for an upload and gives an id, the
 * log directory is zipped into a fixed cache file on the IO scheduler. Back on the main thread,
 * the zip is posted as a multipart form together with that id. ListUtils.exportedLogFile carries
 * the zip from the IO stage to the main-thread stage. When nothing is uploaded,
 * ListUtils.isLogUploading is cleared here; once an upload starts, LogUploadCallback clears it.
 */
package com.zalnevan.statistic.logud

import app.scheduler.IoScheduler
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.utils.CallbackObserver
import com.dordenia.common.utils.JsonZipUtils
import com.dordenia.common.utils.IoUtils
import core.ListUtils
import app.log2.LogFiles
import app.scheduler.MainThreadSchedulers
import app.download2.DownloadObserver
import io.reactivex.Observable
import app.stat.StatHttpApi
import app.log.AppUtils
import tasks.BlockOnSubscribe
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class LogCheckCallback : DownloadObserver<Any>() {

    override fun onNext(o: Any) {
        // Casts the untyped result, so a value of any other type throws here.
        val t = o as WKAutoLogCheckResult
        if (!t.isUploadRequired) {
            ListUtils.isLogUploading = false
            return
        }
        // Without an id the upload could not be matched to the request, so the check ends and the
        // flag is freed.
        val checkLogId = t.uploadInformation?.id
        if (checkLogId == null) {
            ListUtils.isLogUploading = false
            return
        }
        Observable.create<Unit>(BlockOnSubscribe {
            // 因为在主线程, 压缩视为非安全操作, 放在 IO 进行
            ListUtils.exportedLogFile?.let { targetFile ->
                if (runCatching { targetFile.exists() && targetFile.isFile }.getOrDefault(false)) {
                    runCatching { targetFile.delete() }
                }
            }

            val context = ListUtils.application.applicationContext
            val cacheDir = AppUtils.getCacheStorage(context)
            // The cache directory must already be a directory or be created now; otherwise no zip
            // is exported.
            if (cacheDir == null || !runCatching {
                    if (cacheDir.exists()) {
                        cacheDir.isDirectory
                    } else {
                        cacheDir.mkdirs()
                    }
                }.getOrDefault(false)) {
                ListUtils.exportedLogFile = null
                return@BlockOnSubscribe
            }
            val sourceDir = LogFiles.logDir()
            if (sourceDir == null || !sourceDir.exists()) {
                ListUtils.exportedLogFile = null
                return@BlockOnSubscribe
            }
            // Uses one fixed file name, so each run replaces the previous archive.
            val output = File(cacheDir, "xs_export_log_files.zip")
            if (runCatching { output.exists() && output.isFile }.getOrDefault(false)) {
                runCatching { output.delete() }
            }
            val success = runCatching {
                var zipOutputStream: ZipOutputStream? = null
                // The stream is closed in finally even if zipping throws; the exception then lands
                // in getOrElse and yields null.
                val added = try {
                    zipOutputStream = ZipOutputStream(FileOutputStream(output))
                    JsonZipUtils.instance.addFileToZip(sourceDir, null, zipOutputStream, "")
                } finally {
                    IoUtils.closeSafely(zipOutputStream)
                }
                // Keeps the file only when addFileToZip reports that something was added.
                if (added) {
                    output
                } else {
                    null
                }
            }.getOrElse {
                if (ListUtils.isDebug) {
                    it.printStackTrace()
                }
                null
            }
            // Stores the file, or null after any failure, for the main-thread stage to read.
            ListUtils.exportedLogFile = success
        }).subscribeOn(IoScheduler.io)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(CallbackObserver {
                // Uploads only when the exported zip really exists as a file.
                ListUtils.exportedLogFile?.let { targetFile ->
                    if (targetFile.exists() && targetFile.isFile) {
                        val callback = LogUploadCallback()
                        val requestBody = targetFile.asRequestBody("multipart/form-data".toMediaType())
                        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        // The form has two parts: the server's log id as plain text and the zip
                        // under the field name log.
                        builder.addPart(MultipartBody.Part.createFormData("log_id", null, "$checkLogId".toRequestBody()))
                        builder.addPart(MultipartBody.Part.createFormData("log", targetFile.name, requestBody))
                        StatHttpApi.StatApiHolder.instance
                            .uploadLogs(builder.build())
                            .subscribeOn(IoScheduler.io)
                            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
                            .subscribe(callback)
                        // Returns without clearing the flag, because LogUploadCallback clears it
                        // when the upload finishes or fails.
                        return@CallbackObserver
                    }
                }
                // Reached when no zip was produced, so nothing is in flight any more.
                ListUtils.isLogUploading = false
            })
    }

    /**
     * A failed check also frees the flag, so a later resume can try again.
     */
    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        ListUtils.isLogUploading = false
    }
}
