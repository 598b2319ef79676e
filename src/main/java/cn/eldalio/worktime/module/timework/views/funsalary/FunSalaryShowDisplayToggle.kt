/*
 * Switch callback that saves showDisplay through FunSalaryShowDisplayConfigUpdate, reading the
 * view model from its holder at each call.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

class FunSalaryShowDisplayToggle(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.element.saveFunDisplayConfig(FunSalaryShowDisplayConfigUpdate(enabled))
    }
}
