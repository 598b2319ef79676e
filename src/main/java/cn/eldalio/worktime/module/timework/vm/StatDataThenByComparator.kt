/*
 * Wraps a given comparator and breaks only its ties, by name ascending.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkSettleSummaryData

class StatDataThenByComparator(private val thisThenBy: Comparator<TimeworkSettleSummaryData>) : Comparator<TimeworkSettleSummaryData> {
    override fun compare(o1: TimeworkSettleSummaryData, o2: TimeworkSettleSummaryData): Int {
        // A non-zero result from thisThenBy is returned as is; a 0 falls through to the name
        // comparison.
        return thisThenBy.compare(o1, o2).let { if (it != 0) it else compareValues(o1.name, o2.name) }
    }
}
