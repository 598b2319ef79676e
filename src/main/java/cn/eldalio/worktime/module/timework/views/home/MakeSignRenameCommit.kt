/*
 * Rename submit callback: a non-empty name goes to saveDefaultConfig, while an empty one only
 * leaves rename mode; it returns true either way.
 */
package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignRenameCommit(
  private val viewModel: TimeworkMasterViewModel
) : Function1<String, Boolean> {
  override fun invoke(it: String): Boolean {
    if (it != "") {
      viewModel.saveDefaultConfig(it)
    } else {
      viewModel.renameMode = false
    }
    return true
  }
}
