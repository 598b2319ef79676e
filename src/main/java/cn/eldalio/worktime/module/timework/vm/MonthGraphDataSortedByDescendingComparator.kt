/*
 * Sorts shift statistics by days, largest first, because the arguments are swapped: 20 days comes
 * before 12.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkShiftStatItem

class MonthGraphDataSortedByDescendingComparator : Comparator<TimeworkShiftStatItem> {
    override fun compare(o1: TimeworkShiftStatItem, o2: TimeworkShiftStatItem): Int {
        return compareValues(o2.days, o1.days)
}}
