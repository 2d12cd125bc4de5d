/*
 * OkHttp interceptor that lets the request proceed, then rebuilds the response with its body
 * wrapped in ProgressResponseBody. A response without a body keeps none.
 */
package app.download

import okhttp3.Interceptor
import okhttp3.Response

internal class ProgressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
            .body(originalResponse.body?.let { ProgressResponseBody(it) })
            .build()
    }
}
