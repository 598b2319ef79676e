package cn.eldalio.worktime.module.timework.dto

/**
 * 计件统计的一项（产品或工序）
 */
data class TimeworkPieceStatItem(
    var name: String = "",
    var count: Float = 0f,
    var salary: Double = 0.0,
)
