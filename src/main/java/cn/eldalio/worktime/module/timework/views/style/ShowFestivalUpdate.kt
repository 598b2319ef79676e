/*
 * Config transform for the Chinese-holiday switch: invoke returns old.copy with showFestival set
 * to the captured Boolean, naming no other field.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

/**
 * 样式设置-显示中国节假日
 */
internal class ShowFestivalUpdate(
    private val value: Boolean
): (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return old.copy(showFestival = this.value)
    }
}
