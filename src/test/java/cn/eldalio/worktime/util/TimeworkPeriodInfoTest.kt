/*
 * Pins getPeriodInfo's month grid and LunarCalendar's day labels. The grid is a list of seven-cell
 * weeks, padded with cells whose day is empty. A festival entry replaces a day's lunar text and
 * sets its holiday flag, and a work entry clears the weekend flag on a weekend day.
 */
package cn.eldalio.worktime.util

import cn.eldalio.worktime.api.FestivalData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// LunarCalendar reads android.icu, so this runs under Robolectric
@RunWith(RobolectricTestRunner::class)
class TimeworkPeriodInfoTest {

    /**
     * Holidays are keyed by yyyy-MM-dd day strings.
     */
    private fun info(begin: String, end: String, mondayFirst: Boolean, holidays: Map<String, FestivalData> = emptyMap()) =
        TimeworkPeriodTool.getPeriodInfo(begin.parseDate(), end.parseDate(), mondayFirst, holidays)

    @Test
    fun weeksArePaddedWithEmptyCells() {
        // 2024-09-01 is a Sunday
        val weeks = info("2024-09-01", "2024-09-30", true)
        // With a Monday start, the weeks are {1}, 2–8, 9–15, 16–22, 23–29 and {30}, giving six.
        assertEquals(6, weeks.size)
        assertTrue(weeks.all { it.size == 7 })
        assertEquals(listOf("", "", "", "", "", "", "1"), weeks.first().map { it.day })
        assertEquals(listOf("30", "", "", "", "", "", ""), weeks.last().map { it.day })
        assertEquals("1", info("2024-09-01", "2024-09-30", false).first().first().day)
    }

    @Test
    fun festivalsReplaceTheLunarDay() {
        val holidays = mapOf(
            "2024-10-01" to FestivalData("2024-10-01", "国庆节", holiday = true),
            "2024-10-12" to FestivalData("2024-10-12", "上班", work = true),
        )
        // Padding cells are dropped, so index i holds day i + 1.
        val days = info("2024-10-01", "2024-10-31", true, holidays).flatten().filter { it.day != "" }
        assertEquals("国庆节", days[0].lunarDay)
        assertTrue(days[0].holiday)
        // 2024-10-12 is a Saturday worked in exchange for the holiday
        assertFalse(days[11].weekend)
        // 10-13 is a Sunday with no entry, so it keeps its weekend flag.
        assertTrue(days[12].weekend)
    }

    @Test
    fun lunarDaysShowTheMonthOnItsFirstDay() {
        // The first day of the lunar month shows the month name instead of 初一.
        assertEquals("正月", LunarCalendar.getLunarDay("2024-02-10".parseDate()))
        assertEquals("初二", LunarCalendar.getLunarDay("2024-02-11".parseDate()))
        assertEquals("十五", LunarCalendar.getLunarDay("2024-02-24".parseDate()))
    }
}
