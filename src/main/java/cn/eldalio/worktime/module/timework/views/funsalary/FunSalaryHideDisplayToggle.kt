/*
 * Switch callback that saves the hide flag through FunSalaryHideDisplayConfigUpdate, which inverts
 * it: switching on stores hideDisplay false.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

class FunSalaryHideDisplayToggle(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.element.saveFunDisplayConfig(FunSalaryHideDisplayConfigUpdate(enabled))
    }
}
