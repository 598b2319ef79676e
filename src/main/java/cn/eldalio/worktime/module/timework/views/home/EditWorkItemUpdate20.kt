package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

/**
 * Same effect as EditWorkItemUpdate10; it replaces only overSalaryUuid.
 */
internal fun EditWorkItemUpdate20(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String -> viewModel.editWorkItem = editWorkItem.copy(overSalaryUuid = it) }
