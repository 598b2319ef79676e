/*
 * Ascending comparator on award summary totals, the same ordering as
 * AwardSummarySortedByComparator1: 5 sorts before 8.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkAwardSummaryItem

class AwardSummarySortedByComparator2 : Comparator<TimeworkAwardSummaryItem> {
    override fun compare(o1: TimeworkAwardSummaryItem, o2: TimeworkAwardSummaryItem): Int {
        return compareValues(o1.total, o2.total)
}}
