/*
 * Pins AdPolicy's VIP-date and new-user ad-free rules using fixed inputs, so neither the clock nor
 * storage is involved.
 */
package cn.eldalio.worktime.hilt.respo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AdPolicyTest {
    private val day = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    @Test
    fun vipDateRules() {
        // At this fixed time a VIP date on the same day still counts and the day before does not,
        // while malformed dates and impossible calendar days are rejected.
        val now = day.parse("2026-03-31 18:30")!!
        val cases = mapOf(
            "" to false, "永久" to true, "FOREVER" to true,
            "2026-03-31" to true, "2026-03-30" to false, "2026-04-01" to true,
            "2026-02-30" to false, "tomorrow" to false,
        )
        cases.forEach { (date, valid) -> assertEquals(date, valid, AdPolicy.isVipDateValid(date, now)) }
    }

    @Test
    fun newUserAdFreeWindowIsAtLeastTheMinimum() {
        // With a second argument of 3, a first argument of 4 passes and 5 does not, while a second
        // argument of 10 admits 9.
        assertEquals(true, AdPolicy.isWithinNewUserAdFreePeriod(4, 3))
        assertEquals(false, AdPolicy.isWithinNewUserAdFreePeriod(5, 3))
        assertEquals(true, AdPolicy.isWithinNewUserAdFreePeriod(9, 10))
    }
}
