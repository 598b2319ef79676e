/*
 * Callback that leaves rename mode by setting the view model's renameMode flag to false.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignCancelRename(
  private val viewModel: TimeworkMasterViewModel
) : Function0<Unit> {
  override fun invoke() {
    viewModel.renameMode = false
  }
}
