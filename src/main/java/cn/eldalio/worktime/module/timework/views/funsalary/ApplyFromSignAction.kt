/*
 * Invoking it reads the view model from the shared Ref holder each time and calls
 * viewModelScopeApplyFromSign on it, passing nothing.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

/**
 * 从打卡记录套用。
 */
internal class ApplyFromSignAction(private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>) {
    operator fun invoke() {
        viewModel.element.viewModelScopeApplyFromSign()
    }
}
