/*
 * Handles the process-pricing switch. Turning it on always saves pieceProcessEnabled as true and
 * shows a toast. Turning it off is refused with a warning toast while any fee is still in use as a
 * process.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel
import cn.eldalio.worktime.vm.AppSettingViewModel

class TimeworkProductProcessSwitchChanged(
    private val viewModel: TimeworkProductFeeViewModel,
    private val appViewModel: AppSettingViewModel,
    private val configViewModel: TimeworkAppConfigViewModel,
) : Function1<Boolean, Unit> {
  override fun invoke(it: Boolean) {
    // For example, switching off while one fee has both isProcess and shown set to true returns
    // here and leaves the config unchanged.
    if (!it && viewModel.datalist.any { d -> d.isProcess && d.shown }) {
      appViewModel.toast("还有在用的工序计价，请先隐藏产品的工序再关闭")
      return
    }
    configViewModel.editItem = configViewModel.editItem.copy(pieceProcessEnabled = it)
    configViewModel.justSave()
    appViewModel.toast(if (it) "已开启工序计价" else "已关闭工序计价")
  }
}
