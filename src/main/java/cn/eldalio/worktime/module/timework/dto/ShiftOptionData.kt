package cn.eldalio.worktime.module.timework.dto

/**
 * 计件排班选项数据
 */
data class ShiftOptionData(
    var id: String = "",
    var name: String = "",
    var color: String = "#36B269"
)
