package com.weather.client.module.membership.request

import app.account2.AccountIdKey
import app.download2.RetrofitProvider
import com.zalnevan.weather.module.vip.objects.VipRecordsEntity
import io.reactivex.Observable as ApiCall
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The signed-in account's VIP purchase records (the token interceptor signs the call for accountId).
 */
object VipRecordApi {
    val apiService: VipRecordApi get() = this

    private val service: VipRecordService by lazy { RetrofitProvider.createService(VipRecordService::class.java) }

    fun getService(): VipRecordService = service

    interface VipRecordService {
        @AccountIdKey
        @POST("/api/vip/records")
        fun vipRecords(@Query("accountId") accountId: String): ApiCall<VipRecordsEntity>
    }
}
