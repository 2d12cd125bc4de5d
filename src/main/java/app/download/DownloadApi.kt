/*
 * Retrofit service that fetches a URL given at call time. @Streaming keeps the body unbuffered, so
 * it can be read as it arrives.
 */
package app.download

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {

    @GET
    @Streaming
    fun download(@Url url: String): Observable<ResponseBody>

}
