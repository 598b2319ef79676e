/*
 * Asks the repository to try an upgrade and sets the form type to "upgrade" only when that returns
 * true.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import kotlin.jvm.internal.Ref

suspend fun tryUpgradeAndSetFormType(viewModel: Ref.ObjectRef<TimeworkMasterViewModel>) {
  val status = viewModel.element.baseRepository.tryUpgrade()
  if (status) {
    viewModel.element.formType = FormType("upgrade")
  }
}
