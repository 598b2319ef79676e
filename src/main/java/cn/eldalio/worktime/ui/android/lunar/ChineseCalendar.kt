/*
 * Extends GregorianCalendar with lunar fields computed on demand. Each lunar getter copies the
 * current instant into a fresh ICU Chinese calendar and reads its fields, so changing the
 * Gregorian date changes them too. The lunar-date constructor and the companion helpers work the
 * other way, building an ICU calendar from lunar year, month, leap flag and day.
 */
package cn.eldalio.worktime.ui.android.lunar

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import android.icu.util.Calendar as IcuCalendar
import android.icu.util.ChineseCalendar as IcuChineseCalendar

/**
 * 同时给出公历和农历字段的日历；农历换算用 ICU 的中国历
 *
 * lunarMonth 为 1~12，闰月时 isLeapMonth 为 true
 */
class ChineseCalendar : GregorianCalendar {

    constructor() : super()

    /**
     * Keeps only the date of the given calendar, at midnight in this calendar's zone.
     */
    constructor(calendar: Calendar) : super() {
        set(calendar.get(YEAR), calendar.get(MONTH), calendar.get(DAY_OF_MONTH), 0, 0, 0)
        set(MILLISECOND, 0)
    }

    constructor(lunarYear: Int, lunarMonth: Int, isLeapMonth: Boolean, lunarDay: Int) : super() {
        val icu = icuOf(lunarYear, lunarMonth, isLeapMonth, 1)
        // Clamps the day to the month's length, so day 30 of a 29-day month becomes day 29.
        icu.set(IcuCalendar.DAY_OF_MONTH, lunarDay.coerceIn(1, icu.getActualMaximum(IcuCalendar.DAY_OF_MONTH)))
        timeInMillis = icu.timeInMillis
        set(HOUR_OF_DAY, 0)
        set(MINUTE, 0)
        set(SECOND, 0)
        set(MILLISECOND, 0)
    }

    /**
     * Creates a new ICU object on every call, so each lunar getter does its own conversion;
     * simpleLunarDateString does four.
     */
    private fun icu(): IcuChineseCalendar = IcuChineseCalendar().also { it.timeInMillis = timeInMillis }

    val lunarYear: Int get() = icu().get(IcuCalendar.EXTENDED_YEAR) - YEAR_OFFSET

    val lunarMonth: Int get() = icu().get(IcuCalendar.MONTH) + 1

    val isLeapMonth: Boolean get() = icu().get(IcuCalendar.IS_LEAP_MONTH) == 1

    val lunarDay: Int get() = icu().get(IcuCalendar.DAY_OF_MONTH)

    val simpleGregorianDateString: String
        get() = String.format(Locale.US, "%04d-%02d-%02d", get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH))

    val simpleLunarDateString: String
        get() = String.format(Locale.US, "%04d-%s%02d-%02d", lunarYear, if (isLeapMonth) "闰" else "", lunarMonth, lunarDay)

    companion object {
        // ICU 中国历的 EXTENDED_YEAR 与公历年份之差（农历正月所在的公历年）
        private const val YEAR_OFFSET = 2637

        private fun icuOf(lunarYear: Int, lunarMonth: Int, isLeapMonth: Boolean, lunarDay: Int): IcuChineseCalendar {
            val icu = IcuChineseCalendar()
            // Clearing first stops fields from the current time leaking into the built date.
            icu.clear()
            icu.set(IcuCalendar.EXTENDED_YEAR, lunarYear + YEAR_OFFSET)
            icu.set(IcuCalendar.MONTH, lunarMonth - 1)
            icu.set(IcuCalendar.IS_LEAP_MONTH, if (isLeapMonth) 1 else 0)
            icu.set(IcuCalendar.DAY_OF_MONTH, lunarDay)
            return icu
        }

        /**
         * 农历某年的各月，依次为 (月份 1~12, 是否闰月)
         */
        fun monthsOfYear(lunarYear: Int): List<Pair<Int, Boolean>> {
            val icu = icuOf(lunarYear, 1, false, 1)
            val months = ArrayList<Pair<Int, Boolean>>()
            // Steps forward one month at a time from the first month until the extended year
            // changes, so a leap month appears as its own entry after the ordinary month with the
            // same number.
            while (icu.get(IcuCalendar.EXTENDED_YEAR) == lunarYear + YEAR_OFFSET) {
                months.add((icu.get(IcuCalendar.MONTH) + 1) to (icu.get(IcuCalendar.IS_LEAP_MONTH) == 1))
                icu.add(IcuCalendar.MONTH, 1)
            }
            return months
        }

        /**
         * 农历某月的天数，29 或 30
         */
        fun daysOfMonth(lunarYear: Int, lunarMonth: Int, isLeapMonth: Boolean): Int =
            icuOf(lunarYear, lunarMonth, isLeapMonth, 1).getActualMaximum(IcuCalendar.DAY_OF_MONTH)
    }
}
