/*
 * Captures one Boolean and, when applied, returns a config copy with bottomMobileCornerTabSwitch
 * set to that value.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class ButtonDisplayControlCopy5_10(
    private val it: Boolean,
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(c: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return c.copy(bottomMobileCornerTabSwitch = it)
    }
}
