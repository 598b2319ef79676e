/*
 * Pins getPeriodRange. A period starts on statDay and ends the day before the next month's
 * statDay, and a date before statDay falls in the period that began the month before. A statDay
 * past the month's end is clamped to that month's last day.
 */
package cn.eldalio.worktime.util

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeworkPeriodToolTest {

    private fun range(date: String, statDay: String): Pair<String, String> {
        val range = TimeworkPeriodTool.getPeriodRange(MyDateTool.parseDateString(date), statDay)
        return range.beginDate to range.endDate
    }

    @Test
    fun statDayOneIsTheCalendarMonth() {
        assertEquals("2024-02-01" to "2024-02-29", range("2024-02-10", "1"))
        assertEquals("2023-02-01" to "2023-02-28", range("2023-02-10", "1"))
    }

    @Test
    fun onOrAfterStatDayStartsThisMonth() {
        // The date is on statDay itself, so the period starts that same day.
        assertEquals("2024-03-26" to "2024-04-25", range("2024-03-26", "26"))
    }

    @Test
    fun beforeStatDayStartsLastMonth() {
        assertEquals("2023-12-26" to "2024-01-25", range("2024-01-10", "26"))
    }

    @Test
    fun leapDayFallsInThePeriodItFollows() {
        // 02-29 is on or after the 28th, so it falls in the period that starts 02-28.
        assertEquals("2024-02-28" to "2024-03-27", range("2024-02-29", "28"))
        assertEquals("2024-01-28" to "2024-02-27", range("2024-02-27", "28"))
    }

    @Test
    fun statDayPastMonthEndUsesTheLastDay() {
        // Mar 15 is before the 31st, so the period starts in February, clamped to the 29th; it
        // ends the day before 03-31.
        assertEquals("2024-02-29" to "2024-03-30", range("2024-03-15", "31"))
    }
}
