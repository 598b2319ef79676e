/*
 * Replaces the view model's form type with a new FormType built with no arguments.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun SetDefaultFormAction(viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>) {
    viewModel.element.formType = FormType()
}
