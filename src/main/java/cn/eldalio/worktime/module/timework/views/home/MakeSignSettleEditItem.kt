/*
 * Callback that passes the settle flag to editWorkItem.settle and stores the returned item back in
 * the view model.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignSettleEditItem(
  private val viewModel: TimeworkMasterViewModel
) : Function1<Boolean, Unit> {
  override fun invoke(settle: Boolean) {
    // Unlike the field setters, this reads the view model's current item rather than a captured
    // one.
    viewModel.editWorkItem = viewModel.editWorkItem.settle(settle)
  }
}
