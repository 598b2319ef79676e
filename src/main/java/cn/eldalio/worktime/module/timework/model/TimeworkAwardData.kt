/*
 * Room entity for one allowance or deduction entry on a day, holding copies of the chosen item's
 * name, type and amount. extraValue also serves as the settled flag, using the SETTLED marker
 * shared with TimeworkData. realAwardValue gives the amount with a sign set by type.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.compose.ui.graphics.Color
import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.eldalio.worktime.module.base.model.BaseRoomModel
import cn.eldalio.worktime.util.MyDataTool

/**
 * 补贴、扣款记录
 */
@Entity
data class TimeworkAwardData(
    var name: String = "",
    var day: String = "", //日期
    var awardUuid: String = "", //补贴扣款项
    var awardType: String = "award", //award 补贴, fine 扣款
    var awardValue: String = "", //金额
    var awardName: String = "",
    @PrimaryKey
    override var uuid: String = "",
    var projectUuid: String = "",
    var shown: Boolean = true,
    var remark: String = "",
    var gmtCreate: String = "",
    var ordinal: Long = 0L,
    var extraValue: String = "", //结算状态
) : BaseRoomModel() {

    /**
     * Counts as settled only when extraValue equals SETTLED; any other extra text counts as
     * unsettled.
     */
    val isSettled: Boolean
        get() = extraValue == TimeworkData.SETTLED

    /**
     * Returns a changed copy and leaves this object as it is, so the caller must save the result.
     * Passing false clears extraValue entirely.
     */
    fun settle(settle: Boolean): TimeworkAwardData {
        return copy(extraValue = if (settle) TimeworkData.SETTLED else "")
    }

    override fun isValid(): String {
        return when {
            day == "" -> "日期不能为空"
            awardUuid == "" && awardName == "" -> "请选择" + typeName() + "项"
            // The amount, parsed to two decimals, must be positive; the sign comes from awardType,
            // not from the value.
            MyDataTool.getPriceWithFloat(awardValue, 2) <= 0f -> "金额需大于0"
            else -> "ok"
        }
    }

    // 扣款记为负数
    fun realAwardValue(): String {
        // A fine of "50" becomes 0 minus 50. Every type other than "award" counts as a fine here.
        return if (awardType == "award") awardValue else MyDataTool.minusPriceWithString("0", awardValue)
    }

    fun typeName(): String = if (awardType == "award") "补贴" else "扣款"

    fun typeColor(): Color = if (awardType == "award") AWARD_COLOR else FINE_COLOR

    companion object {
        val AWARD_COLOR = Color(0xFF36B269)
        val FINE_COLOR = Color(0xFFF56C6C)
    }
}
