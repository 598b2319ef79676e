/*
 * Sets the view model's form type according to the hasRecords flag passed by the caller.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun DeleteOrResetFormAction(
    viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>,
    hasRecords: Boolean
) {
    // True gives a FormType built with no arguments; false gives FormType.delete().
    if (hasRecords) {
        viewModel.element.formType = FormType()
    } else {
        //没有用到，可以直接刪掉
        viewModel.element.formType = FormType.delete()
    }
}
