/*
 * Text-input callback that saves the entered day amount into a copy of the constructor's config,
 * keeping that config's other fields.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

class FunSalaryAmountInput(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Text like "abc" saves 0.0, while "12.5" saves 12.5.
        val d = v.toDoubleOrNull() ?: 0.0
        viewModel.element.saveFunSalaryConfig(config.copy(dayAmount = d))
    }
}
