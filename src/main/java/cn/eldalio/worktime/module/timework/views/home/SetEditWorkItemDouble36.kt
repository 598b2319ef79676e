/*
 * Puts the received Double into editedTaxPriceDouble on a copy of the item captured at
 * construction and assigns it, so other fields revert to that snapshot.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class SetEditWorkItemDouble36(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (Double) -> Unit {
    override fun invoke(it: Double) {
        viewModel.editWorkItem = this@SetEditWorkItemDouble36.editWorkItem.copy(editedTaxPriceDouble = it)
    }
}
