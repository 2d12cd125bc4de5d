/*
 * Downloads a URL into one of the app's storage directories and reports start, progress, success
 * or error to the task's listener on the main thread. startDownload resolves the directory, builds
 * a DownloadObserver whose onNext streams the body into a temp file and renames it, then
 * subscribes the shared Retrofit call on the IO scheduler. Every listener call is posted through a
 * CallbackDispatcher on the main-looper handler, and that dispatcher's lastProgress field
 * throttles progress posts.
 */
package app.download2

import android.os.Handler
import android.os.Looper

import core.ListUtils
import app.download.DownloadTask
import app.download.CallbackDispatcher
import app.download.DownloadApi
import app.download.ProgressInterceptor
import app.download.ProgressRunnable
import app.log.AppUtils
import http.HttpConfig as ServerConfig
import app.scheduler.IoScheduler
import app.share2.CallAdapterFactory

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.http.exception.HttpExceptionType

import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * 功能描述: 文件 或 APK 下载
 */

object DownloadManager2 {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built once. Headers are logged only in debug and bodies never are. No converter factory is
     * added, so the ResponseBody comes from Retrofit's built-in converters.
     */
    private val service: DownloadApi = run {
        val okHttpBuilder = OkHttpClient.Builder()
            // 设置超时
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
        // Log打印拦截器
        okHttpBuilder.addInterceptor(HttpLoggingInterceptor().apply {
            level = if (ListUtils.debug) {
                HttpLoggingInterceptor.Level.HEADERS
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        })
        okHttpBuilder.addInterceptor(ProgressInterceptor())

        // The fallback host is used only when ServerConfig.baseUrl is null, because
        // Retrofit.Builder requires a base URL.
        val builder = Retrofit.Builder()
            .baseUrl(ServerConfig.baseUrl ?: "http://www.api-host.example")
            .client(okHttpBuilder.build())
            .addCallAdapterFactory(CallAdapterFactory())
        return@run builder.build().create(DownloadApi::class.java)
    }

    internal fun startDownload(task: DownloadTask): Cancellable {
        val downloadCallback = CallbackDispatcher(mainHandler, task.listener)
        // Resolved on the caller's thread before any request starts. An unlisted storage type
        // throws here, while a null directory is reported only later, from onNext.
        val storageDir = when (task.storageDirType) {
            StorageDirType.DOWNLOAD -> {
                AppUtils.getDownloadDir(ListUtils.application.applicationContext)
            }
            StorageDirType.UPDATE -> {
                AppUtils.getUpdateDir(ListUtils.application.applicationContext)
            }
            StorageDirType.CACHE -> {
                AppUtils.getCacheStorage(ListUtils.application.applicationContext)
            }
            StorageDirType.VOICE -> {
                AppUtils.getVoiceDir(ListUtils.application.applicationContext)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        val observer = object : DownloadObserver<ResponseBody>() {
            override fun onStart() {
                downloadCallback.handler?.post { downloadCallback.dispatchStart() }
            }

            // Runs on the IO scheduler because of observeOn, so the blocking reads and writes stay
            // off the main thread.
            override fun onNext(responseBody: ResponseBody) {
                val storeFileName = task.fileName ?: run {
                    val url = task.url
                    if (url.isNullOrEmpty()) {
                        System.currentTimeMillis().toString()
                    } else {
                        try {
                            val firstSplitPosition = url.indexOf("/", 6)
                            url.substring(firstSplitPosition + 1)
                        } catch (e: Exception) {
                            System.currentTimeMillis().toString()
                        }
                    }
                }
                try {
                    if (storageDir != null) {
                        val storeFile = File(storageDir, storeFileName)
                        runCatching {
                            storeFile.exists() && storeFile.isFile && storeFile.delete()
                        }.getOrNull()
                        // The name may contain '/', so the parent directories are created before
                        // the temp file is placed beside the final file.
                        if (storeFile.parentFile == null || !storeFile.parentFile.exists()) {
                            storeFile.parentFile?.mkdirs()
                        }
                        // 先写入一个临时文件, 下载结束后调用 storageFile.renameTo 改成正式文件名
                        val tempFile = File.createTempFile("tmp${storeFile.name}", null, storeFile.parentFile)
                        // contentLength is -1 when the server sends no length, and it is passed to
                        // ProgressRunnable unchanged.
                        val totalSize = responseBody.contentLength()
                        val currentUnit = ByteArray(DEFAULT_BUFFER_SIZE)
                        var currentSize = 0L
                        // "rwd" 模式: 每次写入都同步到存储设备
                        val raf = RandomAccessFile(tempFile, "rwd");
                        try {
                        while (true) {
                            val count = responseBody.byteStream().read(currentUnit)
                            if (count == -1) {
                                break
                            }
                            raf.write(currentUnit, 0, count)
                            currentSize += count
                            // 计算下载进度
                            val currentTimeMillis = System.currentTimeMillis()
                            // Progress is posted at most once per 100 ms. With lastProgress at
                            // 1000, reads ending at 1040 and 1120 post only at 1120, which becomes
                            // the new lastProgress.
                            if (currentTimeMillis - downloadCallback.lastProgress >= 100) {
                                downloadCallback.handler?.post(ProgressRunnable(downloadCallback, currentSize, totalSize))
                                downloadCallback.lastProgress = currentTimeMillis
                            }
                        }
                        } finally {
                            raf.close()
                        }
                        var renamed = false
                        if (storeFile.name.isNotEmpty() && storeFile.name != tempFile.name) {
                            val newFile = File(tempFile.parent, storeFile.name)
                            if (!newFile.exists()) {
                                renamed = tempFile.renameTo(newFile)
                            }
                        }
                        // After a successful rename the temp path no longer exists, so this only
                        // removes the partial file left by a failed rename.
                        runCatching {
                            tempFile.exists() && tempFile.isFile && tempFile.delete()
                        }.getOrNull()

                        if (renamed) {
                            downloadCallback.handler?.post { downloadCallback.dispatchSuccess(storeFile) }
                        } else {
                            downloadCallback.postError("Save file error!! ==> rename failed")
                        }
                    } else {
                        downloadCallback.postError("Empty responseBody or storeFile!!")
                    }
                } catch (t: Throwable) {
                    downloadCallback.postError("Save file error!! ==> ${t.localizedMessage}")
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                downloadCallback.postError("download error: $baseHttpException")
            }
        }
        service.download(task.url ?: "")
            .subscribeOn(IoScheduler.scheduler)
            .unsubscribeOn(IoScheduler.scheduler)
            .observeOn(IoScheduler.scheduler)
            .subscribe(observer)
        // The observer doubles as the Cancellable, and cancel disposes the Rx subscription it
        // stored in onSubscribe.
        return observer
    }
}
