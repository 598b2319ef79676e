/*
 * A no-argument callback that adds a rest period to the given config, reading the view model from
 * its holder at each call.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

class FunSalaryAddRestPeriod(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
) : () -> Unit {
    override fun invoke() {
        funAddRestPeriod(viewModel.element, config)
    }
}
