// updateThreadContext, restoreThreadContext and StackFrameContinuation are internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.cache.ObjectCache
import io.reactivex.plugins.RxJavaPlugins
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.report.ArrayUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dordenia.common.utils.ChartUtils
import io.paperdb.Book
import io.paperdb.Paper
import io.reactivex.exceptions.ProtocolViolationException
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object AppUtils : TTAdSdk.Callback {

    /**
     * Finds field={value} at the start of data or right after a semicolon and returns the text
     * inside the braces; with data "a={1};b={2}" and field "b" the match gives "2". No match gives
     * "?", and any exception is logged and also gives "?".
     */
    fun extractBracedValue(data: String?, field: String?): String {
        try {
            val matcher = Pattern.compile("(^|;)" + field + "=\\{([^}]*?)\\}").matcher(data)
            if (matcher.find()) {
                val value = matcher.group(2)
                if (value != null) {
                    return value
                }
            }
        } catch (e: Throwable) {
            ChartUtils.printError(e)
        }

        return "?"
    }





    fun parseResultMap(data: String?): Map<String, String> {
        // Splits on every semicolon and keeps, for each segment, the name before "={" and the text
        // up to its last "}", so "a={1};b={x}" gives {a=1, b=x} and a repeated name keeps its last
        // value. Null data throws, and a segment without "={" makes substring throw.
        val keyValue = Pattern.compile(";").split(data!!)
        val result: MutableMap<String, String> = HashMap()
        for (value in keyValue) {
            val key = value.substring(0, value.indexOf("={"))
            val prefix = key + "={"
            val left = value.indexOf(prefix) + prefix.length
            val right = value.lastIndexOf("}")
            val realValue = value.substring(left, right)
            result[key] = realValue
        }
        return result
    }

    fun readLastLocationString(): String? {
        val spEx = AppPreferences.accessor
        // Null when no location was stored.
        return spEx.getString("last_location_lon_lat_key", null)
    }


    fun getLastLocation(): Pair<Double, Double>? {
        val lon_lat = readLastLocationString()
        // The stored string must hold exactly two comma-separated numbers, returned in stored
        // order; "1.5,2.5" gives (1.5, 2.5), while three parts or a non-number give null.
        if (lon_lat.isNullOrEmpty() || !lon_lat.contains(",")) {
            return null
        }
        try {
            val locs = lon_lat.split(",")
            if (locs.size == 2) {
                val lat = locs[0].toDouble()
                val lng = locs[1].toDouble()
                return Pair(lat, lng)
            }
        } catch (e: Throwable) {
        }
        return null
    }


    var isSdkReady: Boolean = false
    // The object cache lives in app.cache.ObjectCache.
    fun readCache(key: String, valueType: Any?): Any? = ObjectCache.readCache(key, valueType)

    fun getCachedObject(cacheKey: String): Any? = ObjectCache.getCachedObject(cacheKey)

    val paperBook: Book
        get() = ObjectCache.paperBook

    fun writeCache(cacheKey: String, data: Any?) = ObjectCache.writeCache(cacheKey, data)

    /**
     * SDK init callbacks only log the outcome.
     */
    override fun success() {
        AppLogger.info("CSJ 初始化成功")
    }

    override fun fail(code: Int, msg: String?) {
        AppLogger.info("CSJ 初始化失败：$code, $msg")
    }

    var isInitialized: Boolean = false
    var ratio: Float = 0.9f
    fun isMediaContentUri(uri: Uri?): Boolean {
        // True only for content-scheme URIs whose authority is MediaStore's.
        return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme
                && MediaStore.AUTHORITY == uri.authority
    }

    suspend fun <R, T> withThreadContext(context: CoroutineContext, value: R, countOrElement: Any?, block: suspend (R) -> T): T =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val oldValue = updateThreadContext(context, countOrElement)
            try {
                @Suppress("UNCHECKED_CAST")
                (block as Function2<R, Continuation<T>, Any?>).invoke(value, StackFrameContinuation(continuation, context))
            } finally {
                restoreThreadContext(context, oldValue)
            }
        }

    // called when a duplicated subscription is detected
    fun reportDuplicateSubscription(subscriber: Class<*>) {
        val subscriberClass = subscriber.name
        // The violation is reported through RxJavaPlugins.onError and is not thrown to the caller.
        RxJavaPlugins.onError(ProtocolViolationException(
            "It is not allowed to subscribe with a(n) " + subscriberClass + " multiple times. " +
                    "Please create a fresh instance of " + subscriberClass + " and subscribe that to the " +
                    "target source instead."))
    }



    fun readFileText(parent: String?, fileName: String?): String? {
        val result = StringBuilder()
        var reader: BufferedReader? = null
        try {
            // Returns null when the file is missing. Lines are joined without separators, and an
            // IOException partway through returns whatever was read before it.
            val file = File(parent, fileName)
            if (!file.exists()) { return null }

            reader = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))
            var line: String? = null
            while (reader.readLine()?.also { line = it } != null) {
                result.append(line)
            }
        } catch (ignored: IOException) {

        } finally {
            try {
                reader?.close()
            } catch (ignored: Throwable) {
            }
        }
        return result.toString()
    }

    fun cancelJob(context: CoroutineContext) {
        // A context without a Job is left alone.
        val job = context[Job]
        job?.cancel()
    }

    fun growCapacity(position: Int): Int {
        var curSize = position
        // Negative input is returned unchanged. Below 3 the result is one more, so 2 gives 3. Up
        // to 2^30 it is size/0.75+1, so 12 gives 17, keeping a 0.75 load factor under the
        // threshold; larger values give Int.MAX_VALUE.
        if (curSize >= 0) {
            if (curSize < 3) {
                curSize++
            } else if (curSize < 0x40000000) {
                val capacity = (curSize / 0.75f + 1)
                curSize = capacity.toInt()
            } else {
                curSize = Int.MAX_VALUE
            }
        }
        return curSize
    }

    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size is allowed.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }


    fun roundToInt(a: Float): Int {
        if (a.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round rounds halves up, so 2.5f gives 3 and -2.5f gives -2, and infinities clamp to
        // the Int limits.
        return Math.round(a)
    }


    fun <K, V> firstEntryMap(m: Map<out K, V>): Map<K, V> {
        // An empty map makes next() throw NoSuchElementException; the result is an immutable
        // one-entry map holding the first entry in iteration order.
        val (key, value) = m.entries.iterator().next()
        return java.util.Collections.singletonMap(key, value)
    }




}
