/*
 * Gives a handler that writes the given string into level on a copy of the captured editWorkItem.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal fun EditWorkItemUpdate17(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String ->
    var newWorkItem = editWorkItem.copy(level = it)
    viewModel.editWorkItem = newWorkItem
}
