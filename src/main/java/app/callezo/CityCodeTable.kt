/*
 * Holds three fixed maps from short keys to id strings, and a lookup that reads only primaryIds.
 */
package app.callezo

/**
 * 按键索引的ID映射表
 */
object CityCodeTable {
    
    val primaryIds = hashMapOf(
        "kaiping" to "YOUR_SLOT_ID_1",
        "kaiping_2" to "YOUR_SLOT_ID_2"
    )
    
    val secondaryIds = hashMapOf(
        "kaiping" to "YOUR_SLOT_ID_3",
        "kaiping_2" to "YOUR_SLOT_ID_4"
    )
    
    val tertiaryIds = hashMapOf(
        "kaiping" to "YOUR_SLOT_ID_5",
        "kaiping_2" to "",
        "interaction" to "YOUR_SLOT_ID_6"
    )
    
    /**
     * 根据键获取primaryIds中对应的ID
     * @param cityKey 键
     * @return 对应的ID，键为空或找不到时返回null
     */
    fun findId(cityKey: String?): String? {
        // A null or empty key returns null without touching the map, and a key missing from
        // primaryIds also yields null.
        return if (cityKey.isNullOrEmpty()) null else primaryIds[cityKey]
    }
}
