/*
 * Config transform for the lunar-calendar switch: invoke returns old.copy with showLunar set to
 * the captured Boolean, naming no other field.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

/**
 * 样式设置-显示农历
 */
internal class ShowLunarUpdate(
    private val value: Boolean
): (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return old.copy(showLunar = this.value)
    }
}
