/*
 * Mutable salary record whose day, type, period and price are strings defaulting to empty.
 */
package cn.eldalio.worktime.module.timework.vm

data class SalaryInfo(
        var day: String = "",
        var type: String = "",
        var period: String = "",
        var price: String = ""
)
