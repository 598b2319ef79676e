/*
 * Callback that sets the edit item's rate by copying the captured editWorkItem with the chosen
 * value and storing the result.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignSetEditDoubleFirst(
  private val viewModel: TimeworkMasterViewModel,
  private val editWorkItem: TimeworkData
) : Function1<Double, Unit> {
  override fun invoke(it: Double) {
    // No range check happens here; whatever Double arrives is stored as is.
    viewModel.editWorkItem = editWorkItem.copy(rate = it)
  }
}
