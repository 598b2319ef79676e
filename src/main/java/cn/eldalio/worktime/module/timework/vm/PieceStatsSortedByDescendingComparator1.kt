/*
 * Descending salary comparator for piece statistics, the same ordering as the Lambda30 variant.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkPieceStatItem

class PieceStatsSortedByDescendingComparator1 : Comparator<TimeworkPieceStatItem> {
    override fun compare(o1: TimeworkPieceStatItem, o2: TimeworkPieceStatItem): Int {
        return compareValues(o2.salary, o1.salary)
}}
