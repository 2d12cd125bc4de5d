/*
 * Declares a form-encoded POST that returns the server time as an Observable. ServerTimeApiHolder
 * keeps one lazily created instance, which ServerTimeSync fills under a lock.
 */
package app.servertime

import io.reactivex.Observable
import com.dordenia.common.http.servertime.ServerTimeObject
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ServerTimeApi {
    @POST("https://tools.example/api/tools/time")
    @FormUrlEncoded
    fun fetchTime(@FieldMap params: Map<String, String>): Observable<ServerTimeObject>

    object ServerTimeApiHolder {
        @JvmField
        @Volatile
        var instance: ServerTimeApi? = null
    }
}
