/*
 * Handles text changes to a product's name by storing a copy of the captured fee, with the new
 * productName, as the view model's edit item.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

class TimeworkProductFeeNameChange(
    private val viewModel: TimeworkProductFeeViewModel,
    private val editItem: TimeworkProductFee,
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    // The copy is built from the fee captured at construction, not from the view model's current
    // editItem.
    viewModel.editItem = editItem.copy(productName = it)
  }
}
