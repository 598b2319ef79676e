/*
 * Holds the anchor calendar display settings, a maximum item count and per-salary colors stored as
 * a JSON string.
 */
package cn.eldalio.worktime.module.timework.dto

data class AnchorCalendarConfig(
    /** 是否配置过。 */
    var configured: Boolean = false,
    var mode: Boolean = false,
    var showSalaryName: Boolean = true,
    var showBeginTime: Boolean = true,
    var showEndTime: Boolean = false,
    var showDuration: Boolean = true,
    var showAmount: Boolean = true,
    var showSettleMark: Boolean = false,
    var maxItems: String = "3",
    var fontSize: Int = 11,
    var bg: String = "#8B5CF6",
    /** salaryID → #HEX，自定义薪资配色；空 = 系统自动分配。 */
    var salaryColorJson: String = "",
) {
    /**
     * For example, "abc" gives 3, "20" gives 8 and "0" gives 1.
     */
    fun realMaxItems(): Int = maxItems.toIntOrNull()?.coerceIn(1, 8) ?: 3

    /**
     * True when configured is set or when any of the listed fields differs from its default. The
     * bg color is compared without regard to case.
     */
    fun hasConfig(): Boolean = configured
        || mode
        || !showSalaryName
        || !showBeginTime
        || showEndTime
        || !showDuration
        || !showAmount
        || maxItems != "3"
        || fontSize != 11
        || bg.uppercase() != "#8B5CF6"
        || salaryColorJson.isNotEmpty()
}
