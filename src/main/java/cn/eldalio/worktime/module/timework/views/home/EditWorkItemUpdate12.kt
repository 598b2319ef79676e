/*
 * Returns a handler that sets feeGroupID on a copy of the captured editWorkItem and publishes it
 * to the view model.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal fun EditWorkItemUpdate12(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String -> viewModel.editWorkItem = editWorkItem.copy(feeGroupID = it) }
