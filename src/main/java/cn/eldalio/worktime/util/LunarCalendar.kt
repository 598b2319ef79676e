/*
 * Builds the lunar day label for a calendar cell using android.icu ChineseCalendar; the first day
 * of a month shows the month name instead.
 */
package cn.eldalio.worktime.util

import android.icu.util.ChineseCalendar
import java.util.Date

object LunarCalendar {

    /**
     * Indexed by ChineseCalendar.MONTH, which is 0-based.
     */
    private val MONTHS = listOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
    private val DIGITS = listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    // 农历日，如 "初八"、"廿三"；初一显示月份，如 "腊月"、"闰四月"
    fun getLunarDay(date: Date): String {
        val cal = ChineseCalendar(date)
        val day = cal.get(ChineseCalendar.DAY_OF_MONTH)
        if (day == 1) {
            val leap = if (cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
            return leap + MONTHS[cal.get(ChineseCalendar.MONTH)]
        }
        return when {
            // Day 8 gives 初八, day 15 gives 十五 through DIGITS[4], and day 23 gives 廿三; day 30 is
            // the only value that reaches else.
            day <= 10 -> "初" + DIGITS[day - 1]
            day < 20 -> "十" + DIGITS[day - 11]
            day == 20 -> "二十"
            day < 30 -> "廿" + DIGITS[day - 21]
            else -> "三十"
        }
    }
}
