/*
 * Declares the Retrofit service that posts the account's id to /api/vip/info, and the callback its
 * result goes to.
 */
package app.client.weather.module.vip.model

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.zalnevan.weather.module.vip.bean.UserVipResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The account's VIP state as the server decides it (VIP is vip_status == 2, UserVipResult).
 */
class UserVipModel {
    interface VipService {
        /**
         * Form-encoded, so user_id travels as a URL-encoded body field, not a query parameter.
         */
        @FormUrlEncoded
        @POST("/api/vip/info")
        fun getUserVipInfo(@Field("user_id") userId: String?): Observable<UserVipResult>
    }

    /**
     * Failure carries the HTTP exception and its type; success may pass a null result.
     */
    interface Callback {
        fun onFailure(exception: BaseHttpException, type: HttpExceptionType)

        fun onSuccess(result: UserVipResult?)
    }
}
