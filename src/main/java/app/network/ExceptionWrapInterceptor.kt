package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ExceptionWrapInterceptor : Interceptor {

    /**
     * An IOException from the chain is rethrown as is; any other Exception is wrapped in one.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val mRequest = chain.request()
            return chain.proceed(mRequest)
        } catch (exception: Exception) {
            throw exception as? IOException ?: IOException(exception.message, exception)
        }
    }

}
