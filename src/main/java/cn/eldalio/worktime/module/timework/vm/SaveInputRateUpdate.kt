/*
 * Wraps a rate value as an update function: given an app config, it returns a copy whose
 * workRateConfig is the result of pushRateHistory with that value.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class SaveInputRateUpdate(private val v: Double) :
    (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(it: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return it.copy(
            workRateConfig = it.workRateConfig.pushRateHistory(v)
        )
    }
}
