/*
 * Returns a copy of the old config DTO with moneyBg replaced by the held string.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class MoneyBgUpdate(private val value: String) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO) = old.copy(moneyBg = value)
}
