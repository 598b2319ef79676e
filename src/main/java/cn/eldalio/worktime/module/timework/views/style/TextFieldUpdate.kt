/*
 * Config transform passed to updateAndSave: it returns a copy of the given TimeworkAppConfigDTO
 * with priceText set to the held text.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

internal class TextFieldUpdate(
    private val text: String
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return old.copy(priceText = text)
    }
}
