/*
 * Display-config update that returns a copy with funFloatStyle set to the given key, leaving every
 * other field unchanged.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

class FunSalaryFloatStyleUpdate(
    private val key: String,
) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(it: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
        return it.copy(funFloatStyle = key)
    }
}
