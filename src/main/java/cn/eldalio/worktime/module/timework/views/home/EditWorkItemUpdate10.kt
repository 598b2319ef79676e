package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

/**
 * Only overSalaryUuid changes; the copy starts from the captured editWorkItem.
 */
internal fun EditWorkItemUpdate10(
    viewModel: TimeworkMasterViewModel,
    editWorkItem: TimeworkData
) = { it: String ->
    viewModel.editWorkItem = editWorkItem.copy(overSalaryUuid = it)
}
