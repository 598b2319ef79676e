/*
 * Pins MyDateTool's date helpers, all through yyyy-MM-dd strings. It covers month shifts that
 * clamp to the month's last day, the Gregorian leap rules (2100 is not a leap year, 2000 is), week
 * layouts for a Monday or a Sunday start, Chinese weekday labels, and ISO parsing that keeps the
 * calendar day.
 */
package cn.eldalio.worktime.util

import org.junit.Assert.assertEquals
import org.junit.Test

class MyDateToolTest {

    private fun d(value: String) = MyDateTool.parseDateString(value)

    @Test
    fun makeTakesOneBasedMonthAndFormatsZeroPadded() {
        // Month "3" gives March, so the month is one-based, and single digits are zero-padded.
        assertEquals("2024-03-05", MyDateTool.toDateString(MyDateTool.make("2024", "3", "5")))
    }

    @Test
    fun gapMonthClampsToTheLastDayOfTheTargetMonth() {
        // Jan 31 plus one month has no Feb 31, so it lands on the month's last day: the 29th in
        // 2024 and the 28th in 2023.
        assertEquals("2024-02-29", MyDateTool.toDateString(MyDateTool.gapMonth(d("2024-01-31"), 1)))
        assertEquals("2023-02-28", MyDateTool.toDateString(MyDateTool.gapMonth(d("2023-01-31"), 1)))
        // Going back a month crosses into the previous year.
        assertEquals("2023-12-31", MyDateTool.toDateString(MyDateTool.gapMonth(d("2024-01-31"), -1)))
    }

    @Test
    fun monthStartAndEndFollowLeapYears() {
        assertEquals("2024-02-01", MyDateTool.getStartDayStringOfMonth(d("2024-02-17")))
        assertEquals("2024-02-29", MyDateTool.getLastDayStringOfMonth(d("2024-02-17")))
        assertEquals("2023-02-28", MyDateTool.getLastDayStringOfMonth(d("2023-02-17")))
        assertEquals("2100-02-28", MyDateTool.getLastDayStringOfMonth(d("2100-02-01")))
        assertEquals("2000-02-29", MyDateTool.getLastDayStringOfMonth(d("2000-02-01")))
    }

    @Test
    fun nextDayCrossesMonthAndYearEnds() {
        assertEquals("2024-02-29", MyDateTool.nextDay("2024-02-28"))
        assertEquals("2024-03-01", MyDateTool.nextDay("2024-02-29"))
        assertEquals("2024-01-01", MyDateTool.nextDay("2023-12-31"))
    }

    @Test
    fun gapDayGoesBackAcrossMonths() {
        assertEquals("2024-02-25", MyDateTool.toDateString(MyDateTool.gapDay(d("2024-03-03"), -7)))
    }

    @Test
    fun firstDayPositionDependsOnWeekStart() {
        // 2024-09-01 is a Sunday
        assertEquals(6, MyDateTool.getFirstDayPosition(d("2024-09-01"), true))
        // The position is the number of blank cells before day 1: a Sunday sits last with a Monday
        // start and first with a Sunday start.
        assertEquals(0, MyDateTool.getFirstDayPosition(d("2024-09-01"), false))
        assertEquals(0, MyDateTool.getFirstDayPosition(d("2024-09-02"), true))
    }

    @Test
    fun weekDatesRunFromTheWeekStart() {
        // 2024-09-04 is a Wednesday; its Monday-start week runs from 09-02 to 09-08.
        val monday = MyDateTool.getWeekDatesFromSomeDay(d("2024-09-04"), true).map { MyDateTool.toDateString(it) }
        assertEquals((2..8).map { "2024-09-0$it" }, monday)
        // With a Sunday start, the same week runs from 09-01 to 09-07.
        val sunday = MyDateTool.getWeekDatesFromSomeDay(d("2024-09-04"), false)
        assertEquals("2024-09-01", MyDateTool.toDateString(sunday.first()))
        assertEquals("2024-09-07", MyDateTool.toDateString(sunday.last()))
    }

    @Test
    fun headerAndWeekdayNamesFollowWeekStart() {
        assertEquals(listOf("一", "二", "三", "四", "五", "六", "日"), MyDateTool.getMonthHeaderInfo(true))
        assertEquals("日", MyDateTool.getMonthHeaderInfo(false).first())
        assertEquals("周日", MyDateTool.getWeekdayName(d("2024-09-01")))
    }

    @Test
    fun isoStringsKeepTheirDate() {
        // Both the full UTC form and a bare date give the same day string.
        assertEquals("2024-05-01", MyDateTool.toDateString(MyDateTool.parseUTCForDateObject("2024-05-01T00:00:00Z")))
        assertEquals("2024-05-01", MyDateTool.toDateString(MyDateTool.parseUTCForDateObject("2024-05-01")))
    }
}
