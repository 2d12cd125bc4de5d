/*
 * Adapts a DownloadObserver to MinutelyRainfallCallback. A successful parse is cast to
 * MinutelyRainfallResult and passed on, and an HTTP error becomes onFailure without its details.
 */
package app.cloud.callbacks

import com.zalnevan.weather.module.cloud.objects.MinutelyRainfallResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import app.download2.DownloadObserver

/**
 * 分钟级降雨请求
 */
class MinutelyRainfallRequest(val callback: MinutelyRainfallCallback?) : DownloadObserver<Any>() {

    override fun onSuccess(parsed: Any) {
        // The cast throws if this observer is subscribed to a stream of another type.
        val result = parsed as MinutelyRainfallResult
        callback?.onSuccess(result)
    }

    override fun onHttpError(exception: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure()
    }

}
