package cn.eldalio.worktime.module.timework.dto

/** 日历日弹窗中的一条事件。 */
data class AnchorCalendarEvent(
    val id: String,
    val title: String,
    val beginTime: String = "",
    val endTime: String = "",
    val durationText: String = "",
    val amountText: String = "",
    val color: String = "",
    val colorKey: String = "",
    val sortTime: String = "",
    val settled: Boolean = false,
    val alwaysShowTitle: Boolean = false
)
