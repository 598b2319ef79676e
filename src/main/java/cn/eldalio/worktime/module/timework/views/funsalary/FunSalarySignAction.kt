/*
 * Suspending sign action that saves the sign through the view model, then toasts either a done
 * message built from a fresh calculation at the current time or the returned message.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import java.util.Date
import kotlin.jvm.internal.Ref

suspend fun funSalarySign(
    viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    config: FunSalaryConfig,
    salary: TimeworkSalary?,
    target: TimeworkData?,
) {
    val msg = viewModel.element.saveFunSign(config, salary, target)
    // Only the exact string "ok" counts as success, and any other text is shown to the user as it
    // came back.
    if (msg == "ok") {
        val calc = funCalc(viewModel.element, Date())
        // The done message is also told whether a target record was passed.
        viewModel.element.baseRepository.toast(funSignDoneToast(config, calc, target != null))
    } else {
        viewModel.element.baseRepository.toast(msg)
    }
}
