package cn.eldalio.worktime.module.timework.dto

/**
 * 动态工价相关配置
 */
data class DynamicBillingConfig(
    // 动态工价是否开启
    var enabled: Boolean = false,
    // 是否显示基础工资
    var showBaseRate: Boolean = false,
    // 延长工时起始时间
    var defaultOvertimeAfter: String = "08:00"
)
