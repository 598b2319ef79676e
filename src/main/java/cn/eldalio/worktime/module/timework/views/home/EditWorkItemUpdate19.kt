/*
 * Sets baseSalaryTime on each call, starting from the captured editWorkItem rather than from
 * viewModel.editWorkItem.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal fun EditWorkItemUpdate19(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String ->
    var newWorkItem = editWorkItem.copy(baseSalaryTime = it)
    viewModel.editWorkItem = newWorkItem
}
