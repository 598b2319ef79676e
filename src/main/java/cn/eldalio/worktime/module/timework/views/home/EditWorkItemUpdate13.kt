package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

/**
 * Stores restTime as given; empty input stores an empty restTime.
 */
internal fun EditWorkItemUpdate13(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String -> viewModel.editWorkItem = editWorkItem.copy(restTime = it) }
