/*
 * Empty subclass that fixes a_2's type argument to ArrayList<FifteenDaysBean.FifteenForecast>.
 */
package dranerel.weather.ui.fragment

import com.a.a.c.a_2
import dranerel.weather.bean.FifteenDaysBean

class FifteenForecastListToken : a_2<ArrayList<FifteenDaysBean.FifteenForecast>>()
