/*
 * Adapts a DownloadObserver to SatelliteCloudCallback. A successful parse is cast to
 * SatelliteCloudResult and passed on, and an HTTP error becomes onFailure without its details.
 */
package app.cloud.callbacks

import com.zalnevan.weather.module.cloud.objects.SatelliteCloudResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import app.download2.DownloadObserver

/**
 * 卫星云图请求
 */
class SatelliteCloudRequest(val callback: SatelliteCloudCallback?) : DownloadObserver<Any>() {

    override fun onSuccess(parsed: Any) {
        // The cast throws if this observer is subscribed to a stream of another type.
        val result = parsed as SatelliteCloudResult
        callback?.onSuccess(result)
    }

    override fun onHttpError(exception: BaseHttpException, type: HttpExceptionType) {
        callback?.onFailure()
    }

}
