/*
 * Writes the received string into editedCustomer5 on a copy of the captured item; the view model's
 * other field values since capture are replaced by the snapshot's.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemField31(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editWorkItem = this@SetEditWorkItemField31.editWorkItem.copy(editedCustomer5 = it)
    }
}
