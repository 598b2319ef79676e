package cn.eldalio.worktime.module.timework.dto

/**
 * 结算统计的一个分类
 */
data class TimeworkSettleSummaryData(
    var key: String = "",
    var name: String = "",
    var totalCount: Int = 0,
    var settledCount: Int = 0,
    var totalMoney: String = "",
    var settledMoney: String = "",
    var items: List<TimeworkSettleDetailItem> = emptyList(),
) {
    // 已结算的比例 0~1
    fun progress(): Float = if (totalCount == 0) 0f else settledCount.toFloat() / totalCount
}
