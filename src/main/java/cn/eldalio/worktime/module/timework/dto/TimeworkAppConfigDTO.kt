/*
 * Holds the work-time module's app settings in one mutable data class that is serialized whole as
 * JSON inside TimeworkAppConfig. Most settings are plain fields with defaults, and helper methods
 * return normalized or clamped views of the raw values. The raw fields themselves stay as stored.
 * Sign modes, statistic day and month mode, cell style, font sizes and custom home fields each
 * have a normalizer, and effectiveSignModes builds on normalizedSignModes. The two cell-height
 * helpers add fixed row heights for the enabled rows and never return less than a 40 dp floor.
 */
package cn.eldalio.worktime.module.timework.dto

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkAppConfig
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.util.WorkTagUtil
import cn.eldalio.worktime.module.timework.views.biz.CalendarCellStyle
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.uuid
import com.alibaba.fastjson2.JSON
import java.util.Date

// 日历格子最小高度
private const val MIN_CALENDAR_CELL_HEIGHT = 40

// 日期行、上下边距与标记行的高度
private const val CALENDAR_DATE_HEIGHT = 21 + 6 + 4

// 班次行高度
private const val CALENDAR_SHIFT_HEIGHT = 12

/**
 * Allowed base sign modes. The default signModes joins them with "^", and normalizedSignModes
 * drops any entry not in this list.
 */
private val SIGN_MODES = listOf("hour", "day", "time", "work")

/**
 * 工时模块的应用配置，整体以 JSON 存在 TimeworkAppConfig 中
 */
