/*
 * Holds a lunar year, month, day and leap-month flag, and renders the month and day as Chinese
 * text; toString returns that same text.
 */
package app.lunar

import kotlin.math.floor

/**
 * 农历日期
 */
class LunarDate {

    var year = 0
    var month = 0
    var day = 0

    /**
     * 是否是闰月
     */
    var isLeapMonth = false

    /**
     * 获取农历的漂亮的显示数据 如冬月十七
     */
    fun toChineseDate(): String {
        // Month 11 maps to index 10 and gives 冬月; a leap month gets 闰 in front, and a month below
        // 1 leaves the month part empty.
        val m =
            if (month >= 1) (if (isLeapMonth) "闰" else "") + MONTH_NAMES[(month - 1) % 12] + "月" else ""
        val d: String = when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> if (day >= 0) TEN_PREFIXES[floor(day / 10.0).toInt() % TEN_PREFIXES.size] + DAY_NAMES[day % 10] else ""
        }
        return m + d
    }

    override fun toString() = toChineseDate()

    companion object {
        @JvmField
        val DAY_NAMES =
            arrayOf("日", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
        @JvmField
        val TEN_PREFIXES = arrayOf("初", "十", "廿", "卅", "□")
        @JvmField
        val MONTH_NAMES =
            arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    }


}
