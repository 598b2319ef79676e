/*
 * Callback that sets the edit item's tag by copying the editWorkItem captured at construction with
 * the new tag and storing it.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignSetEditBoolFourth(
  private val viewModel: TimeworkMasterViewModel,
  private val editWorkItem: TimeworkData
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    // Other fields come from the captured snapshot, not from the view model's current item.
    viewModel.editWorkItem = editWorkItem.copy(tag = it)
  }
}
