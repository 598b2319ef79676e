/*
 * Converts between Date and yyyy-MM-dd strings and does month and day arithmetic with
 * java.util.Calendar in the default time zone. A new SimpleDateFormat is built on each call, so no
 * formatter instance is shared. Calendar's Sunday-based week fields become 0-based cell positions
 * for calendar grids, with Monday or Sunday as the first column.
 */
package cn.eldalio.worktime.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具，日期字符串统一为 yyyy-MM-dd，月份为 1~12
 */
object MyDateTool {

    private val WEEK_NAMES = listOf("日", "一", "二", "三", "四", "五", "六")

    /**
     * A new Calendar on each call, so apply blocks can change it without touching the given Date.
     */
    private fun calendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    fun toDateString(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    fun toDateTimeString(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

    /**
     * Throws ParseException when the text does not start with a date; parsing is lenient by
     * default, so a February 30 rolls over into March.
     */
    fun parseDateString(value: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)

    // ISO 字符串只取日期部分，按本地时区解析
    fun parseUTCForDateObject(value: String): Date = parseDateString(value.take(10))

    fun make(year: String, month: String, day: String): Date {
        return Calendar.getInstance().apply {
            // clear() zeroes the time fields and the leftover milliseconds, so equal inputs give
            // equal Dates; month is 1-based here, and text that is not a number throws.
            clear()
            set(year.toInt(), month.toInt() - 1, day.toInt())
        }.time
    }

    fun getYear(date: Date): Int = calendar(date).get(Calendar.YEAR)

    fun getMonth(date: Date): Int = calendar(date).get(Calendar.MONTH) + 1

    fun getDay(date: Date): Int = calendar(date).get(Calendar.DAY_OF_MONTH)

    // 月末按目标月最后一天截取，如 1月31日 加一个月为 2月28/29日
    fun gapMonth(date: Date, gap: Int): Date = calendar(date).apply { add(Calendar.MONTH, gap) }.time

    fun gapDay(date: Date, gap: Int): Date = calendar(date).apply { add(Calendar.DAY_OF_MONTH, gap) }.time

    fun nextDay(day: String): String = toDateString(gapDay(parseDateString(day), 1))

    fun getMonthFromNow(gap: Int): Date = gapMonth(Date(), gap)

    /**
     * The time of day of the input is kept.
     */
    fun getStartDayOfMonth(date: Date): Date = calendar(date).apply { set(Calendar.DAY_OF_MONTH, 1) }.time

    fun getLastDayOfMonth(date: Date): Date {
        return calendar(date).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }.time
    }

    fun getStartDayStringOfMonth(date: Date): String = toDateString(getStartDayOfMonth(date))

    fun getLastDayStringOfMonth(date: Date): String = toDateString(getLastDayOfMonth(date))

    // 所在周的第几格：周一开始时周一为0，否则周日为0
    fun getFirstDayPosition(date: Date, isMondayFirst: Boolean): Int {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week is 0 to 6 from Sunday;
        // (week + 6) % 7 makes Monday 0 and Sunday 6, so a Wednesday gives 3 or 2.
        val week = calendar(date).get(Calendar.DAY_OF_WEEK) - 1
        return if (isMondayFirst) (week + 6) % 7 else week
    }

    fun getWeekDatesFromSomeDay(date: Date, isMondayFirst: Boolean): List<Date> {
        // Steps back to the first cell of the week and then lists seven days in a row.
        val first = gapDay(date, -getFirstDayPosition(date, isMondayFirst))
        return (0..6).map { gapDay(first, it) }
    }

    fun getWeekdayName(date: Date): String = "周" + WEEK_NAMES[calendar(date).get(Calendar.DAY_OF_WEEK) - 1]

    fun getMonthHeaderInfo(isMondayFirst: Boolean): List<String> {
        // When Monday comes first, Sunday moves from the front to the end.
        return if (isMondayFirst) WEEK_NAMES.drop(1) + WEEK_NAMES[0] else WEEK_NAMES
    }

    /**
     * Plain month number from 1 to 12, without padding.
     */
    fun getBigMonth(date: Date): String = getMonth(date).toString()
}
