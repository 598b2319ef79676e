/*
 * Handles text changes to a fee's process name by storing a copy of the captured fee, with the new
 * processName, as the view model's edit item.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel

class TimeworkProductFeeProcessChange(
    private val viewModel: TimeworkProductFeeViewModel,
    private val editItem: TimeworkProductFee,
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    viewModel.editItem = editItem.copy(processName = it)
  }
}
