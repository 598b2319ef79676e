package cn.eldalio.worktime.module.timework.dto

/**
 * 排班统计的一项
 */
data class TimeworkShiftStatItem(
    var name: String = "",
    var color: String = "",
    var days: Int = 0,
)
