/*
 * Combines a fifteen-day bean and an AQI forecast bean into a two-element list, the fifteen-day
 * bean at index 0 and the AQI bean at index 1, returned as Any.
 */
package dranerel.weather.ui.fragment

import a.a.d.c_2
import dranerel.weather.bean.AqiForecastBean
import dranerel.weather.bean.FifteenDaysBean

internal object ForecastZipper : c_2<FifteenDaysBean, AqiForecastBean, Any> {
    override fun a(fifteenDaysBean: FifteenDaysBean, aqiForecastBean: AqiForecastBean): Any {
        val list = ArrayList<Any>()
        list.add(fifteenDaysBean)
        list.add(aqiForecastBean)
        return list
    }
}
