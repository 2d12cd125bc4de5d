package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ExceptionWrapInterceptor : Interceptor {

    /**
     * Any Exception from the chain is rethrown as an IOException carrying its message and cause.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val mRequest = chain.request()
            return chain.proceed(mRequest)
        } catch (exception: Exception) {
            throw IOException(exception.message, exception.cause)
        }
    }

}
