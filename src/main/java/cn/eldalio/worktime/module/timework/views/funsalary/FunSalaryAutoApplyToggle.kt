/*
 * Switch callback that stores the auto-sign flag in the display config and, only when switched on,
 * starts the auto apply-sign run.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

/** 开启自动申请时，同时触发一次自动签到 */
class FunSalaryAutoApplyToggle(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.element.saveFunDisplayConfig { it.copy(funAutoSignConfig = enabled) }
        // Switching off only saves the flag, and nothing is started.
        if (enabled) {
            viewModel.element.viewModelScopeAutoApplySign()
        }
    }
}
