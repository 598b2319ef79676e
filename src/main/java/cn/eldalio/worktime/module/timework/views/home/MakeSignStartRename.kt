/*
 * Enters rename mode after first seeding renameInfo with the current edit item's alias name.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignStartRename(
  private val viewModel: TimeworkMasterViewModel
) : Function0<Unit> {
  override fun invoke() {
    viewModel.renameInfo = viewModel.editWorkItem.fetchAliasName()
    viewModel.renameMode = true
  }
}
