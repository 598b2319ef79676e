/*
 * Writes the received string into editedNumber on a copy of the item captured at construction;
 * other fields take that snapshot's values, not the view model's.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemField34(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editWorkItem = this@SetEditWorkItemField34.editWorkItem.copy(editedNumber = it)
    }
}
