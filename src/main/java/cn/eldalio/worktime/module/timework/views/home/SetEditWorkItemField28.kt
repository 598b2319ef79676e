/*
 * Stores the string as amount with no price formatting, unlike ApplyFeeSelection, and keeps
 * feeUuid and all other fields as they were in the captured item.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemField28(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editWorkItem = this@SetEditWorkItemField28.editWorkItem.copy(amount = it)
    }
}
