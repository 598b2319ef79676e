/*
 * Compares award records by their day field and returns -1, 0 or 1, so sorting with it puts
 * earlier days first.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.util.ifv

/**
 * 津贴明细按日期升序
 */
internal object AwardDetailComparator : (TimeworkAwardData, TimeworkAwardData) -> Int {
    override fun invoke(a: TimeworkAwardData, b: TimeworkAwardData): Int =
        ifv(a.day < b.day, -1, ifv(a.day == b.day, 0, 1))
}
