/*
 * Works out attendance periods that start on a chosen day of the month, and lays a period out as
 * week rows of day cells. getPeriodRange returns the begin and end strings around a date.
 * getPeriodInfo walks from the start Date to the end Date and pads both ends with placeholder
 * cells to whole weeks. It marks each real day as today, holiday or weekend and labels it with
 * festival text from holidayMap, keyed by yyyy-MM-dd, or with its lunar day.
 */
package cn.eldalio.worktime.util

import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.model.MonthDateInfo
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import java.util.Calendar
import java.util.Date

/**
 * 考勤周期：从每月 statDay 号到下月 statDay 号的前一天，statDay 超过月末时取月末
 */
object TimeworkPeriodTool {

    private fun dayOfMonth(date: Date, day: Int): Date {
        // Clamps the day to the month's length, so day 31 in a 30-day month gives the 30th; make
        // returns midnight.
        val last = MyDateTool.getDay(MyDateTool.getLastDayOfMonth(date))
        return MyDateTool.make(MyDateTool.getYear(date).toString(), MyDateTool.getMonth(date).toString(), minOf(day, last).toString())
    }

    // date 所在的考勤周期
    fun getPeriodRange(date: Date, statDay: String): RangeDate {
        // A statDay that is not a number falls back to 1, which gives plain calendar months.
        val day = statDay.toIntOrNull() ?: 1
        val thisStart = dayOfMonth(date, day)
        // A date on or after this month's start day begins the period this month, otherwise last
        // month; with statDay 26, the 10th gives a begin on the 26th of the previous month.
        val begin = if (MyDateTool.getDay(date) >= MyDateTool.getDay(thisStart)) thisStart else dayOfMonth(MyDateTool.gapMonth(date, -1), day)
        // End is the day before the start day of the month after begin, so with statDay 26 it is
        // the 25th.
        val end = MyDateTool.gapDay(dayOfMonth(MyDateTool.gapMonth(begin, 1), day), -1)
        return RangeDate(MyDateTool.toDateString(begin), MyDateTool.toDateString(end))
    }

    // 按周分行，首尾不足一周处用 day 为空的占位格补齐
    fun getPeriodInfo(
        startDate: Date,
        endDate: Date,
        isMondayFirst: Boolean,
        holidayMap: Map<String, FestivalData>,
    ): List<List<MonthDateInfo>> {
        // Taken once, so a layout built just before midnight marks the earlier day as today.
        val today = MyDateTool.toDateString(Date())
        val end = MyDateTool.toDateString(endDate)
        // The number of leading placeholders equals startDate's position in its week row.
        val lead = MyDateTool.getFirstDayPosition(startDate, isMondayFirst)
        // With lead 2, it = 1 gives two days before the start and it = 2 gives one day before, so
        // the placeholders keep their dates in order but have no day text.
        val days = (1..lead).map { MonthDateInfo(date = MyDateTool.gapDay(startDate, it - lead - 1)) }.toMutableList()
        var date = startDate
        // Compared as yyyy-MM-dd strings, so the time of day is ignored and the end day is
        // included.
        while (MyDateTool.toDateString(date) <= end) {
            val key = MyDateTool.toDateString(date)
            val festival = holidayMap[key]
            val week = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK)
            days.add(
                MonthDateInfo(
                    date = date,
                    day = MyDateTool.getDay(date).toString(),
                    lunarDay = festival?.name ?: LunarCalendar.getLunarDay(date),
                    today = key == today,
                    holiday = festival?.holiday ?: false,
                    // 调休上班的周末不算周末
                    weekend = (week == Calendar.SATURDAY || week == Calendar.SUNDAY) && festival?.work != true,
                )
            )
            date = MyDateTool.gapDay(date, 1)
        }
        // Trailing placeholders continue from the day after the end until the count is a multiple
        // of 7: lead 2 plus 30 days is 32, which becomes 35 cells.
        while (days.size % 7 != 0) {
            days.add(MonthDateInfo(date = date))
            date = MyDateTool.gapDay(date, 1)
        }
        // Each inner list is one displayed week of seven cells.
        return days.chunked(7)
    }
}
