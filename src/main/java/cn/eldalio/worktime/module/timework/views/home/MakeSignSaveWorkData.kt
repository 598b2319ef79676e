/*
 * Callback that forwards each call to the view model's doSaveWorkData, adding no logic of its own.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignSaveWorkData(
  private val viewModel: TimeworkMasterViewModel
) : Function0<Unit> {
  override fun invoke() {
    viewModel.doSaveWorkData()
  }
}
