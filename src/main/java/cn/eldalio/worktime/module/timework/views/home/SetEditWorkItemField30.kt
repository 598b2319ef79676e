/*
 * Writes the received string into editedCustomer4 on a copy of the item captured at construction
 * and assigns the result to viewModel.editWorkItem, overwriting newer fields.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemField30(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editWorkItem = this@SetEditWorkItemField30.editWorkItem.copy(editedCustomer4 = it)
    }
}
