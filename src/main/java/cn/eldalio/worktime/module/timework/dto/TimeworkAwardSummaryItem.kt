package cn.eldalio.worktime.module.timework.dto

// data class作为“值对象”，自动获得toString/equals/copy等便利能力
data class TimeworkAwardSummaryItem(
    // 显示名称
    var name: String = "",
    // 是否为奖励。true=奖励，false=扣罚。
    var award: Boolean = true,
    // 该名称的奖励/扣罚金额总和
    var total: Double = 0.0,
)
