/*
 * Compares work records by day and returns -1 when the first is earlier, 0 when equal and 1
 * otherwise.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.util.ifv

/**
 * 工作明细按日期排序
 */
internal object WorkDetailComparator : (TimeworkData, TimeworkData) -> Int {
    override fun invoke(a: TimeworkData, b: TimeworkData): Int =
        ifv(a.day < b.day, -1, ifv(a.day == b.day, 0, 1))
}