data class TimeworkAppConfigDTO(
    var uuid: String = "",
    var gmtCreate: String = "",
    //日历
    var beginDay: String = "1", //一周开始日：1 周一，7 周日
    var statDay: String = "1", //考勤周期开始日
    var statMonthMode: String = "previous",
    var showHour: Boolean = true,
    var showMoney: Boolean = true,
    var showLunar: Boolean = true,
    var showFestival: Boolean = true,
    var showDateTag: Boolean = true,
    var showHLine: Boolean = false,
    var showShiftInCell: Boolean = false,
    var hourBg: String = "#36B269",
    var moneyBg: String = "#F5A623",
    var restBg: String = "#909399",
    var leaveBg: String = "#E6A23C",
    var hourSize: Int = 10,
    var moneySize: Int = 10,
    var dateSize: Int = 14,
    var shiftFontSize: Int = 9,
    var cellStyle: String = CalendarCellStyle.WRAP,
    var cellGapOff: Boolean = false,
    var boldMetrics: Boolean = false,
    //打卡
    var signModes: String = SIGN_MODES.joinToString("^"),
    var needEveryMinute: Boolean = false,
    var needDayTime: Boolean = false,
    var showSignRest: Boolean = false,
    var defaultSignRestTime: String = "",
    var showVoice: Boolean = false,
    //首页
    var homeFabMode: String = "menu", //sign award fine menu off
    var hideSignButton: Boolean = false,
    var hideAwardButton: Boolean = false,
    var hideFineButton: Boolean = false,
    var hideShiftButton: Boolean = false,
    var hideBatchAddButton: Boolean = false,
    var hideMigrateButton: Boolean = false,
    var hideSettleButton: Boolean = false,
    var hideExportButton: Boolean = false,
    var homeQuickSignAtBottom: Boolean = false,
    var homeQuickSignDetail: Boolean = false,
    var homeRemarkBubble: Boolean = false,
    var homeCustomStatFields: String = "", //kind:uuid 以 ^ 连接
    var homeCustomStatSeparate: Boolean = false,
    //功能
    var awardFineEnabled: Boolean = true,
    var settleEnabled: Boolean = false,
    var workTagEnabled: Boolean = false,
    var workTags: String = "",
    var pieceEnabled: Boolean = false,
    var pieceProcessEnabled: Boolean = false,
    //上班鼓励神器
    var funSalaryOn: Boolean = false,
    var funSalaryConfig: FunSalaryConfig = FunSalaryConfig(),
    var funFloatHidden: Boolean = false,
    var funFloatRoll: Boolean = false,
    var funFloatStyle: String = "led",
    var funSalaryFullscreenOff: Boolean = false,
    var funAutoSignConfig: Boolean = false,
    var shiftConfig: ShiftConfig = ShiftConfig(),
    var anchorCalendarConfig: AnchorCalendarConfig = AnchorCalendarConfig(),
    var dynamicBillingConfig: DynamicBillingConfig = DynamicBillingConfig(),
    var workRateConfig: WorkRateConfig = WorkRateConfig(),
    var comprehensiveSalaryConfig: ComprehensiveSalaryConfig = ComprehensiveSalaryConfig(),
    //首页样式
    var defalutBackImage: String = "",
    var showBackImage: Boolean = false,
    var headImage: String = "",
    var headImageSize: Int = 0,
    var headImageX: Int = 0,
    var headImageY: Int = 0,
    var needToViewField: String = "",
    var weekWorktimeRed: String = "",
    var weekWorktimeSize: Int = 0,
    var currentWeekShowBorder: Boolean = false,
    var currentDateHeadRed: String = "",
    var currentDateHeadSize: Int = 0,
    var currentDateHeadBorder: Boolean = false,
    var currentDateTimeRed: String = "",
    var currentDateTimeSize: Int = 0,
    var currentDateTimeShowBorder: Boolean = false,
    var workTimeRed: String = "",
    var workTimeShowBorder: Boolean = false,
    var autoShowLocation: Boolean = false,
    var proximityJump: Boolean = false,
    var homeStatId: Int = 0,
    var showReverseCountdown: Boolean = false,
    //首页按钮
    var homeMobileButtonStyle: String = "",
    var homeMobileSummarySwitch: Boolean = false,
    var homeMobileBreakSwitch: Boolean = false,
    var homeMobileMovementSwitch: Boolean = false,
    var homeMobileOvertimeSwitch: Boolean = false,
    var homeMobileLeaveSwitch: Boolean = false,
    var homeMobileRecordSwitch: Boolean = false,
    var homeMobileStatSwitch: Boolean = false,
    var homeMobileCalendarSwitch: Boolean = false,
    var bottomMobileCornerTabSwitch: Boolean = false,
    var bottomMobileReminderSwitch: Boolean = false,
    var allowMultiRecord: Boolean = false,
    var showHomeHint: Boolean = false,
    var showHomeSummary: Boolean = false,
    var showLocalTime: Boolean = false,
    var holidayEnabled: Boolean = false,
    var showScheme: Boolean = false,
    //任务默认值
    var defTaskWorkTime: String = "",
    var defTaskSubmitWork: String = "",
    var defTaskClock: Boolean = false,
    var defTaskSummary: Boolean = false,
    var defProjTeamCollab: Boolean = false,
    var defProjTeamManage: Boolean = false,
    var defProjTeamMember: Boolean = false,
    //显示与提醒开关
    var hideDisplay: Boolean = false,
    var hideDisplayAlt: Boolean = false,
    var showDisplay: Boolean = false,
    var remindEnabled: Boolean = false,
    var first: Int = 0,
    var second: Int = 0,
    var third: Int = 0,
    var priceText: String = "",
    var flagField: Boolean = false,
    var toggleField: Boolean = false,
) {
    // Any value other than "7", including empty or invalid ones, counts as a Monday start.
    val isMondayFirst: Boolean
        get() = beginDay != "7"

    // 首次保存时补上 uuid 与创建时间
    fun toConfig(): TimeworkAppConfig {
        // A blank uuid marks a config that was never saved. copy leaves this instance untouched,
        // so the generated uuid and time appear only in the JSON, and repeated calls on the same
        // unsaved instance each generate a new uuid.
        val dto = if (uuid == "") copy(uuid = uuid(), gmtCreate = MyDateTool.toDateTimeString(Date())) else this
        return TimeworkAppConfig(config = JSON.toJSONString(dto))
    }

    fun funSalaryEnabled(): Boolean = funSalaryOn

    // Only the exact value "hud" is kept. Any other or empty style falls back to "led".
    fun realFunFloatStyle(): String = if (funFloatStyle == "hud") "hud" else "led"

    // Step of the minute picker: 1 when per-minute input is required, otherwise 5.
    fun fetchMinuteStep(): Int = if (needEveryMinute) 1 else 5

    // 至少保留一种打卡类型
    fun normalizedSignModes(): String {
        // The stored order is kept and repeats are dropped, so "day^x^hour^day" gives "day^hour".
        // An empty string splits to [""], which is filtered out, so the result becomes "hour".
        return signModes.split("^").filter { it in SIGN_MODES }.distinct().joinToString("^").ifEmpty { "hour" }
    }

    // 加上已开启的计件、动态计费
    fun effectiveSignModes(): String {
        // Extra modes are appended after the normalized list, so "day" with both flags on yields
        // "day^piece^dynamic". A stored "piece" or "dynamic" is already removed by normalization
        // because neither is in SIGN_MODES, so neither can appear twice.
        var modes = normalizedSignModes()
        if (pieceEnabled) modes += "^piece"
        if (dynamicBillingConfig.enabled) modes += "^dynamic"
        return modes
    }

    fun normalizedStatDay(): String {
        // Non-numeric text, including padded text such as " 5", falls back to 1.
        val day = statDay.toIntOrNull() ?: 1
        // Values outside 1..28 become "1", e.g. "31" → "1", "0" → "1", "15" → "15".
        return if (day in 1..28) day.toString() else "1"
    }

    // Only the exact value "current" is kept. Anything else, including typos, is treated as
    // "previous".
    fun normalizedStatMonthMode(): String = if (statMonthMode == "current") "current" else "previous"

    // 周期从 1 号开始时不分上月、本月
    fun shouldShowStatMonthMode(): Boolean = normalizedStatDay() != "1"

    fun normalizedCellStyle(): String = CalendarCellStyle.normalize(cellStyle)

    // Receives the raw cellStyle rather than the normalized value.
    fun cellStyleStacked(): Boolean = CalendarCellStyle.isStacked(cellStyle)

    // Clamps to the range 10..20, e.g. 8 → 10 and 24 → 20.
    fun normalizedDateSize(): Int = dateSize.coerceIn(10, 20)

    // Clamps to the range 6..14, e.g. 3 → 6 and 16 → 14.
    fun normalizedShiftFontSize(): Int = shiftFontSize.coerceIn(6, 14)

    fun normalizedWorkTags(): List<String> = WorkTagUtil.splitTags(workTags)

    // 去掉已隐藏、删除的薪水和补贴
    fun normalizedCustomHomeStatFields(salarys: List<TimeworkSalary>, awards: List<TimeworkAward>): String {
        val salaryUuids = salarys.filter { it.shown }.map { it.uuid }.toSet()
        // Only shown items of type "award" qualify, so items of any other type are dropped even
        // when shown.
        val awardUuids = awards.filter { it.shown && it.type == "award" }.map { it.uuid }.toSet()
        // Example: "salaryHour:A^awardMoney:B^x" with A a shown salary and B not a shown award
        // gives "salaryHour:A". An empty setting splits to [""], which fails the size check, so
        // the result is "".
        return homeCustomStatFields.split("^").filter {
            // limit = 2 keeps any later colon inside the uuid part, and an entry with no colon
            // fails the size check.
            val kv = it.split(":", limit = 2)
            // Unknown kinds are removed. Both the hour and the money kind check against the same
            // set of salary uuids.
            kv.size == 2 && when (kv[0]) {
                "salaryHour", "salaryMoney" -> kv[1] in salaryUuids
                "awardMoney" -> kv[1] in awardUuids
                else -> false
            }
        }.distinct().joinToString("^")
    }

    // 有数据的日历格高度
    fun allSize(): Dp {
        // CALENDAR_DATE_HEIGHT is 21 + 6 + 4 = 31, the base height before any optional row is
        // added.
        var height = CALENDAR_DATE_HEIGHT
        // toInt truncates any fractional dp that blockHeight returns.
        if (showHour) height += CalendarCellStyle.blockHeight(hourSize).value.toInt()
        if (showMoney) height += CalendarCellStyle.blockHeight(moneySize).value.toInt()
        // The gap is added only when both the hour and the money blocks are shown.
        if (showHour && showMoney) height += CalendarCellStyle.RowGap.value.toInt()
        // The shift row needs both the shift feature and the in-cell display switch to be on.
        if (shiftConfig.enabled && showShiftInCell) height += CALENDAR_SHIFT_HEIGHT
        // With every row off the height is 31, which the floor raises to 40 dp.
        return maxOf(height, MIN_CALENDAR_CELL_HEIGHT).dp
    }

    // 无数据的日历格高度
    fun emptySize(showShift: Boolean): Dp {
        // The shift flag comes from the caller, not the config. With it the height is 31 + 12 = 43
        // dp. Without it the height is 31, which the floor raises to 40 dp.
        val height = CALENDAR_DATE_HEIGHT + if (showShift) CALENDAR_SHIFT_HEIGHT else 0
        return maxOf(height, MIN_CALENDAR_CELL_HEIGHT).dp
    }
}
