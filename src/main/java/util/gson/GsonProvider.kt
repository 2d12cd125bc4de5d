/*
 * Builds Gson instances with custom adapters registered for Int, Long, Float and Double.
 * createGson returns a new instance on each call. getGson hands out one instance that is built on
 * first access and reused afterwards.
 */
package util.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dordenia.common.http.gson.DoubleGsonAdapter
import com.dordenia.common.http.gson.FloatGsonAdapter
import com.dordenia.common.http.gson.IntegerGsonAdapter
import com.dordenia.common.http.gson.LongGsonAdapter

/**
 * 创建一个Gson , 注册数字类型的解析器.
 */
object GsonProvider {

    init {
        createGson()
    }

    // 每次调用都创建新的实例
    fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntegerGsonAdapter())
            .registerTypeAdapter(Long::class.java, LongGsonAdapter())
            .registerTypeAdapter(Float::class.java, FloatGsonAdapter())
            .registerTypeAdapter(Double::class.java, DoubleGsonAdapter()).create()
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * instance.
     */
    private val shared: Gson by lazy { createGson() }

    /** One shared instance with the number adapters, for the converters and caches. */
    @JvmStatic
    fun getGson(): Gson = shared
}
