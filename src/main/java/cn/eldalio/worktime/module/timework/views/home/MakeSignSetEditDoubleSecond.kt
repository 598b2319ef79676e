/*
 * Callback that sets the edit item's times value by copying the captured editWorkItem with the new
 * Double and storing it.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignSetEditDoubleSecond(
  private val viewModel: TimeworkMasterViewModel,
  private val editWorkItem: TimeworkData
) : Function1<Double, Unit> {
  override fun invoke(it: Double) {
    // Fields other than times come from the snapshot taken when this callback was built.
    viewModel.editWorkItem = editWorkItem.copy(times = it)
  }
}
