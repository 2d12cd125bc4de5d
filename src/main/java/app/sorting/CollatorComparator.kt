package app.sorting

import com.dordenia.database.core.model.DBChinaCity
import java.text.Collator

/**
 * Orders cities by name with the given collation (e.g. Chinese pinyin order).
 */
class CollatorComparator(private val collator: Collator) : Comparator<DBChinaCity> {
    override fun compare(o1: DBChinaCity, o2: DBChinaCity): Int =
        collator.compare(o1.cityName ?: "", o2.cityName ?: "")
}
