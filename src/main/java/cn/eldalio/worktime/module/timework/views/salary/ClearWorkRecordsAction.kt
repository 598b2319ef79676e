/*
 * Asks the view model currently held in the reference to clear its work records.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun ClearWorkRecordsAction(viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>) {
    viewModel.element.clearWorkRecords()
}
