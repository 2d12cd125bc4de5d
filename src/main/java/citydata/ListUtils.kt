package citydata

import android.content.Context
import app.log2.AppLogger
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.room.AppDatabase

/**
 * The china_city table's data: the asset china_city.csv (header line, then one row per city in the
 * table's column order) is loaded into the table on first use, when the table is empty.
 */
object ListUtils {

    /** Provinces that are one city: choosing one skips the prefecture step. */
    @JvmField
    val municipalities = listOf("北京", "上海", "天津", "重庆")

    fun ensureLoaded(context: Context) {
        val dao = AppDatabase.provider.getInstance().getChinaCityDao()
        if (dao.countCities() > 0) return
        val rows = context.assets.open("china_city.csv").bufferedReader(Charsets.UTF_8).useLines { lines ->
            lines.drop(1).filter { it.isNotBlank() }.map { line ->
                val c = line.split(',').map { it.trim() }
                DBChinaCity(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11], c[12])
            }.toList()
        }
        dao.insertAll(rows)
        AppLogger.info("china_city loaded: ${rows.size}")
    }

    fun getProvinces(): List<String>? = try {
        ensureLoaded(core.ListUtils.application)
        AppDatabase.provider.getInstance().getChinaCityDao().findAllProvinces()
    } catch (e: Throwable) {
        AppLogger.errorWithThrowable("Utils.runSafety", e)
        null
    }
}
