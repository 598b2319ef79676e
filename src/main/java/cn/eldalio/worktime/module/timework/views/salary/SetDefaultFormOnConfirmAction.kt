/*
 * Makes the same assignment as SetDefaultFormAction: a new FormType built with no arguments
 * replaces the view model's form type.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun SetDefaultFormOnConfirmAction(viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>) {
    viewModel.element.formType = FormType()
}
