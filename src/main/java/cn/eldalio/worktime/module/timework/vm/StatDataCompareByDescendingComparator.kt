/*
 * Orders settle summaries by their progress() value, highest first, calling progress() twice per
 * comparison.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkSettleSummaryData

class StatDataCompareByDescendingComparator : Comparator<TimeworkSettleSummaryData> {
    override fun compare(o1: TimeworkSettleSummaryData, o2: TimeworkSettleSummaryData): Int {
        return compareValues(o2.progress(), o1.progress())
}}
