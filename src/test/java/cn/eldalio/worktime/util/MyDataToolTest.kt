/*
 * Pins MyDataTool's string arithmetic for money and for time. Money sums come back with two
 * decimals, and blank or non-numeric inputs count as zero. Rounding is half-up. Times add as hours
 * past 24, and subtraction wraps by a day only when asked to.
 */
package cn.eldalio.worktime.util

import org.junit.Assert.assertEquals
import org.junit.Test

class MyDataToolTest {

    @Test
    fun moneyStringsAddExactlyWithTwoDecimals() {
        // 0.1 + 0.2 must come out as exactly 0.30, with no binary float error.
        assertEquals("0.30", MyDataTool.plusPriceWithString("0.1", "0.2"))
        assertEquals("12.50", MyDataTool.plusPriceWithString("", "12.5"))
        assertEquals("-50.00", MyDataTool.minusPriceWithString("0", "50"))
        // Both "abc" and "" are read as 0.
        assertEquals("0.00", MyDataTool.plusPriceWithString("abc", ""))
    }

    @Test
    fun roundingIsHalfUp() {
        assertEquals(2.35f, MyDataTool.getPriceWithFloat("2.345", 2))
        assertEquals(9f, MyDataTool.getPriceWithFloat("8.5", 0))
        // The float 1.005f is stored just under 1.005, yet the expected result is 1.01.
        assertEquals("1.01", MyDataTool.toFixed(1.005f, 2))
    }

    @Test
    fun shownPriceKeepsOrTrimsDecimals() {
        assertEquals("12.50", MyDataTool.getShownPrice("12.5", 2))
        assertEquals("12.5", MyDataTool.getShownPriceTrim("12.50", 2))
        // Trimming drops trailing zeros, and the dot too when nothing is left after it.
        assertEquals("2", MyDataTool.getShownPriceTrim("2.0", 2))
        assertEquals("12.50元", MyDataTool.withUnit("12.5", 2, "元"))
    }

    @Test
    fun countsAdd() {
        assertEquals(3.5f, MyDataTool.plusPrice("1.5", "2"))
        assertEquals(4, MyDataTool.plusNum("3", "1"))
    }

    @Test
    fun timesAddPastOneDay() {
        assertEquals("08:30", MyDataTool.plusTime("00:00", "08:30"))
        // 16:45 + 8:30 gives 25:15, with no wrap at midnight.
        assertEquals("25:15", MyDataTool.plusTime("16:45", "8:30"))
        // A bare "8" is read as 8 hours.
        assertEquals("08:00", MyDataTool.plusTime("", "8"))
    }

    @Test
    fun minusTimeWrapsOnlyAcrossDays() {
        assertEquals("09:00", MyDataTool.minusTime("18:00", "09:00", true))
        // With wrapping on, a negative difference gains a day: 6 − 22 = −16 hours, plus 24 gives 8
        // hours.
        assertEquals("08:00", MyDataTool.minusTime("06:00", "22:00", true))
        // With wrapping off, a negative difference gives 00:00.
        assertEquals("00:00", MyDataTool.minusTime("01:00", "02:00", false))
        assertEquals("07:30", MyDataTool.minusTime("09:00", "01:30", false))
    }

    @Test
    fun timeToFloatAndDecimal() {
        assertEquals(8.5f, MyDataTool.timeToFloat("08:30", 1))
        // 20 minutes is 0.333 of an hour, which rounds to 8.33 at two decimals.
        assertEquals(8.33f, MyDataTool.timeToFloat("08:20", 2))
        assertEquals("8.50", MyDataTool.timeToDecimal("08:30"))
        // A zero time gives an empty string, not 0.00.
        assertEquals("", MyDataTool.timeToDecimal("00:00"))
    }

    @Test
    fun shownTime() {
        assertEquals("8小时30分", MyDataTool.getShownTime("08:30"))
        // Zero parts are left out of the text.
        assertEquals("8小时", MyDataTool.getShownTime("08:00"))
        assertEquals("45分", MyDataTool.getShownTime("00:45"))
        // The flag switches to decimal hours with an h suffix.
        assertEquals("8.5h", MyDataTool.getShownTime("08:30", true))
    }
}
