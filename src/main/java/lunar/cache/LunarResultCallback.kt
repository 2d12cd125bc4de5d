/*
 * Routes the outcome of a bulk lunar request into LunarCalendarCache.cacheResultList. An HTTP
 * error passes null, so the listener gets onComplete(false) and no completion event is posted.
 */
package lunar.cache

import app.download2.DownloadObserver
import com.zalnevan.weather.module.lunar.objects.LunarRequestResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class LunarResultCallback(
        private val listener: LunarCalendarCache.LunarResultListener?
) : DownloadObserver<LunarRequestResult>() {

    override fun onSuccess(data: LunarRequestResult) {
        LunarCalendarCache.cacheResultList(data, listener)
    }

    override fun onHttpError(e: BaseHttpException, errorType: HttpExceptionType) {
        LunarCalendarCache.cacheResultList(null, listener)
    }
}
