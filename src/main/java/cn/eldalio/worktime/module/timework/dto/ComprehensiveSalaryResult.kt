/*
 * Carries a salary total and an hour total alongside the per-tier breakdown.
 */
package cn.eldalio.worktime.module.timework.dto

data class ComprehensiveSalaryResult(
    var salary: Double = 0.0,
    var totalHour: Double = 0.0,
    var items: List<ComprehensiveSalaryDetail> = emptyList(),
)
