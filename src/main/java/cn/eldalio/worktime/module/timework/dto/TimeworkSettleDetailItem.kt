package cn.eldalio.worktime.module.timework.dto

/**
 * 结算统计中的一条打卡或补贴扣款记录
 */
data class TimeworkSettleDetailItem(
    var uuid: String = "",
    var day: String = "",
    var name: String = "",
    var money: String = "",
    var settled: Boolean = false,
    var award: Boolean = false, //是否为补贴扣款记录
)
