/*
 * Holds one period's statistics, with amounts kept as strings and day counts as integers.
 */
package cn.eldalio.worktime.module.timework.dto

import cn.eldalio.worktime.util.MyDataTool

/**
 * 一个周期的统计
 */
data class TimeworkStatData(
    var baseHour: String = "", //正班工时
    var overHour: String = "", //加班工时
    var baseSalary: String = "", //正班工资
    var overSalary: String = "", //加班工资
    var comprehensiveWorkSalary: String = "", //综合工时工资
    var dayCount: String = "", //日结次数
    var dayMoney: String = "",
    var dayHour: String = "",
    var workCount: String = "", //记工数
    var workMoney: String = "",
    var pieceCount: String = "", //计件数
    var pieceMoney: String = "",
    var awardMoney: String = "",
    var fineMoney: String = "",
    var settledMoney: String = "",
    var unSettledMoney: String = "",
    var normalDay: Int = 0, //正班天数
    var overDay: Int = 0, //加班天数
    var totalDay: Int = 0, //出勤天数
    var pieceDay: Int = 0, //计件天数
) {
    /**
     * The total is settled plus unsettled money, added as strings by MyDataTool. The other money
     * fields are not added in.
     */
    fun fetchTotalMoney(): String = MyDataTool.plusPriceWithString(settledMoney, unSettledMoney)
}
