/*
 * Deletes a product fee by making it the view model's edit item and then calling doDelete.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

class TimeworkProductFeeDelete(
    private val viewModel: TimeworkProductFeeViewModel,
    private val item: TimeworkProductFee,
) : Function0<Unit> {
  override fun invoke() {
    // This replaces any edit already in progress in the view model with the item that is being
    // deleted.
    viewModel.editItem = item
    viewModel.doDelete()
  }
}
