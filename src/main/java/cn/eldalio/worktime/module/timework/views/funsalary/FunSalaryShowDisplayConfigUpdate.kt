/*
 * Display-config update that copies enabled straight into showDisplay; unlike the hide updates,
 * the switch value is not inverted.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

class FunSalaryShowDisplayConfigUpdate(
    private val enabled: Boolean,
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(it: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return it.copy(
            showDisplay = enabled,
        )
    }
}
