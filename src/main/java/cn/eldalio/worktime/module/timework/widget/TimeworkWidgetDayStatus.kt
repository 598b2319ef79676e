/*
 * Holds one day's punch, leave, rest and entry flags for the widget month view and derives the
 * short label shown in that day's cell.
 */
package cn.eldalio.worktime.module.timework.widget

import cn.eldalio.worktime.util.MyDataTool

/**
 * 桌面上的月视图中的每日的记账状态
 */
data class TimeworkWidgetDayStatus(
    var hasPunch: Boolean = false, //是否有打卡
    var hourText: String = "", //时间
    var moneyText: String = "", //金额

    var leave: Boolean = false, //请假
    var rest: Boolean = false, //休息

    var hasAward: Boolean = false, //奖励
    var hasFine: Boolean = false,  //罚款
    var hasWork: Boolean = false, //记工
    var hasPiece: Boolean = false //计件
) {
    fun fetchWidgetHourText(): String {
        // Leave wins over rest, and both override hours and entry flags.
        return when {
            leave -> "请假"
            rest -> "休息"
            else -> {
                val value = MyDataTool.timeToDecimal(hourText)
                // With no converted hours, the first set flag among work, piece, award and fine
                // picks the label, else the cell stays blank.
                if (value == "") {
                    when {
                        hasWork -> "记工"
                        hasPiece -> "计件"
                        hasAward -> "补贴"
                        hasFine -> "扣款"
                        else -> ""
                    }
                } else {
                    val plusPrice = MyDataTool.getPriceWithFloat(value, 0)
                    val minusPrice = MyDataTool.getPriceWithFloat(value, 1)
                    // Equal results for arguments 0 and 1 choose the 0 display form, else the 1
                    // form; either gets an h suffix.
                    if (plusPrice == minusPrice) "${MyDataTool.getShownPrice(value, 0)}h"
                    else "${MyDataTool.getShownPrice(value, 1)}h"
                }
            }
        }
    }
}
