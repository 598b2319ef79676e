/*
 * Returns a copy of the old config DTO with flagField replaced by the held value.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class FlagUpdate(private val value: Boolean) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO) = old.copy(flagField = value)
}
