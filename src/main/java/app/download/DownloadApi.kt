package app.download

import ma.f_2
import ma.w_2
import ma.y_2
import okhttp3.ResponseBody
import io.reactivex.Observable

interface DownloadApi {

    @f_2
    @w_2
    fun download(@y_2 url: String): Observable<ResponseBody>

}
