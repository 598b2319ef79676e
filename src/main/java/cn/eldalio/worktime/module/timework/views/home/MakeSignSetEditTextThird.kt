/*
 * Callback that sets the edit item's remark by copying the captured editWorkItem with the new
 * string and storing the result.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignSetEditTextThird(
  private val viewModel: TimeworkMasterViewModel,
  private val editWorkItem: TimeworkData
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    // Other fields come from the captured snapshot, not the view model.
    viewModel.editWorkItem = editWorkItem.copy(remark = it)
  }
}
