/*
 * Returns a Double handler that stores a copy of the captured editWorkItem, with number replaced,
 * in the view model.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal fun EditWorkItemUpdate18(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: Double ->
    viewModel.editWorkItem = editWorkItem.copy(number = it)
}
