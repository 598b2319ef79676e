/*
 * Orders piece statistics by salary in descending order by swapping the compared arguments: 300
 * before 120.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkPieceStatItem

class PieceStatsLambda30SortedByDescendingComparator1 : Comparator<TimeworkPieceStatItem> {
    override fun compare(o1: TimeworkPieceStatItem, o2: TimeworkPieceStatItem): Int {
        return compareValues(o2.salary, o1.salary)
}}
