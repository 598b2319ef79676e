/*
 * Holds an on/off switch plus tier rules and yields the usable tiers in order.
 */
package cn.eldalio.worktime.module.timework.dto

data class ComprehensiveSalaryConfig(
    var enabled: Boolean = false,
    var ruleItems: List<ComprehensiveSalaryRuleItem> = emptyList(),
) {
    fun validItems(): List<ComprehensiveSalaryRuleItem> {
        // Drops tiers lacking a salaryUuid or whose end isn't above begin; open-ended tiers sort
        // after bounded ones sharing a beginHour.
        return ruleItems
            .filter { item ->
                item.salaryUuid.isNotBlank() && (item.endHourEmpty || item.endHour > item.beginHour)
            }
            .sortedWith(
                compareBy<ComprehensiveSalaryRuleItem> { it.beginHour }
                    .thenBy { if (it.endHourEmpty) Double.MAX_VALUE else it.endHour },
            )
    }
}
