/*
 * Serves lunar calendar info per day from an in-memory SparseArray keyed by a yyyymmdd-style
 * integer, fetching from LunarApi on a cache miss. requestLunarInfo answers a hit at once on the
 * caller's thread. On a miss it subscribes a LunarInfoCallback, whose request runs on the IO
 * scheduler and ends in cacheAndNotify on the main thread. Every entry in a response is cached
 * under its own date key, not only the requested day. cacheResultList does the same for bulk
 * results delivered through LunarResultCallback.
 */
package lunar.cache

import android.util.SparseArray
import app.scheduler.IoScheduler
import app.download2.DownloadObserver
import app.eventbus.RxBus
import app.scheduler.MainThreadSchedulers
import com.zalnevan.weather.common.rxevent.LunarInfoRequestComplete
import com.zalnevan.weather.module.lunar.objects.LunarRequestResult
import com.zalnevan.weather.module.lunar.objects.LunarRequestResult.LunarInfo
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import lunar.api.LunarApi
import java.util.Calendar
import java.util.LinkedHashMap

object LunarCalendarCache {

    // 农历信息缓存
    private val lunarCache = SparseArray<LunarInfo>()

    fun requestLunarInfo(time: Long, listener: LunarInfoListener?) {
        // 1、如果缓存中已经存在数据，则直接回调
        val cacheInfo = getCachedInfo(time)
        if (cacheInfo != null) {
            listener?.getLunarInfoComplete(getDateKey(time), cacheInfo)
            return
        }

        // 2、开始请求数据
        val observer = LunarInfoCallback(time, listener)

        // The date key is sent as the only "dates" value, as its decimal string.
        LunarApi.init()
                .fetchLunarInfo(LinkedHashMap<String, String>().apply {
                    put("dates", getDateKey(time).toString())
                })
                .subscribeOn(IoScheduler.io)
                .observeOn(MainThreadSchedulers.getMainThreadScheduler())
                .subscribe(observer)
    }

    fun getCachedInfo(time: Long): LunarInfo? {
        val dateKey = getDateKey(time)
        return lunarCache.get(dateKey)
    }

    /**
     * Reads the fields in the default time zone; Calendar.MONTH is zero-based, hence the +1. YEAR
     * y, MONTH 0 and DATE 7 give y*10000 + 107, so any two times on the same local day share one
     * key.
     */
    fun getDateKey(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.YEAR) * 10000 +
                (calendar.get(Calendar.MONTH) + 1) * 100 +
                calendar.get(Calendar.DATE)
    }

    interface LunarInfoListener {
        fun getLunarInfoComplete(dateKey: Int, info: LunarInfo?)
    }

    interface LunarResultListener {
        fun onComplete(success: Boolean)
    }

    class LunarInfoCallback(
            private val time: Long,
            private val listener: LunarInfoListener?
    ) : DownloadObserver<LunarRequestResult>() {

        /**
         * A failed request caches nothing and reports a null info for the requested date.
         */
        override fun onHttpError(e: BaseHttpException, errorType: HttpExceptionType) {
            cacheAndNotify(time, null, listener)
        }

        override fun onSuccess(data: LunarRequestResult) {
            cacheAndNotify(time, data, listener)
        }
    }

    /**
     * targetInfo stays null when the result, its list or an entry for the requested day is
     * missing; a non-null listener is called once with the requested date key either way.
     */
    @JvmStatic
    fun cacheAndNotify(time: Long, result: LunarRequestResult?,
                       listener: LunarInfoListener?) {
        var targetInfo: LunarInfo? = null
        val dateKey = getDateKey(time)
        result?.lunarInfoList?.forEach {
            val key = getDateKey(it.time)
            lunarCache.put(key, it)
            if (key == dateKey) {
                targetInfo = it
            }
        }

        listener?.getLunarInfoComplete(dateKey, targetInfo)
    }

    /**
     * Reports true and posts LunarInfoRequestComplete on RxBus only when the list has entries; a
     * null result or an empty list reports false and posts nothing.
     */
    @JvmStatic
    fun cacheResultList(result: LunarRequestResult?, listener: LunarResultListener?) {
        result?.lunarInfoList?.forEach {
            val dateKey = getDateKey(it.time)
            lunarCache.put(dateKey, it)
        }

        if (result?.lunarInfoList?.isNotEmpty() == true) {
            RxBus.post(LunarInfoRequestComplete())
            listener?.onComplete(true)
        } else {
            listener?.onComplete(false)
        }
    }
}
