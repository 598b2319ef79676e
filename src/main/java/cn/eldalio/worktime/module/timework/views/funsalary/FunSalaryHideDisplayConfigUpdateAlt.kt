package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

class FunSalaryHideDisplayConfigUpdateAlt(
    private val enabled: Boolean,
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    /**
     * For example, enabled = true saves hideDisplayAlt = false; all other fields are copied
     * unchanged.
     */
    override fun invoke(it: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return it.copy(
            // The switch shows the item; the config stores the hidden flag.
            hideDisplayAlt = !enabled,
        )
    }
}
