/*
 * Adds a descending tie-break on money to a given settle-summary comparator.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkSettleSummaryData
import cn.eldalio.worktime.util.MyDataTool

class StatDataThenByDescendingComparator2(private val thisThenByDescending: Comparator<TimeworkSettleSummaryData>) : Comparator<TimeworkSettleSummaryData> {
    override fun compare(o1: TimeworkSettleSummaryData, o2: TimeworkSettleSummaryData): Int {
        // The two totalMoney values are compared as returned by MyDataTool.getPriceWithFloat with
        // argument 2, with the larger one first and only on a tie from the wrapped comparator.
        return thisThenByDescending.compare(o1, o2).let { if (it != 0) it else compareValues(MyDataTool.getPriceWithFloat(o2.totalMoney, 2), MyDataTool.getPriceWithFloat(o1.totalMoney, 2)) }
    }
}
