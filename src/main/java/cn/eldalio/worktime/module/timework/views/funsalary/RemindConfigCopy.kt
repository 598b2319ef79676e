/*
 * Returns a copy of the given app config with remindEnabled set to the constructor flag; other
 * fields stay unchanged.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

/** 按开关值改写应用配置。 */
internal class RemindConfigCopy(private val enabled: Boolean) {
    operator fun invoke(it: TimeworkAppConfigDTO) = it.copy(remindEnabled = enabled)
}
