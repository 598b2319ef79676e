package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class TextFieldUpdate(private val value: String) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    /**
     * Stores the string exactly as given, with no trimming or validation.
     */
    override fun invoke(old: TimeworkAppConfigDTO) = old.copy(textField = value)
}
