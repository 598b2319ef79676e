/*
 * Writes the received Boolean into editedCSubmission on a copy of the captured item and assigns
 * it; other fields come from the snapshot, not the view model.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemFlag32(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.editWorkItem = this@SetEditWorkItemFlag32.editWorkItem.copy(editedCSubmission = it)
    }
}
