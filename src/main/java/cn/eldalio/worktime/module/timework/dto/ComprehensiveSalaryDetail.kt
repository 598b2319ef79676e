/*
 * Pairs one tier rule and its TimeworkSalary record with a salary amount and hours.
 */
package cn.eldalio.worktime.module.timework.dto

import cn.eldalio.worktime.module.timework.model.TimeworkSalary

data class ComprehensiveSalaryDetail(
    var salary: Double = 0.0,
    var hour: Double = 0.0,
    var salaryDO: TimeworkSalary,
    var rule: ComprehensiveSalaryRuleItem,
)
