package http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Plain text POST used by the pay plugin's request tasks.
 */
object HttpUtils {
    /** What the tasks compare against to tell a failed exchange from a reply. */
    const val FAILED = "中小开发者HTTPS服务通讯失败"

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Posts [data] as UTF-8 text and returns the response body, or [FAILED] when the exchange fails
     * or the status is not 2xx.
     */
    @JvmStatic
    fun post(url: String, data: String?): String = try {
        val request = Request.Builder().url(url)
            .post((data ?: "").toRequestBody("text/plain; charset=utf-8".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.string() ?: FAILED else FAILED
        }
    } catch (e: Exception) {
        FAILED
    }
}
