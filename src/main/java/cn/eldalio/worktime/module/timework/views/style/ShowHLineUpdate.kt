/*
 * Config transform for the divider-line switch: invoke returns old.copy with showHLine set to the
 * captured Boolean, naming no other field.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

/**
 * 样式设置-日历显示分割线
 */
internal class ShowHLineUpdate(
    private val value: Boolean
): (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return old.copy(showHLine = this.value)
    }
}
