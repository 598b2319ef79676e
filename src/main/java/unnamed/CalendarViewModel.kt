/*
 * Maps calendar pager pages to attendance periods and caches the day data for the visible page and
 * its two neighbours. Page BASE_INDEX is the period containing today, and each page step moves one
 * month from the month in which that period begins. onPageChanged fills monthCache with
 * MonthUiState.Success entries built by TimeworkPeriodTool. getStatsForIndex refreshes that cache
 * and also returns the page's title year, title month and date range.
 */
package unnamed

import androidx.lifecycle.ViewModel
import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.TimeworkPeriodTool
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** 某页考勤周期：标题年月与首末日 */
data class CalendarMonthStats(
    val year: Int,
    val month: Int,
    val firstDayIso: String,
    val lastDayIso: String,
)

/**
 * 首页日历分页：页码 BASE_INDEX 是今天所在的考勤周期，每页前后相差一个周期。
 */
class CalendarViewModel : ViewModel() {

    private val _monthCache = MutableStateFlow<Map<Int, MonthUiState>>(emptyMap())
    val monthCache: StateFlow<Map<Int, MonthUiState>> = _monthCache.asStateFlow()

    // 今天所在周期开始日所在月的 1 号
    private fun baseMonth(statDay: String): Date {
        // Finds the begin date of today's period for this stat day, then moves to the 1st of that
        // month so month arithmetic ignores the day.
        val begin = TimeworkPeriodTool.getPeriodRange(Date(), statDay).beginDate
        return MyDateTool.getStartDayOfMonth(MyDateTool.parseDateString(begin))
    }

    /**
     * Gives a running month count, so subtracting two counts gives the months between them. For
     * example, 2026-02 minus 2025-12 gives 2.
     */
    private fun monthIndex(date: Date): Int = MyDateTool.getYear(date) * 12 + MyDateTool.getMonth(date)

    fun getIndexForDate(date: Date, statDay: String, monthMode: String): Int {
        val begin = MyDateTool.parseDateString(TimeworkPeriodTool.getPeriodRange(date, statDay).beginDate)
        // The page is BASE_INDEX plus the months between the date's period-begin month and
        // today's. A period beginning two months earlier gives BASE_INDEX - 2.
        return BASE_INDEX + monthIndex(begin) - monthIndex(baseMonth(statDay))
    }

    /** 该页周期的开始日 */
    fun getDate(index: Int, statDay: String, monthMode: String): Date {
        val month = MyDateTool.gapMonth(baseMonth(statDay), index - BASE_INDEX)
        val last = MyDateTool.getDay(MyDateTool.getLastDayOfMonth(month))
        // The stat day is clamped to the month's last day, so stat day 31 in a 30-day month gives
        // the 30th. A non-numeric stat day falls back to 1.
        val day = minOf(statDay.toIntOrNull() ?: 1, last)
        return MyDateTool.make(MyDateTool.getYear(month).toString(), MyDateTool.getMonth(month).toString(), day.toString())
    }

    private fun statsOf(index: Int, statDay: String, monthMode: String): CalendarMonthStats {
        val range = TimeworkPeriodTool.getPeriodRange(getDate(index, statDay, monthMode), statDay)
        // previous：以周期结束所在月命名；current：以开始所在月命名
        val title = MyDateTool.parseDateString(if (monthMode == "current") range.beginDate else range.endDate)
        return CalendarMonthStats(MyDateTool.getYear(title), MyDateTool.getMonth(title), range.beginDate, range.endDate)
    }

    /** 某页的统计，同时备好它前后各一页的数据 */
    fun getStatsForIndex(
        index: Int,
        isMondayFirst: Boolean,
        statDay: String,
        monthMode: String,
        hol: Map<String, FestivalData>,
    ): CalendarMonthStats? {
        // Negative pages give null. Otherwise the neighbours are cached before the page's stats
        // are returned.
        if (index < 0) return null
        onPageChanged(index, isMondayFirst, statDay, monthMode, hol)
        return statsOf(index, statDay, monthMode)
    }

    /** 缓存当前页与左右两页，reCache 时先清空旧缓存 */
    fun onPageChanged(
        currentIndex: Int,
        hintIsMondayFirst: Boolean,
        mStartDay: String,
        monthMode: String,
        hol: Map<String, FestivalData>,
        reCache: Boolean = false,
    ) {
        // Works on a copy and publishes it once at the end, so collectors see a single new map.
        // With reCache the copy starts empty and all three pages are rebuilt.
        val cache = if (reCache) mutableMapOf() else _monthCache.value.toMutableMap()
        for (index in (currentIndex - 1)..(currentIndex + 1)) {
            // Pages already loaded are skipped, so moving one page only builds the newly exposed
            // neighbour.
            if (index < 0 || cache[index] is MonthUiState.Success) continue
            val stats = statsOf(index, mStartDay, monthMode)
            val days = TimeworkPeriodTool.getPeriodInfo(
                MyDateTool.parseDateString(stats.firstDayIso),
                MyDateTool.parseDateString(stats.lastDayIso),
                hintIsMondayFirst,
                hol
            )
            cache[index] = MonthUiState.Success(stats.year, stats.month, days)
        }
        _monthCache.value = cache
    }

    companion object {
        /**
         * Starting at the middle of Int, 1073741823, leaves about a billion pages before the index
         * reaches either end of the range.
         */
        const val BASE_INDEX = Int.MAX_VALUE / 2
    }
}
