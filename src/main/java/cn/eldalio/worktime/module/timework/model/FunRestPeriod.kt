/*
 * One rest period, whose "H:M" strings become minute totals through FunSalaryTimeUtil.
 */
package cn.eldalio.worktime.module.timework.model

import java.util.UUID

/**
 * 功能计时器休息时段
 */
data class FunRestPeriod(
    var id: String = UUID.randomUUID().toString().replace("-", "").take(12),
    var beginTime: String = "",
    var endTime: String = ""
) {
    fun beginMinutes() = FunSalaryTimeUtil.parseTimeTotal(beginTime)
    fun endMinutes() = FunSalaryTimeUtil.parseTimeTotal(endTime)
    /**
     * Both strings must be set and end must be strictly after begin, so a 12:00–12:00 period is
     * rejected.
     */
    fun isValid() = beginTime != "" && endTime != "" && endMinutes() > beginMinutes()
}
