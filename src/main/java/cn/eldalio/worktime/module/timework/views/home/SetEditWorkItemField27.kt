/*
 * Writes the received string into editedCustomer1 on a copy of the captured TimeworkData and
 * assigns it; the other fields come from that capture, not the view model.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemField27(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editWorkItem = this@SetEditWorkItemField27.editWorkItem.copy(editedCustomer1 = it)
    }
}
