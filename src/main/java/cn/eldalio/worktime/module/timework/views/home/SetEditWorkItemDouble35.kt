/*
 * Puts the received Double into editedTaxRateInt on a copy of the captured item; other fields keep
 * the captured values, not the view model's current ones.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemDouble35(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (Double) -> Unit {
    override fun invoke(it: Double) {
        viewModel.editWorkItem = this@SetEditWorkItemDouble35.editWorkItem.copy(editedTaxRateInt = it)
    }
}
