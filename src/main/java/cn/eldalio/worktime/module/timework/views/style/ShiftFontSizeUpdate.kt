/*
 * Given the old config, returns a copy of it with shiftFontSize set to the captured Int size
 * value.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class ShiftFontSizeUpdate(
    private val value: Int
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO = old.copy(shiftFontSize = value)
}
