/*
 * Same effect as EditWorkItemUpdate11: stores a copy of the captured editWorkItem with only
 * overTimeManID replaced.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal fun EditWorkItemUpdate14(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String -> viewModel.editWorkItem = editWorkItem.copy(overTimeManID = it) }
