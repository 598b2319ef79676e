/*
 * Handles the piece-work switch by copying the config's edit item with the new pieceEnabled flag
 * and saving it at once. It then shows a toast that names the new state.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.vm.AppSettingViewModel

class TimeworkPieceSwitchChanged(
    private val configViewModel: TimeworkAppConfigViewModel,
    private val appViewModel: AppSettingViewModel,
) : Function1<Boolean, Unit> {
  override fun invoke(it: Boolean) {
    // The copy has to be assigned before justSave runs; otherwise the save would not include the
    // new flag.
    configViewModel.editItem = configViewModel.editItem.copy(pieceEnabled = it)
    configViewModel.justSave()
    appViewModel.toast(if (it) "已开启计件功能" else "已关闭计件功能")
  }
}
