/*
 * Declares the POST that fetches membership records for an account and keeps one lazily built
 * Retrofit service for it.
 */
package com.weather.client.module.membership.request

import app.account2.AccountIdKey
import app.download2.RetrofitProvider
import com.zalnevan.weather.module.vip.objects.VipRecordsEntity
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The signed-in account's membership purchases, on the user center (the account's token goes
 * with the request).
 */
interface VipRecordApi {
    @AccountIdKey
    @POST("https://account-center.example/api/vip/records")
    fun vipRecords(@Query("accountId") accountId: String): Observable<VipRecordsEntity>

    companion object {
        // Returns the holder itself; callers reach the service through getService.
        val apiService: ServiceHolder
            get() = ServiceHolder
    }

    object ServiceHolder {
        @Volatile
        private var service: VipRecordApi? = null

        /**
         * The service is built once under the holder's lock; later calls read the volatile field
         * without locking.
         */
        fun getService(): VipRecordApi = service ?: synchronized(this) {
            service ?: RetrofitProvider.createService(VipRecordApi::class.java).also { service = it }
        }
    }
}
