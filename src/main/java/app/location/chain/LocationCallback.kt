package app.location.chain

import com.dordenia.database.core.model.DBMenuCity

/**
 * 定位结果回调接口。
 */
interface LocationCallback {

    /**
     * 命中城市。
     */
    fun onMatched(city: DBMenuCity)

    /**
     * 未命中城市。
     */
    fun onMiss()

}
