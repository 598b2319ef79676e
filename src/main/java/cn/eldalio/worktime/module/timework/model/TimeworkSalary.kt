/*
 * Room entity for a salary profile that resolves to an hourly rate. A normal profile converts an
 * hourly, daily or monthly figure using baseHour and the monthly day count stored in amount. A
 * rate-type overtime profile multiplies another profile's hourly rate by overValue. Because of
 * that lookup, the hourly figure needs the whole salary list, and showValue holds a display string
 * computed from that list.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.eldalio.worktime.module.base.model.BaseRoomModel
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.SelectDO

/**
 * 薪水档案：正常薪水按时薪、日薪或月薪折算时薪；加班薪水按固定时薪或参考薪水的倍数
 */
@Entity
data class TimeworkSalary(
    var name: String = "",
    var type: String = "normal", //normal 正常薪水, over 加班薪水
    var calcType: String = "hour", //hour 时薪, day 日薪, month 月薪
    var value: String = "", //时薪或日薪
    var monthValue: String = "", //月薪
    var workType: String = "",
    var overType: String = "fixed", //加班薪水：fixed 固定时薪, rate 参考薪水的倍数
    var overValue: String = "", //倍数
    var refSalary: String = "", //参考薪水
    var amount: String = "", //月薪每月工作天数
    var baseHour: String = "8", //每天工作小时数
    var overValueStr: String = "",
    var showValue: String = "", //显示的时薪
    var calcInfo: String = "", //折算说明
    @PrimaryKey
    override var uuid: String = "",
    var projectUuid: String = "",
    var shown: Boolean = true,
    var remark: String = "",
    var gmtCreate: String = "",
    var ordinal: Long = 0L,
    var extraValue: String = "",
    var rateName: String = "",
    var monthRatePrice: String = "",
    var monthFullRatePrice: String = "",
    var semiRate: String = "",
    var workTime: String = "",
    var deductPrice: String = "",
    var weekHolDeductPrice: String = "",
) : BaseRoomModel() {

    /**
     * A rate-type overtime profile returns at the ok branch, so its own value, monthValue and
     * baseHour are not checked. A fixed overtime profile is checked like a normal salary.
     */
    override fun isValid(): String {
        return when {
            name == "" -> "薪水名称不能为空"
            isRateOver() && refSalary == "" -> "请选择参考薪水"
            isRateOver() && MyDataTool.getPriceWithFloat(overValue, 2) <= 0f -> "倍数需大于0"
            isRateOver() -> "ok"
            calcType == "month" && MyDataTool.getPriceWithFloat(monthValue, 2) <= 0f -> "月薪需大于0"
            calcType == "month" && MyDataTool.getPriceWithFloat(amount, 2) <= 0f -> "每月工作日需大于0"
            calcType != "month" && MyDataTool.getPriceWithFloat(value, 2) <= 0f -> "薪水需大于0"
            calcType != "hour" && MyDataTool.getPriceWithFloat(baseHour, 2) <= 0f -> "每天工时需大于0"
            else -> "ok"
        }
    }

    private fun isRateOver(): Boolean = type == "over" && overType == "rate"

    // 不看参考薪水时的时薪
    private fun fetchOwnHourSalary(): Float {
        // Each division is guarded, so a zero day count or zero hours gives 0 instead of infinity.
        // For example, a day rate of 240 with baseHour 8 gives 30, and 6000 a month over 25 days
        // of 8 hours also gives 30.
        val hours = MyDataTool.getPriceWithFloat(baseHour, 2)
        return when (calcType) {
            "day" -> if (hours > 0f) MyDataTool.getPriceWithFloat(value, 2) / hours else 0f
            "month" -> {
                val days = MyDataTool.getPriceWithFloat(amount, 2)
                if (hours > 0f && days > 0f) MyDataTool.getPriceWithFloat(monthValue, 2) / days / hours else 0f
            }
            else -> MyDataTool.getPriceWithFloat(value, 2)
        }
    }

    /**
     * 实际时薪，倍数加班薪水按参考薪水的时薪乘以倍数；参考薪水不存在时为 0
     */
    fun fetchRealHourSalary(salarys: List<TimeworkSalary>): Float {
        if (!isRateOver()) {
            return fetchOwnHourSalary()
        }
        // Uses the reference's own conversion, so a reference that is itself rate-type contributes
        // its plain figure. A missing reference gives 0. For example, a reference at 30 per hour
        // with overValue 1.5 gives 45.
        val ref = salarys.firstOrNull { it.uuid == refSalary } ?: return 0f
        return ref.fetchOwnHourSalary() * MyDataTool.getPriceWithFloat(overValue, 2)
    }

    /**
     * The hourly figure, formatted to two decimals and followed by 元/时.
     */
    fun makeShowValue(salarys: List<TimeworkSalary>): String {
        return MyDataTool.getShownPriceTrim(fetchRealHourSalary(salarys).toString(), 2) + "元/时"
    }

    /**
     * Uses the stored showValue as it is; listSalaryWithShowValue in the service is where it gets
     * filled in.
     */
    fun toSelect(): SelectDO = SelectDO(name + "(" + showValue + ")", uuid)
}
