package app.location.chain

import com.dordenia.database.core.model.DBMenuCity

/**
 * 定位结果模型。
 *
 * [resultCode] 0为成功，1为定位失败，2为网络异常，3为权限异常，4为未匹配到城市
 * [city] 命中时返回的城市信息
 */
class LocationResult {
    /**
     * Defaults to 0 (success), so every failure path must set its code explicitly.
     */
    var resultCode:Int = 0
    var city: DBMenuCity? = null
}
