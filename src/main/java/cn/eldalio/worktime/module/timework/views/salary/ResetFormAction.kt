/*
 * Asks the view model currently held in the reference to reset its form.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun ResetFormAction(viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>) {
    viewModel.element.resetForm()
}
