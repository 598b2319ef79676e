/*
 * Captures one Boolean and, when applied, returns a config copy with homeMobileSummarySwitch set
 * to that value.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class ButtonDisplayControlCopy5_1(
    private val it: Boolean,
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(c: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return c.copy(homeMobileSummarySwitch = it)
    }
}
