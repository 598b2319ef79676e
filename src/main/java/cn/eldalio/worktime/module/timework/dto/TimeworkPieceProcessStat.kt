package cn.eldalio.worktime.module.timework.dto

/**
 * 产品的工序统计
 */
data class TimeworkPieceProcessStat(
    var product: String = "",
    var items: List<TimeworkPieceStatItem> = emptyList()
)
