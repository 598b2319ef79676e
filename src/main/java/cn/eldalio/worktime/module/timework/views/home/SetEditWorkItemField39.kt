/*
 * Writes the received string into remark on a copy of the captured TimeworkData and assigns it;
 * fields changed in the view model since capture revert.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemField39(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.editWorkItem = this@SetEditWorkItemField39.editWorkItem.copy(remark = it)
    }
}
