/*
 * Config transform: invoke returns old.copy with second set to the captured Int, naming no other
 * field.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class SecondIntUpdate(
    private val value: Int
): (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return old.copy(second = this.value)
    }
}
