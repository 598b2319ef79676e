/*
 * Given the old config, returns a copy of it with statDay set to the captured option string.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class StatDayUpdate(
    private val value: String
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO = old.copy(statDay = value)
}
