/*
 * Config transform for the date-tag switch: invoke returns old.copy with showDateTag set to the
 * captured Boolean, naming no other field.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

/**
 * 样式设置-显示日期标记
 */
internal class ShowDateTagUpdate(
    private val value: Boolean
): (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return old.copy(showDateTag = this.value)
    }
}
