/*
 * Writes the received string into editedCustomer3 on a copy of the captured item and assigns it,
 * replacing any newer values the view model held elsewhere.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemField29(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editWorkItem = this@SetEditWorkItemField29.editWorkItem.copy(editedCustomer3 = it)
    }
}
