/*
 * Given the old config, returns a copy of it with leaveBg set to the captured string value.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class LeaveBgUpdate(
    private val value: String
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO = old.copy(leaveBg = value)
}
