/*
 * Sets overTimeManID on the record being edited.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

/**
 * Copies the captured item, so fields changed in the view model since capture are replaced.
 */
internal fun EditWorkItemUpdate11(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String -> viewModel.editWorkItem = editWorkItem.copy(overTimeManID = it) }
