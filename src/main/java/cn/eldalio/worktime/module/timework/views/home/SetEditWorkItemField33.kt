/*
 * Writes the received string into editedCustomer1 on a copy of the captured TimeworkData and
 * assigns it, so other fields take the captured values again.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemField33(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editWorkItem = this@SetEditWorkItemField33.editWorkItem.copy(editedCustomer1 = it)
    }
}
