/*
 * Same effect as EditWorkItemUpdate12: the handler replaces only feeGroupID, starting from the
 * captured editWorkItem.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal fun EditWorkItemUpdate15(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String -> viewModel.editWorkItem = editWorkItem.copy(feeGroupID = it) }
