/*
 * Config transform passed to updateAndSave: it returns a copy of the given TimeworkAppConfigDTO
 * with needDayTime set to the held flag.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class NeedDayTimeUpdate(
    private val enabled: Boolean
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return old.copy(needDayTime = enabled)
    }
}
