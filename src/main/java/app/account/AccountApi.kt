/*
 * Declares the account-center HTTP endpoints as a Retrofit interface and hands out one lazily
 * built instance of it. Callers obtain the service through getService, getInstance or api, which
 * all share the same cached instance, then subscribe to the returned RxJava Observable. Login
 * calls yield an AccountToken, the profile call an AccountProfile, and the account-changing calls
 * a JBUserCommonResult or JBUserAvatarResult that the callback classes in this package interpret.
 */
package app.account

import app.account2.AccountIdKey
import app.download2.RetrofitProvider
import io.reactivex.Observable
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

object AccountApi {
    /**
     * Volatile so a value written inside the synchronized block is seen by threads that read it
     * without taking the lock; being a public field, assigning null makes the next getService call
     * build a fresh instance.
     */
    @Volatile
    @JvmField
    var service: AccountService? = null

    @JvmStatic
    fun getService(): AccountService {
        // Double-checked locking: the first read skips the lock once the service exists, and the
        // second read inside the lock stops two threads that both saw null from each building one.
        return service ?: synchronized(this) {
            service ?: RetrofitProvider.createService(AccountService::class.java).also {
                service = it
            }
        }
    }

    /**
     * Kept for Java callers; it returns exactly what getService returns.
     */
    @JvmStatic
    fun getInstance(): AccountService = getService()

    /**
     * Kotlin-style accessor that defers to getService on each read, so it never holds a separate
     * instance.
     */
    val api: AccountService
        get() = getService()

    /**
     * Every endpoint uses an absolute URL, so these requests do not depend on whatever base URL
     * RetrofitProvider configures.
     */
    interface AccountService {
        // Names the callers use for the requests below.
        fun requestProfile(accessToken: String) = getUserProfile(accessToken)

        fun loginBySmsCode(options: Map<String, String>) = loginWithSms(options)

        fun fetchAccessToken(options: Map<String, String>) = loginWithWechat(options)

        fun revokeAccount(accountId: String, options: Map<String, String>) = revokeProjectAuth(accountId, options)

        // The token goes into the Authorization header exactly as passed; any scheme prefix has to
        // be added by the caller.
        @POST("https://account-center.example/api/user")
        fun getUserProfile(
            @Header("Authorization") accessToken: String
        ): Observable<AccountProfile>

        // FormUrlEncoded is required because FieldMap sends each map entry as a form field in the
        // POST body.
        @FormUrlEncoded
        @POST("https://account-center.example/api/v2/login/sms")
        fun loginWithSms(
            @FieldMap options: Map<String, String>
        ): Observable<AccountToken>

        @FormUrlEncoded
        @POST("https://account-center.example/api/v2/login/wechat")
        fun loginWithWechat(
            @FieldMap options: Map<String, String>
        ): Observable<AccountToken>

        @FormUrlEncoded
        @POST("https://account-center.example/api/v2/sms/code")
        fun requestSmsCode(
            @FieldMap options: Map<String, String>
        ): Observable<JBUserSmsCodeResult>

        // Carries only a query parameter and no body, so unlike its neighbours it has no
        // FormUrlEncoded annotation.
        @AccountIdKey
        @POST("https://account-center.example/api/logout")
        fun logout(
            @Query("accountId") accountId: String
        ): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @AccountIdKey
        @POST("https://account-center.example/api/auth/project/revoke")
        fun revokeProjectAuth(
            @Query("accountId") accountId: String,
            @FieldMap options: Map<String, String>
        ): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @AccountIdKey
        @POST("https://account-center.example/api/bind/wechat")
        fun bindWechat(
            @Query("accountId") accountId: String,
            @FieldMap options: Map<String, String>
        ): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @AccountIdKey
        @POST("https://account-center.example/api/nickname")
        fun updateNickname(
            @Query("accountId") accountId: String,
            @FieldMap options: Map<String, String>
        ): Observable<JBUserCommonResult>

        // Multipart lets the single Part carry the image bytes, while the account id still travels
        // in the query string.
        @Multipart
        @AccountIdKey
        @POST("https://account-center.example/api/avatar")
        fun uploadAvatar(
            @Query("accountId") accountId: String,
            @Part data: MultipartBody.Part
        ): Observable<JBUserAvatarResult>

        @FormUrlEncoded
        @AccountIdKey
        @POST("https://account-center.example/api/bind/phone")
        fun bindPhone(
            @Query("accountId") accountId: String,
            @FieldMap options: Map<String, String>
        ): Observable<JBUserCommonResult>
    }
}
