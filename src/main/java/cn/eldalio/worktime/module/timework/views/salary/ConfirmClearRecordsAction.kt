/*
 * Sets the view model's form type to a new FormType built from the string "confirmClearRecords",
 * replacing the current one.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun ConfirmClearRecordsAction(viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>) {
    viewModel.element.formType = FormType(
        "confirmClearRecords"
    )
}
