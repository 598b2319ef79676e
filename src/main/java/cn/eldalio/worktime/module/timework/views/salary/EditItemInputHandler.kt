/*
 * Resets the form type to a FormType built with no arguments, then copies the given string into
 * editItem.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun EditItemInputHandler(viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>, it: String) {
    viewModel.element.formType = FormType()
    // Empty input is ignored, so editItem keeps its previous value.
    if (it != "") viewModel.element.editItem.value = it
}
