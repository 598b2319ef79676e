/*
 * Calculates comprehensive salary income by splitting total worked hours across the configured
 * hour bands and pricing each band at its salary's real hourly rate. calcResult walks the config's
 * valid items, clips each band to the total hours, and adds each band's amount and hours to
 * running sums and to a detail list. calcSalary returns only the salary of that result. A null
 * result means the config is disabled, there are no hours, or the bands leave hours unpaid.
 */
package cn.eldalio.worktime.module.timework.service

import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryConfig
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryDetail
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryResult
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryRuleItem
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import kotlin.math.max
import kotlin.math.min

/**
 * 计算综合薪资，功能是根据综合工时，结合综合薪资配置计算综合薪资收入
 */
object ComprehensiveSalaryService {

    /**
     * 按配置的工时区间分段计算综合薪资收入，
     * 区间未能覆盖全部工时或没有有效分段时返回 null
     */
    fun calcResult(
        totalHour: Double,
        config: ComprehensiveSalaryConfig,
        salaryMap: Map<String, TimeworkSalary>,
    ): ComprehensiveSalaryResult? {
        if (!config.enabled || totalHour <= 0.0) {
            return null
        }

        val details = mutableListOf<ComprehensiveSalaryDetail>()
        var salarySum = 0.0
        var hourSum = 0.0

        config.validItems()
            .forEach {
                val item: ComprehensiveSalaryRuleItem = it
                // A band that starts at or after the total hours gets no hours, so it is skipped.
                if (totalHour <= item.beginHour) return@forEach

                // An item whose salaryUuid is missing from salaryMap is skipped without error,
                // which can then fail the coverage check below.
                val salary: TimeworkSalary = salaryMap[item.salaryUuid] ?: return@forEach

                // The real hourly rate is derived from this salary together with every salary in
                // the map.
                val realSalary: Double = salary.fetchRealHourSalary(salaryMap.values.toList()).toDouble()

                // An open-ended band runs to totalHour. For example, totalHour 10 with a band of 8
                // to 12 gives endHour 10 and 2 effective hours.
                val endHour = when {
                    item.endHourEmpty -> totalHour
                    else -> min(totalHour, item.endHour)
                }

                //该实战时长
                val effectiveHour = max(0.0, endHour - item.beginHour)

                if (effectiveHour <= 0.0) return@forEach

                val amount = effectiveHour * realSalary
                salarySum += amount
                hourSum += effectiveHour

                details.add(ComprehensiveSalaryDetail(amount, effectiveHour, salary, item))
            }
        // The 0.0001 tolerance absorbs floating-point rounding. If the bands cover only 8 of 10
        // hours, the result is null rather than a partial salary.
        if (details.isEmpty() || hourSum + 0.0001 < totalHour) {
            return null
        }
        // The result reports the requested totalHour, not the summed band hours.
        return ComprehensiveSalaryResult(salarySum, totalHour, details)
    }

    fun calcSalary(
        totalHour: Double,
        config: ComprehensiveSalaryConfig,
        salaryMap: Map<String, TimeworkSalary>,
    ): Double? {
        return calcResult(totalHour, config, salaryMap)?.salary
    }
}
