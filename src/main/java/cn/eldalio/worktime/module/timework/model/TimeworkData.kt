/*
 * Room entity for one punch record whose mode decides how the other fields are read. hour takes
 * typed base and overtime durations. time and day derive a duration from the begin, end and rest
 * times. dynamic splits the clocked span at baseSalaryTime into base and overtime. work and piece
 * treat baseSalaryTime as a count priced by amount. Durations are "HH:mm" strings; the fetch
 * methods turn them into hours and money, with the hourly price supplied by the caller. The
 * @Ignore fields are for display only and are not stored by Room.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import cn.eldalio.worktime.module.base.model.BaseRoomModel
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.timeToFloat

/**
 * 打卡记录（工时、计时、日结、记工、计件、动态、请假、休息）
 */
@Entity
data class TimeworkData(
    var day: String = "", //日期
    var onlyOver: Boolean = false, //只记加班
    var overSalaryUuid: String = "", //加班薪水
    var overTime: Boolean = false, //是否有加班
    var salaryUuid: String = "", //正班薪水
    var workUuid: String = "",
    var baseSalaryTime: String = "", //正班时长；记工、计件时为数量；动态时为超过该时长算加班
    var overSalaryTime: String = "", //加班时长
    var amount: String = "", //日结金额、每工单价、计件单价
    var beginTime: String = "",
    var endTime: String = "",
    var restTime: String = "",
    var mode: String = "hour", //hour time day work piece dynamic leave rest
    var tag: String = "",
    var rate: Double = 1.0, //正班倍率
    var overRate: Double = 1.0, //加班倍率
    var feeUuid: String = "", //计件产品
    @PrimaryKey
    override var uuid: String = "",
    var projectUuid: String = "",
    var shown: Boolean = true,
    var remark: String = "",
    var gmtCreate: String = "",
    var ordinal: Long = 0L,
    var extraValue: String = "", //结算状态
    var overTimeManID: String = "",
    var feeGroupID: String = "",
    var level: String = "",
    var number: Double = 0.0,
    var from: Boolean = false,
    var times: Double = 0.0,
    var content: String = "",
    var editedTaxRateInt: Double = 0.0,
    var editedTaxPriceDouble: Double = 0.0,
    var editedCustomer1: String = "",
    var editedCustomer3: String = "",
    var editedCustomer4: String = "",
    var editedCustomer5: String = "",
    var editedNumber: String = "",
    var editedCSubmission: Boolean = false,
    var team: String = "",
    var teamUuid: String = "",
    var workTag: String = "",
    var workItem: String = "",
    var flag: Boolean = false,
    var color: String = "",
    var colorGroup: String = "",
    var icon: String = "",
    var addBefore: Boolean = false,
    var addAfter: Boolean = false,
    var taskCode: String = "",
    var tpTagCls: String = "",
    var tpTagClrG: String = "",
    var dayType: String = "",
    var restType: String = "",
    var overtimeType: String = "",
    var holidayType: String = "",
    var weekendType: String = "",
) : BaseRoomModel() {

    // Room skips these display fields, so a loaded record has the defaults shown until a caller
    // fills them in.
    @Ignore
    var baseSalaryInfo: String = ""

    @Ignore
    var baseSalaryPrice: Float = 0f

    @Ignore
    var overSalaryInfo: String = ""

    @Ignore
    var overSalaryPrice: Float = 0f

    @Ignore
    var feeInfo: String = ""

    // fetchPieceUnitShown uses this unit when no caller has set it.
    @Ignore
    var feeUnitName: String = "件"

    val isSettled: Boolean
        get() = extraValue == SETTLED

    // Returns a copy like TimeworkAwardData.settle; the copy must be saved for the change to last.
    fun settle(settle: Boolean): TimeworkData {
        return copy(extraValue = if (settle) SETTLED else "")
    }

    fun isPieceMode(): Boolean = mode == "piece"

    fun isDynamicMode(): Boolean = mode == "dynamic"

    // Checks run in order and the first failure is returned. leave, rest, work and day need only a
    // date, and onlyOver skips the base salary check.
    override fun isValid(): String {
        return when {
            day == "" -> "日期不能为空"
            (mode == "hour" || mode == "time" || mode == "dynamic") && !onlyOver && salaryUuid == "" -> "请选择薪水"
            // An overtime salary is required only in hour mode, and only when overTime is on.
            mode == "hour" && overTime && overSalaryUuid == "" -> "请选择加班薪水"
            (mode == "time" || mode == "dynamic") && beginTime == "" -> "上班时间不能为空"
            mode == "dynamic" && endTime == "" -> "下班时间不能为空"
            mode == "piece" && feeUuid == "" -> "请选择产品"
            else -> "ok"
        }
    }

    // 上下班时间之差减去休息时长，可跨天
    private fun workedHour(): String {
        // If either time is missing the result is zero rather than a partial span.
        if (beginTime == "" || endTime == "") {
            return ZERO_HOUR
        }
        // End minus begin first, then minus rest. For example, 08:00 to 18:00 with 01:30 rest
        // gives 08:30.
        return MyDataTool.minusTime(MyDataTool.minusTime(endTime, beginTime, true), restTime, false)
    }

    // hour uses the typed base duration and time and day use the clocked span. work, piece, leave
    // and rest have no hours.
    fun fetchBaseHour(): String {
        return when (mode) {
            "hour" -> baseSalaryTime.ifEmpty { ZERO_HOUR }
            "time", "day" -> workedHour()
            "dynamic" -> {
                val total = workedHour()
                // With baseSalaryTime 08:00, a 10:00 span is capped to a base of 08:00, while a
                // 06:30 span stays 06:30.
                if (timeToFloat(total, 2) > timeToFloat(baseSalaryTime, 2)) baseSalaryTime.ifEmpty { ZERO_HOUR } else total
            }
            else -> ZERO_HOUR
        }
    }

    fun fetchOverHour(): String {
        return when (mode) {
            "hour" -> if (overTime) overSalaryTime.ifEmpty { ZERO_HOUR } else ZERO_HOUR
            "dynamic" -> {
                val total = workedHour()
                // Uses the same comparison as fetchBaseHour, so base plus overtime equals the
                // span: a 10:00 span over an 08:00 threshold gives 02:00 of overtime.
                if (timeToFloat(total, 2) > timeToFloat(baseSalaryTime, 2)) MyDataTool.minusTime(total, baseSalaryTime, false) else ZERO_HOUR
            }
            else -> ZERO_HOUR
        }
    }

    // onlyOver drops the base part for hour and dynamic; time and day report the whole span. In
    // hour mode fetchOverHour already returns zero when overTime is off.
    fun fetchTotalHour(): String {
        return when (mode) {
            "hour", "dynamic" -> MyDataTool.plusTime(if (onlyOver) ZERO_HOUR else fetchBaseHour(), fetchOverHour())
            "time", "day" -> fetchBaseHour()
            else -> ZERO_HOUR
        }
    }

    // Money is hours as a decimal times the hourly price times rate, fixed to two decimals. For
    // example, 08:30 at 20 with rate 1.5 gives 8.5 × 20 × 1.5 = 255.00.
    fun fetchBaseMoney(price: Float): String {
        return MyDataTool.toFixed(timeToFloat(fetchBaseHour(), 2) * price * rate.toFloat(), 2)
    }

    // Same formula as the base pay, using the overtime hours and overRate.
    fun fetchOverMoney(price: Float): String {
        return MyDataTool.toFixed(timeToFloat(fetchOverHour(), 2) * price * overRate.toFloat(), 2)
    }

    fun fetchBaseHourShownInfo(): String {
        return hourShownInfo(fetchBaseHour())
    }

    fun fetchOverHourShownInfo(): String {
        return hourShownInfo(fetchOverHour())
    }

    // Zero or empty hours show as 无 rather than a formatted duration.
    private fun hourShownInfo(hour: String): String {
        return if (timeToFloat(hour, 2) > 0f) MyDataTool.getShownTime(hour) else "无"
    }

    fun rateDesc(): String = rateDesc(rate)

    fun overRateDesc(): String = rateDesc(overRate)

    // A rate of exactly 1.0 shows nothing; any other rate is shown in parentheses followed by 倍.
    private fun rateDesc(value: Double): String {
        return if (value == 1.0) "" else "(" + MyDataTool.getShownPriceTrim(value.toString(), 2) + "倍)"
    }

    // 记工、计件的数量
    fun fetchWorkCount(): Float {
        // Empty or non-numeric text counts as 0.
        return baseSalaryTime.toFloatOrNull() ?: 0f
    }

    fun fetchWorkUnitShown(): String {
        return MyDataTool.getShownPriceTrim(fetchWorkCount().toString(), 2) + "工"
    }

    fun fetchPieceUnitShown(): String {
        return MyDataTool.getShownPriceTrim(fetchWorkCount().toString(), 2) + feeUnitName
    }

    // Returns an empty string, not "0", when the count or the unit price is missing. Otherwise it
    // is count times price, e.g. 3.5 at 200 gives 700.00.
    fun fetchWorkMoney(): String {
        if (baseSalaryTime == "" || amount == "") {
            return ""
        }
        return MyDataTool.toFixed(fetchWorkCount() * MyDataTool.getPriceWithFloat(amount, 2), 2)
    }

    // Piece pay uses the same count-times-amount formula as work.
    fun fetchPieceMoney(): String {
        return fetchWorkMoney()
    }

    // 打卡记录的默认名称，用于快捷打卡
    fun fetchAliasName(): String {
        // In hour mode only the parts that apply are joined with a space, so an onlyOver record
        // without overTime gets an empty name.
        return when (mode) {
            "hour" -> listOfNotNull(
                if (onlyOver) null else "正班" + MyDataTool.getShownTime(fetchBaseHour()),
                if (overTime) "加班" + MyDataTool.getShownTime(fetchOverHour()) else null
            ).joinToString(" ")
            "time", "dynamic" -> "$beginTime~$endTime"
            "day" -> "日结" + amount + "元"
            "work" -> "记工" + fetchWorkUnitShown()
            "piece" -> "计件" + fetchPieceUnitShown()
            "leave" -> "请假"
            "rest" -> "休息"
            else -> ""
        }
    }

    companion object {
        const val SETTLED = "settled"
        /**
         * Zero duration, in the "HH:mm" form that the time helpers take.
         */
        private const val ZERO_HOUR = "00:00"
    }
}
