/*
 * Carries the figures and display settings for one calendar cell and decides what the cell shows.
 * Amounts are kept as strings and tested through MyDataTool and timeToFloat. A field counts as
 * present when its parsed value is non-zero, so negative amounts count too.
 */
package cn.eldalio.worktime.module.timework.dto

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.timeToFloat

/**
 * 日历格中一天的汇总
 */
data class TimeworkShownData(
    var hourBg: Color = Color.Gray,
    var moneyBg: Color = Color.Gray,
    var restBg: Color = Color.Gray,
    var leaveBg: Color = Color.Gray,
    var showHour: Boolean = true,
    var showMoney: Boolean = true,
    var showDate: Boolean = true, //显示日期标记
    var hourSize: Int = 10,
    var moneySize: Int = 10,
    var cellStyle: String = "",
    var cellGapOff: Boolean = false,
    var boldMetrics: Boolean = false,
    var hour: String = "", //工时
    var money: String = "", //工时、记工、计件收入
    var dayMoney: String = "", //日结收入
    var workCount: String = "", //记工数
    var pieceCount: String = "", //计件数
    var awardValue: String = "",
    var fineValue: String = "",
    var leave: Boolean = false,
    var rest: Boolean = false,
    var hasRemark: Boolean = false,
    var settleState: String = "none", //none partial full
) {
    private fun hasHour() = timeToFloat(hour, 2) > 0f

    private fun nonZero(value: String) = MyDataTool.getPriceWithFloat(value, 2) != 0f

    fun hasAward(): Boolean = nonZero(awardValue)

    fun hasFine(): Boolean = nonZero(fineValue)

    /**
     * A date tag needs showDate plus an award, a fine or a remark.
     */
    fun hasDateTag(): Boolean = showDate && (hasAward() || hasFine() || hasRemark)

    fun hasSettleMark(): Boolean = settleState == "partial" || settleState == "full"

    fun isFullSettled(): Boolean = settleState == "full"

    /**
     * The rest and leave flags alone still leave a day empty. Only non-zero hours, money, counts,
     * awards or fines fill it.
     */
    fun isEmpty(): Boolean {
        return !hasHour() && !nonZero(money) && !nonZero(dayMoney) && !nonZero(workCount) && !nonZero(pieceCount) &&
                !hasAward() && !hasFine()
    }

    // 没有工时时显示类型名
    fun fetchShownHour(): String {
        // The first match wins. Hours come before the income types, which come before leave and
        // rest, which come before award and fine. A day with no hours and dayMoney "100" shows 日结
        // even when leave is set.
        return when {
            hasHour() -> MyDataTool.getShownTime(hour, true)
            nonZero(dayMoney) -> "日结"
            nonZero(workCount) -> "记工"
            nonZero(pieceCount) -> MyDataTool.getShownPriceTrim(pieceCount, 2) + "件"
            leave -> "请假"
            rest -> "休息"
            hasAward() -> "补贴"
            hasFine() -> "扣款"
            else -> ""
        }
    }

    // 单位 h 用小字号
    fun fetchShownHourStyled(fontSize: TextUnit): AnnotatedString {
        val shown = fetchShownHour()
        return buildAnnotatedString {
            // Only a real hour value has its trailing h split into a smaller span. Labels such as
            // 日结 pass through unchanged.
            if (hasHour() && shown.endsWith("h")) {
                append(shown.dropLast(1))
                withStyle(SpanStyle(fontSize = fontSize)) { append("h") }
            } else {
                append(shown)
            }
        }
    }

    fun fetchShownMoney(): String {
        // Adds money and dayMoney, so the cell shows the day's combined income.
        return MyDataTool.getShownPriceTrim(MyDataTool.plusPriceWithString(money, dayMoney), 2)
    }

    /**
     * Follows the same priority as fetchShownHour for the first colour: hours, then leave, then
     * rest, falling back to hourBg.
     */
    fun fetchRealFirstColor(): Color {
        return when {
            hasHour() -> hourBg
            leave -> leaveBg
            rest -> restBg
            else -> hourBg
        }
    }

    fun fetchFontSize(): TextUnit = hourSize.sp
}
