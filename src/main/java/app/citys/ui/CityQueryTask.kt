package app.citys.ui

import com.dordenia.database.core.room.AppDatabase
import com.zalnevan.weather.module.citys.ChooseProvinceActivity
import com.zalnevan.weather.module.citys.bean.ChinaColorCity
import java.util.concurrent.Callable

/**
 * 搜索城市: runs the china_city search for the keyword (at most limit rows) and gives each hit its
 * "county - prefecture - province" line with the keyword highlighted. A blank keyword finds nothing.
 */
class CityQueryTask(
    private val keyword: String?,
    private val limit: Int?,
    private val activity: ChooseProvinceActivity
) : Callable<List<ChinaColorCity>> {

    override fun call(): List<ChinaColorCity> {
        val word = keyword?.trim()
        if (word.isNullOrEmpty()) return emptyList()
        val cities = AppDatabase.provider.getInstance().getChinaCityDao().searchCities(word, limit ?: 50)
        return cities.map { city ->
            val line = listOf(city.cityName, city.leader, city.province).filterNotNull().distinct().joinToString(" - ")
            ChinaColorCity().apply {
                colorMsg = activity.highlightKeyword(word, line)
                dbChinaCity = city
            }
        }
    }
}
