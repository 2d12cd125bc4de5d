/*
 * Gives Gson the LocModBean type for reading the saved location JSON.
 */
package app.telledex

import com.google.gson.reflect.TypeToken
import com.zalnevan.weather.home.module.main.bean.LocModBean

internal class LocModBeanTypeToken : TypeToken<LocModBean>()
