/*
 * Listener that receives either a parsed AQI rank result or a bare error signal.
 */
package app.aqi

import com.zalnevan.weather.home.module.aqi.bean.AqiRankBean

interface AqiRankCallback {

    fun onSuccess(bean: AqiRankBean)

    fun onError()

}
