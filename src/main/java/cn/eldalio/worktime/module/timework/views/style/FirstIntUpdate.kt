/*
 * Config transform: invoke returns old.copy with first set to the captured Int, naming no other
 * field.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class FirstIntUpdate(
    private val value: Int
): (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return old.copy(first = this.value)
    }
}
