/*
 * Saves a copy of the current config with endTime replaced by the given string, which is stored as
 * received without any format or emptiness check.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

internal class SaveEndTime(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
) {
    operator fun invoke(v: String) {
        viewModel.element.saveFunSalaryConfig(config.copy(endTime = v))
    }
}
