/*
 * Extends a given settle-summary comparator with a descending tie-break on totalCount.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkSettleSummaryData

class StatDataThenByDescendingComparator1(private val thisThenByDescending: Comparator<TimeworkSettleSummaryData>) : Comparator<TimeworkSettleSummaryData> {
    override fun compare(o1: TimeworkSettleSummaryData, o2: TimeworkSettleSummaryData): Int {
        // Only when the wrapped result is 0 are counts compared, with the larger one first: 9
        // before 4.
        return thisThenByDescending.compare(o1, o2).let { if (it != 0) it else compareValues(o2.totalCount, o1.totalCount) }
    }
}
