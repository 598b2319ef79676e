/*
 * Defines one hour-range tier tied to a salary through salaryUuid.
 */
package cn.eldalio.worktime.module.timework.dto

import java.util.UUID

data class ComprehensiveSalaryRuleItem(
    var id: String = UUID.randomUUID().toString().replace("-", "").take(12),
    var beginHour: Double = 0.0,
    var endHour: Double = 0.0,
    var endHourEmpty: Boolean = false,
    var salaryUuid: String = "",
) {
    fun match(totalHour: Double): Boolean {
        // The lower bound is exclusive and the upper inclusive: for 8 to 10, 8 misses and 10
        // matches; endHourEmpty removes the ceiling.
        return totalHour > beginHour && (endHourEmpty || totalHour <= endHour)
    }
}
