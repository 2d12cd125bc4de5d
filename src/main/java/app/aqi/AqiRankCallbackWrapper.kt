/*
 * Adapts DownloadObserver results to an AqiRankCallback. A bean is passed to onSuccess, and any
 * HTTP error becomes onError with its exception and type dropped. A null callback silently ignores
 * both outcomes.
 */
package app.aqi

import app.download2.DownloadObserver
import com.zalnevan.weather.home.module.aqi.bean.AqiRankBean
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class AqiRankCallbackWrapper(
    private val callback: AqiRankCallback?
) : DownloadObserver<AqiRankBean?>() {

    override fun onSuccess(t: AqiRankBean?) {
        callback?.onSuccess(t!!)
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        callback?.onError()
    }

}
