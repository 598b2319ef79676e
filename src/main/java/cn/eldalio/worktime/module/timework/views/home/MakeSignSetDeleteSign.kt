/*
 * Callback that marks the pending delete as a sign deletion by storing FormType("deleteSign") in
 * the view model's deleteType.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignSetDeleteSign(
  private val viewModel: TimeworkMasterViewModel
) : Function0<Unit> {
  override fun invoke() {
    viewModel.deleteType = FormType("deleteSign")
  }
}
