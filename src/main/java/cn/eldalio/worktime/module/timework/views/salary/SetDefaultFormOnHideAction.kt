/*
 * Also assigns a new FormType built with no arguments to the view model's form type, replacing the
 * previous one.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun SetDefaultFormOnHideAction(viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>) {
    viewModel.element.formType = FormType()
}
