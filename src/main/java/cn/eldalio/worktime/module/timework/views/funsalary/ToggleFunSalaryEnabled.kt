/*
 * Forwards the switch value straight to saveFunSalaryEnabled on the view model currently held in
 * the Ref, with no other checks.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

/**
 * 打开或关闭打工赚钱功能。
 */
internal class ToggleFunSalaryEnabled(private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>) {
    operator fun invoke(it: Boolean) {
        viewModel.element.saveFunSalaryEnabled(it)
    }
}
