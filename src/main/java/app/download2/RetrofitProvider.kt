/*
 * Builds three Retrofit instances eagerly when the object is first accessed, all with the same
 * base URL, converter order and call adapter. retrofit and shortTimeoutRetrofit share the
 * exception-wrapping, account-token and signature interceptors and differ only in timeouts, 30 s
 * against 4 s. thirdPartyShortTimeoutRetrofit keeps 30 s timeouts, adds only exception wrapping
 * and uses the plain Gson converter instead of the wrapped one. instance, apiFactory and
 * createService all lead to the default retrofit.
 */
package app.download2

import account.token.AccountTokenInterceptor
import core.ListUtils
import app.http.converter.GsonResponseConverterFactory
import app.http.converter.JsonObjectConverterFactory
import app.http.converter.StringConverterFactory
import util.gson.GsonProvider
import app.network.ExceptionWrapInterceptor
import app.network.SignatureInterceptor
import http.HttpConfig as ServerConfig
import app.share2.CallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {
    val retrofit: Retrofit = run {
        val loggingLevel = HttpLoggingInterceptor.Level.BODY
        val bufferLoggingLevel = HttpLoggingInterceptor.Level.NONE

        // 全局默认
        val builder = Retrofit.Builder()
        builder.baseUrl(ServerConfig.baseUrl ?: "http://www.api-host.example")

        // OkHttp runs application interceptors in the order they are added. Exception wrapping
        // therefore encloses the whole chain, and the token and signature interceptors act before
        // logging prints the request.
        val okHttpBuilder = OkHttpClient.Builder()
            // 设置超时
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            // 异常拦截器包装
            .addInterceptor(ExceptionWrapInterceptor())
            // 用户账户Token拦截器
            .addInterceptor(AccountTokenInterceptor())
            // 签名拦截器
            .addInterceptor(SignatureInterceptor())
        // This block runs only in debug, so the level chosen inside is always BODY, and release
        // builds log nothing.
        if (ListUtils.debug) {
            // Log打印拦截器
            okHttpBuilder.addInterceptor(HttpLoggingInterceptor().apply { level = if (ListUtils.debug) loggingLevel else bufferLoggingLevel })
        }
        builder.client(okHttpBuilder.build())

        // 维护Converter顺序, Retrofit内部根据该顺序进行查找Converter
        builder.addConverterFactory(StringConverterFactory())
        builder.addConverterFactory(JsonObjectConverterFactory())
        // Retrofit uses the first factory that returns a converter for a type. Gson accepts any
        // type, so it goes last, after the String and JsonObject factories.
        builder.addConverterFactory(GsonResponseConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())))
        builder.addCallAdapterFactory(CallAdapterFactory())
        return@run builder.build()
    }

    val shortTimeoutRetrofit: Retrofit = run {
        val loggingLevel = HttpLoggingInterceptor.Level.BODY
        val bufferLoggingLevel = HttpLoggingInterceptor.Level.NONE

        val builder = Retrofit.Builder()
        builder.baseUrl(ServerConfig.baseUrl ?: "http://www.api-host.example")

        // Same chain as the default instance, but a stalled connect, read or write fails after 4 s
        // instead of 30 s.
        val okHttpBuilder = OkHttpClient.Builder()
            // 设置超时
            .connectTimeout(4, TimeUnit.SECONDS)
            .readTimeout(4, TimeUnit.SECONDS)
            .writeTimeout(4, TimeUnit.SECONDS)
            // 异常拦截器包装
            .addInterceptor(ExceptionWrapInterceptor())
            // 用户账户Token拦截器
            .addInterceptor(AccountTokenInterceptor())
            // 签名拦截器
            .addInterceptor(SignatureInterceptor())
        if (ListUtils.debug) {
            okHttpBuilder.addInterceptor(HttpLoggingInterceptor().apply { level = if (ListUtils.debug) loggingLevel else bufferLoggingLevel })
        }
        builder.client(okHttpBuilder.build())

        // 维护Converter顺序, Retrofit内部根据该顺序进行查找Converter
        builder.addConverterFactory(StringConverterFactory())
        builder.addConverterFactory(JsonObjectConverterFactory())
        builder.addConverterFactory(GsonResponseConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())))
        builder.addCallAdapterFactory(CallAdapterFactory())
        return@run builder.build()
    }

    val thirdPartyShortTimeoutRetrofit: Retrofit = run {
        val loggingLevel = HttpLoggingInterceptor.Level.BODY
        val bufferLoggingLevel = HttpLoggingInterceptor.Level.NONE

        // 全局默认
        val builder = Retrofit.Builder()
        builder.baseUrl(ServerConfig.baseUrl ?: "http://www.api-host.example")

        // Only exception wrapping is added here, so requests skip the token and signature
        // interceptors.
        val okHttpBuilder = OkHttpClient.Builder()
            // 设置超时
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            // 异常拦截器包装
            .addInterceptor(ExceptionWrapInterceptor())
        if (ListUtils.debug) {
            okHttpBuilder.addInterceptor(HttpLoggingInterceptor().apply { level = if (ListUtils.debug) loggingLevel else bufferLoggingLevel })
        }
        builder.client(okHttpBuilder.build())

        // 维护Converter顺序, Retrofit内部根据该顺序进行查找Converter
        builder.addConverterFactory(StringConverterFactory())
        builder.addConverterFactory(JsonObjectConverterFactory())
        // The plain Gson converter is used here, so bodies bypass GsonResponseConverterFactory.
        builder.addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
        builder.addCallAdapterFactory(CallAdapterFactory())
        return@run builder.build()
    }

    /** The names the callers reach the provider and its default instance by. */
    val instance: RetrofitProvider get() = this

    val apiFactory: Retrofit get() = retrofit

    /**
     * Services always come from the default retrofit, never from the short-timeout instances.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createService(currentClazz: Class<out T>): T {
        return retrofit.create(currentClazz)
    }
}
