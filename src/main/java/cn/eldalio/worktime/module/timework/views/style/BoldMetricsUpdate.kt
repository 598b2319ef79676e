/*
 * A config transform that returns a copy of the old DTO with boldMetrics set to the held value.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class BoldMetricsUpdate(private val value: Boolean) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO) = old.copy(boldMetrics = value)
}
