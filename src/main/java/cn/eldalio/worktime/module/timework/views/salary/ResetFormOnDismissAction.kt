/*
 * Makes the same resetForm call as ResetFormAction on the view model held in the reference.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun ResetFormOnDismissAction(viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>) {
    viewModel.element.resetForm()
}
