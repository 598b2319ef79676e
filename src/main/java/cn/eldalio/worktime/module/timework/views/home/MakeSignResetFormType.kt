/*
 * Callback that replaces the view model's form type with a default-constructed FormType, dropping
 * whatever value it held.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignResetFormType(
  private val viewModel: TimeworkMasterViewModel
) : Function0<Unit> {
  override fun invoke() {
    viewModel.formType = FormType()
  }
}
