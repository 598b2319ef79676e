/*
 * Same effect as EditWorkItemUpdate19: the handler stores a copy of the captured editWorkItem with
 * only baseSalaryTime replaced.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal fun EditWorkItemUpdate2(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String ->
    viewModel.editWorkItem = editWorkItem.copy(baseSalaryTime = it)

}
