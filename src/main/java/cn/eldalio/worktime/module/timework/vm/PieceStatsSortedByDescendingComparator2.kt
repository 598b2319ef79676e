/*
 * Orders process statistics by the total salary of their items, largest first, recomputing both
 * sums on every comparison.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkPieceProcessStat

class PieceStatsSortedByDescendingComparator2 : Comparator<TimeworkPieceProcessStat> {
    override fun compare(o1: TimeworkPieceProcessStat, o2: TimeworkPieceProcessStat): Int {
        // Items paying 3 and 4 (sum 7) sort before a single item paying 5.
        return compareValues(o2.items.sumOf { it.salary }, o1.items.sumOf { it.salary })
    }
}
