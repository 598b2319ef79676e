/*
 * Holds a salary setup for one date: working hours, a day amount and rest periods, with helpers
 * that match the date and drop unusable rest periods.
 */
package cn.eldalio.worktime.module.timework.model

import cn.eldalio.worktime.util.MyDateTool
import java.util.Date

/**
 * 功能计时器工资配置
 */
data class FunSalaryConfig(
    var salaryUuid: String = "",
    var mode: String = "",
    var dayAmount: Double = 0.0,
    var beginTime: String = "",
    var endTime: String = "",
    var restPeriods: List<FunRestPeriod> = emptyList(),
    var offWorkRemind: Boolean = false,
    var date: String = "",
    var name: String = "",
    var remark: String = "",
    var offWorkRemindAlarm: String = ""
) {
    val isDayMode: Boolean
        get() = mode == "day"
    /**
     * Counts as empty only when there is no id, no begin or end time, and no positive amount.
     */
    fun isEmpty(): Boolean = salaryUuid == "" && beginTime == "" && endTime == "" && dayAmount <= 0.0
    fun validRestPeriods() = restPeriods.filter { it.isValid() }
    fun isForDay(day: String) = date == day
    fun isForToday() = isForDay(MyDateTool.toDateString(Date()))
}
