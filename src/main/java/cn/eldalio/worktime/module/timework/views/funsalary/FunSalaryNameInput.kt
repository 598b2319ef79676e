/*
 * Text-input callback that saves the entered name, as typed with no trimming, into a copy of the
 * constructor's config.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

class FunSalaryNameInput(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
) : (String) -> Unit {
    override fun invoke(v: String) {
        viewModel.element.saveFunSalaryConfig(config.copy(name = v))
    }
}
