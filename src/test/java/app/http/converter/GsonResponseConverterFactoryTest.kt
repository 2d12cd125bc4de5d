/*
 * Covers the envelope rule of GsonResponseConverterFactory and how DownloadObserver sorts
 * failures. The converter is built for ServerTimeObject on a Retrofit with a loopback base URL,
 * and convert feeds it a JSON body. The failure helper runs convert expecting a BaseHttpException;
 * if convert returns normally, it throws an AssertionError instead. The observer test passes those
 * exceptions and others to onError, and records each exception and type that onHttpError receives.
 */
package app.http.converter

import app.download2.DownloadObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.ConvertEntityException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.exception.TimeNotMatchException
import com.dordenia.common.http.servertime.ServerTimeObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The envelope rule of the main clients and the error types their observers see. */
@RunWith(RobolectricTestRunner::class)
class GsonResponseConverterFactoryTest {
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
    private val converter = GsonResponseConverterFactory(GsonConverterFactory.create())
        .responseBodyConverter(ServerTimeObject::class.java, arrayOf(), retrofit)!!

    private fun convert(json: String): Any? = converter.convert(json.toResponseBody("application/json".toMediaType()))

    private fun failure(json: String): Throwable = try {
        convert(json)
        throw AssertionError("no exception for $json")
    } catch (e: BaseHttpException) {
        e
    }

    @Test
    fun successCodeUnwrapsData() {
        // Code 0 unwraps the envelope: the converter returns data parsed as ServerTimeObject, with
        // server_time read as the long 1700000000.
        val time = convert("""{"code":0,"msg":"ok","data":{"server_time":1700000000}}""") as ServerTimeObject
        assertEquals(1700000000L, time.serverTime)
    }

    @Test
    fun otherCodesBecomeErrors() {
        // Code 1000 has its own exception type. Another non-zero code keeps code and msg on a
        // plain BaseHttpException. A body that is not JSON fails as ConvertEntityException.
        assertTrue(failure("""{"code":1000,"msg":"time not match"}""") is TimeNotMatchException)
        val business = failure("""{"code":10002,"msg":"wrong sms code"}""") as BaseHttpException
        assertEquals(10002, business.code)
        assertEquals("wrong sms code", business.msg)
        assertTrue(failure("<html>") is ConvertEntityException)
    }

    @Test
    fun observerReportsEachKindOfFailure() {
        val seen = ArrayList<Pair<BaseHttpException, HttpExceptionType>>()
        val observer = object : DownloadObserver<Any>() {
            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                seen.add(baseHttpException to type)
            }
        }
        // The first failure is an envelope error from the converter, so it is reported as internal
        // with its code 10005.
        observer.onError(failure("""{"code":10005,"msg":"bad password"}"""))
        // An HTTP 429 is reported as a standard HTTP failure: the status becomes code, and the
        // error body's code and msg become subCode and subMsg.
        observer.onError(HttpException(Response.error<Any>(429, """{"code":10011,"msg":"too many"}""".toResponseBody())))
        // Any other throwable is reported as unknown, with code 9999.
        observer.onError(IllegalStateException("boom"))

        assertEquals(HttpExceptionType.EX_INTERNAL_TYPE, seen[0].second)
        assertEquals(10005, seen[0].first.code)
        assertEquals(HttpExceptionType.EX_STD_HTTP_TYPE, seen[1].second)
        assertEquals(429, seen[1].first.code)
        assertEquals(10011, seen[1].first.subCode)
        assertEquals("too many", seen[1].first.subMsg)
        assertEquals(HttpExceptionType.EX_UNKNOWN_TYPE, seen[2].second)
        assertEquals(9999, seen[2].first.code)
    }
}
